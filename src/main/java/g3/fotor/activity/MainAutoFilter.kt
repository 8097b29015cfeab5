/*
 * Opens the dust-and-scratch filter screen for one image path and adds ad handling around it. The
 * starter puts the path under "MDSF_PATH_INTENT" and launches for a result with request code 1002.
 * onCreate reads the Hawk "KEY_PAY_ADS" flag. When that flag is false, it hands the parent a large
 * and a small native ad container before calling super.onCreate.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.orhanobut.hawk.Hawk

import g3.dustscratchfilter.activity.DustScratchFilterMainActivity
import g3.dustscratchfilter.listener.IMsdfVideoAdsCallBack
import g3.fotor.R
import g3.moduleadsmanager.AdsManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.admob.MyAdMob

class MainAutoFilter : DustScratchFilterMainActivity() {
    companion object {
        @JvmStatic
        fun startActivity(path: String, activity: Activity) {
            val intent = Intent(activity, MainAutoFilter::class.java)
            val bundle = Bundle()
            bundle.putString("MDSF_PATH_INTENT", path)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 1002)
        }
    }

    private var isPayAds = false
    override fun onCreate(savedInstanceState: Bundle?) {
        isPayAds = Hawk.get("KEY_PAY_ADS", false)
        if (!isPayAds) {
            val adLoadingAd = View.inflate(this, R.layout.ad_loading_ad_lager, null)
            val layout = View.inflate(this, R.layout.layout_l, null) as LinearLayout
            // This second loading view goes to setLayoutAds as its own argument, while the first
            // is placed inside the large container.
            val vLoadingAdsP = View.inflate(this, R.layout.ad_loading_ad_lager, null)
            layout.addView(adLoadingAd)
            AdsManager.getInstance().showNativeAdsLager(this, layout)
            setLayoutAds(layout, vLoadingAdsP)

            val nativeSmall = View.inflate(this, R.layout.layout_l, null) as LinearLayout
            val adNative = View.inflate(this, R.layout.loading_ad_small_for_admob_facebook, null)
            nativeSmall.addView(adNative)

            AdsManager.getInstance().showNativeAdsSmall(this, nativeSmall)
            setLayoutAdsNativeSmall(nativeSmall)

        }
        super.onCreate(savedInstanceState)
    }

    override fun setCallBackWatchAds() {
        super.setCallBackWatchAds()
        // The caller's continuation runs only inside showVideo's completion lambda, so the
        // unlocked action waits for the video ad to end.
        setCallBackWatchVideo(object : IMsdfVideoAdsCallBack {
            override fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit) {
                InstanceConnectLibWithAds.showVideo {
                    funCallAfterFinishWatchVideoAds()
                }
            }
        })
    }


    override fun onBackPressed() {
        // Back is ignored while MyAdMob reports a video ad loading, so a pending reward flow isn't
        // cut off.
        if (MyAdMob.isShowLoadingVideo()) return
        super.onBackPressed()
    }

}
