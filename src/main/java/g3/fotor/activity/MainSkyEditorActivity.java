/*
 * Extends the sky editor with ads and analytics, in the same shape as the picture-in-picture
 * screen. startActivity records the caller's key in a static field and also in the extras, then
 * launches for result. onCreate makes the window full screen, runs the base setup, sets the save
 * text from the static key and fills the small native ad slot. The registered listener has two
 * kinds of handlers: four play a rewarded video through the connector and hand it the matching
 * unlock method, and the rest request an interstitial with the 90-second wait, most of them also
 * logging a Firebase event. Back presses are ignored while a video is loading.
 */
package g3.fotor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import g3.module.muduleskyhuawei.SkyAppClickListener;
import g3.module.muduleskyhuawei.ui.activity.SkyAppActivity;
import g3.moduleadsmanager.AdsManager;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import lib.admob.MyAdMob;
import lib.myfirebase.MyFirebase;

public class MainSkyEditorActivity extends SkyAppActivity {

    /**
     * Kept as a field, but it is only used in onCreate to give the native ad a target.
     */
    private LinearLayout layoutAdsSky;
    /**
     * Static and shared by every instance. startActivity sets it; in a restored process it is
     * null, which shows the save text.
     */
    private static String keyBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because Android requires
        // requestWindowFeature to be called before content is added; the fullscreen flag hides the
        // status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // Uses the static key, not the KEY_CHECK_BUTTON_SAVE extra, which this class writes but
        // never reads.
        setButtonSave(keyBottom);

        layoutAdsSky = findViewById(g3.fotor.R.id.layoutAdsSky);
        AdsManager.getInstance().showNativeAdsSmall(this, layoutAdsSky);

        setOnSkyClick(new SkyAppClickListener() {

            @Override
            public void onShowAdsElementAppSky() {
                // Unlocking is left to the callback, so unLockerAdsElement runs only if and when
                // showVideo invokes it.
                InstanceConnectLibWithAds.showVideo(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        unLockerAdsElement();
                        return null;
                    }
                });
            }

            @Override
            public void onShowAdsFilterAppSky() {
                // Same pattern for filters; returning null satisfies the Function0<Unit> signature
                // when it is implemented from Java.
                InstanceConnectLibWithAds.showVideo(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        unLockerAdsFilter();
                        return null;
                    }
                });
            }

            @Override
            public void onShowAdsOverlayAppSky() {
                InstanceConnectLibWithAds.showVideo(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        unLockerAdsOverlay();
                        return null;
                    }
                });
            }

            @Override
            public void onShowAdsAppSky() {
                // The sky item is unlocked only once showVideo runs this callback.
                InstanceConnectLibWithAds.showVideo(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        unLockerAdsSky();
                        return null;
                    }
                });
            }

            @Override
            public void onTextSkyAppClick() {
                // Each tab handler requests an interstitial with the 90-second wait value and then
                // logs an event named after its tab, such as SKY_TAB_TEXT.
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_TEXT");
            }

            @Override
            public void onStickerSkyClick() {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_STICKER");
            }

            @Override
            public void onSkyAppClick() {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_SKY");
            }

            @Override
            public void onFilterSkyAppClick() {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_FILTER");
            }

            @Override
            public void onOverlaySkyAppClick() {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_OVERLAY");
            }

            @Override
            public void onElementSkyAppClick() {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_TAB_ELEMENT");
            }

            @Override
            public void onSaveSkyAppClick() {
                // Unlike the other handlers, saving requests the interstitial but logs no Firebase
                // event.
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
            }

            @Override
            public void onItemAdapterSkyAppClick(int position, String data) {
                // The adapter handlers ignore position and data; only the kind of list changes the
                // event name, so taps on different items in one list log the same event.
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_ITEM_SKY");
            }

            @Override
            public void onItemAdapterFilterAppClick(int position, String data) {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_ITEM_FILTER");
            }

            @Override
            public void onItemAdapterOverlayAppClick(int position, String data) {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_ITEM_OVERLAY");
            }

            @Override
            public void onItemAdapterElementAppClick(int position, String data) {
                AdsManager.getInstance().showInterstitialWithTime(MainSkyEditorActivity.this, null, AdsManager.getInstance().getTimeWaitForShowInterstitial90S());
                MyFirebase.sendEvent(MainSkyEditorActivity.this, "SKY_ITEM_ELEMENT");
            }

        });
    }

    private void setButtonSave(String key) {
        // Starts false and becomes true for any key other than START_PHOTO_EDIT. A null key from a
        // restored process gives true, the same result as the picture-in-picture screen reaches by
        // the opposite route.
        boolean checkForVisibleTextSave = false;
        if (!"START_PHOTO_EDIT".equals(key)) {
            checkForVisibleTextSave = true;
        }
        checkButtonSave(checkForVisibleTextSave);
    }

    public static void startActivity(String imgPath, Activity activity, String key) {
        Intent intent = new Intent(activity, MainSkyEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DATA", imgPath);
        keyBottom = key;
        bundle.putString("KEY_CHECK_BUTTON_SAVE", key);
        intent.putExtras(bundle);
        // Request code 100 differs from the picture-in-picture screen's 1112, so a caller can tell
        // the two results apart.
        activity.startActivityForResult(intent, 100);
    }

    @Override
    public void onBackPressed() {
        // Uses MyAdMob's loading check, as the picture-in-picture screen does, while the
        // background changer uses the connector's check.
        if (MyAdMob.isShowLoadingVideo()) {
            return;
        }
        super.onBackPressed();
    }
}
