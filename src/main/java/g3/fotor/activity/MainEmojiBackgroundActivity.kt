/*
 * Opens the background changer on its emoji category for one image path and wraps it with ads. The
 * starter sends the path under "PATH" and the TYPE_EMOJI ordinal under "BGCHANGE_CATE_WILL_SHOW".
 * When the Hawk "KEY_PAY_ADS" flag is false, onCreate gives the parent a large and a small native
 * ad container before super.onCreate. Video-ad unlocks and back presses are handled through
 * InstanceConnectLibWithAds.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.orhanobut.hawk.Hawk

import g3.fotor.R
import g3.module.backgroundchanger.callback.IBGChangeVideoCallBack
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate
import g3.module.backgroundchanger.ui.BackgroundChangerActivity
import g3.moduleadsmanager.AdsManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

class MainEmojiBackgroundActivity : BackgroundChangerActivity() {
    companion object {
        /**
         * Callers compare this request code in onActivityResult to recognise the result of this
         * screen.
         */
        const val REQUEST_IMAGE_BACKGROUND_CHANGE = 1999
        @JvmStatic
        fun startActivity(path: String, activity: Activity) {
            val intent = Intent(activity, MainEmojiBackgroundActivity::class.java)
            intent.putExtra("PATH",path)
            intent.putExtra(
                "BGCHANGE_CATE_WILL_SHOW",
                BGChangeTypeCate.TYPE_EMOJI.ordinal
            )
            activity.startActivityForResult(intent, REQUEST_IMAGE_BACKGROUND_CHANGE)
        }
    }

    private var isPayAds = false

    override fun onCreate(savedInstanceState: Bundle?) {
        isPayAds = Hawk.get("KEY_PAY_ADS", false)
        if (!isPayAds) {
            var layout = View.inflate(this, R.layout.layout_l, null) as LinearLayout
            val adLoadingAd = View.inflate(this, R.layout.ad_loading_ad_lager, null)
            AdsManager.getInstance().showNativeAdsLager(this, layout)
            setLayoutAds(layout, adLoadingAd)

            // Reassigning layout doesn't affect the large container, which setLayoutAds already
            // holds; the variable is reused for the small ad.
            layout = View.inflate(this, R.layout.layout_l, null) as LinearLayout
            val adNative = View.inflate(this, R.layout.loading_ad_small_for_admob_facebook,null)
            layout.addView(adNative)
            AdsManager.getInstance().showNativeAdsSmall(this, layout)
            setLayoutAdsNativeSmall(layout)
        }
        super.onCreate(savedInstanceState)
    }

    override fun setCallBackWatchAds() {
        // The parent's setCallBackWatchAds is not called here; this callback runs the continuation
        // only after showVideo completes.
        setCallBackWatchVideo(object : IBGChangeVideoCallBack {
            override fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit) {
                InstanceConnectLibWithAds.showVideo {
                    funCallAfterFinishWatchVideoAds()
                }
            }
        })
    }

    override fun onBackPressed() {
        // Back is swallowed while a video ad loads; the !! means a null result from
        // isShowLoadingVideo throws instead of being treated as false.
        if (InstanceConnectLibWithAds.isShowLoadingVideo()!!) return
        super.onBackPressed()
    }
}
