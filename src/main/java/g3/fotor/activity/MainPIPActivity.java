/*
 * Extends the picture-in-picture editor with ads and analytics. startActivity stores the caller's
 * key in a static field and launches this activity for result. onCreate then uses that key to show
 * or hide the save text, registers a listener whose five click handlers each request an
 * interstitial with the 90-second wait and log a distinct Firebase event, and fills the small
 * native ad slot. Back presses are ignored while the AdMob helper reports a loading video.
 */
package g3.fotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import g3.moduleadsmanager.AdsManager;
import g3.modulepip.activity.PipMainActivity;
import g3.modulepip.listener.G3PIPListener;

import lib.admob.MyAdMob;
import lib.myfirebase.MyFirebase;

public class MainPIPActivity extends PipMainActivity {
    /**
     * Static and shared by every instance. It is set only by startActivity; in a restored process
     * it is null, which shows the save text.
     */
    private static String keyBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, and the key comes from the static field, not from the intent
        // extras.
        setButtonSave(keyBottom);


        setG3PIPListener(new G3PIPListener() {
            @Override
            public void onClickTab() {
                // Every handler follows the same two steps, an interstitial request and then an
                // event; only the event name differs, for example PIP_TAB here.
                AdsManager.getInstance().showInterstitialWithTime(MainPIPActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainPIPActivity.this, "PIP_TAB");
            }

            @Override
            public void onClickItemFilter() {
                AdsManager.getInstance().showInterstitialWithTime(MainPIPActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainPIPActivity.this, "PIP_ITEM_FILTER");
            }

            @Override
            public void onClickItemPIP() {
                AdsManager.getInstance().showInterstitialWithTime(MainPIPActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainPIPActivity.this, "PIP_ITEM_PIP");

            }

            @Override
            public void onAddSticker() {
                AdsManager.getInstance().showInterstitialWithTime(MainPIPActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainPIPActivity.this, "PIP_ITEM_STICKER");
            }

            @Override
            public void onAddText() {
                AdsManager.getInstance().showInterstitialWithTime(MainPIPActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainPIPActivity.this, "PIP_ITEM_ADD_TEXT");
            }

        });

        // Looked up after super.onCreate, because findViewById returns null if no content view has
        // been set yet.
        LinearLayout layoutAdsPIP = findViewById(g3.fotor.R.id.layoutAdsPIP);
        AdsManager.getInstance().showNativeAdsSmall(this, layoutAdsPIP);
    }

    @Override
    public void onShowAdsFilter() {
    }

    public static void startActivity(String pathIntentBackgound, String pathIntentForeground, Activity activity, String key) {
        Intent intent = new Intent(activity, MainPIPActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("MPIP_PATH_INTENT_BACKGROUND", pathIntentBackgound);
        bundle.putString("MPIP_PATH_INTENT_FOREGROUND", pathIntentForeground);
        // Set before the launch so that the new instance's onCreate reads this key; the next call
        // to startActivity overwrites it.
        keyBottom = key;
        intent.putExtras(bundle);
        // The result comes back to the caller's onActivityResult with request code 1112.
        activity.startActivityForResult(intent, 1112);
    }

    private void setButtonSave(String key) {
        boolean checkForVisibleTextSave = true;
        // Only "START_PHOTO_EDIT" hides the save text; any other key, or none, shows it.
        if ("START_PHOTO_EDIT".equals(key)) {
            checkForVisibleTextSave = false;
        }
        setViewButtonSave(checkForVisibleTextSave);
    }

    @Override
    public void onBackPressed() {
        // While the loading check is true, the press is swallowed and the activity stays open.
        if (MyAdMob.isShowLoadingVideo()) {
            return;
        }
        super.onBackPressed();
    }
}
