/*
 * Runs the background changer screen with ads. On create it reads a saved pay-ads flag and, unless
 * the flag is set, builds a large and a small native ad container and hands both to the base
 * activity before the base setup runs. It also routes the base class's watch-video callback
 * through the rewarded video connector, and it ignores back presses while that connector reports a
 * video loading.
 */
package g3.fotor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.orhanobut.hawk.Hawk;

import g3.module.backgroundchanger.ui.BackgroundChangerActivity;
import g3.moduleadsmanager.AdsManager;
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MainAutoBackgroundChanger extends BackgroundChangerActivity {
    private Boolean isPayAds = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hawk returns the false default when the key was never stored, so a user with no saved
        // flag sees ads.
        isPayAds = Hawk.get("KEY_PAY_ADS", false);
        if (!isPayAds) {
            LinearLayout group_banner_ads = (LinearLayout) View.inflate(this, g3.fotor.R.layout.layout_l, null);
            View ad_loading = View.inflate(this, g3.fotor.R.layout.ad_loading_ad_lager, null);
            if (group_banner_ads != null) AdsManager.getInstance().showNativeAdsLager(this, group_banner_ads);
            // The large loading view is passed in separately rather than added into the container,
            // unlike the small loading view below, which goes inside its container.
            setLayoutAds(group_banner_ads, ad_loading);

            LinearLayout layoutAdsSmall = (LinearLayout) View.inflate(this, g3.fotor.R.layout.layout_l, null);
            View ad_loading_small = View.inflate(this, g3.fotor.R.layout.loading_ad_small_for_admob_facebook, null);
            layoutAdsSmall.addView(ad_loading_small);
            AdsManager.getInstance().showNativeAdsSmall(this, layoutAdsSmall);
            setLayoutAdsNativeSmall(layoutAdsSmall);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void setCallBackWatchAds() {
        // The base class supplies the action to run; it is wrapped in a Function0 so that
        // showVideo decides when, and whether, it runs.
        setCallBackWatchVideo(function -> {
            InstanceConnectLibWithAds.showVideo(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    function.invoke();
                    return null;
                }
            });
        });
    }

    @Override
    public void onBackPressed(){
        if (InstanceConnectLibWithAds.isShowLoadingVideo()) {
            return;
        }
        super.onBackPressed();
    }
}
