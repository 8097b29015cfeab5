// Stand-in for the dust-scratch filter feature module's screen (not served by any registry).
package g3.dustscratchfilter.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import g3.dustscratchfilter.listener.IMsdfVideoAdsCallBack
import g3.featurestub.FeatureStubActivity

open class DustScratchFilterMainActivity : FeatureStubActivity() {
    /** Ad views handed in before onCreate; shown there. */
    private val adViews = ArrayList<View>()
    private var videoCallBack: IMsdfVideoAdsCallBack? = null

    fun setLayoutAds(layoutAds: LinearLayout, loading: View) {
        adViews += layoutAds
        adViews += loading
    }

    fun setLayoutAdsNativeSmall(layoutAds: LinearLayout) {
        adViews += layoutAds
    }

    open fun setCallBackWatchAds() {}

    fun setCallBackWatchVideo(callBack: IMsdfVideoAdsCallBack) {
        videoCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCallBackWatchAds()
        showPhotos(intent.getStringExtra("MDSF_PATH_INTENT"))
        adViews.forEach { addHandedView(it) }
        addLockedItem("Scratch") { unlock -> videoCallBack?.onWatchVideoCateClick(unlock) }
        // Save: the path alone, so the app saves it; Editor: also the filter, so the app opens its editor.
        addButton("Save") { finishOk(Intent().putExtra("MDSF_PATH_SHARE", savePhoto("filter"))) }
        addButton("Editor") {
            finishOk(Intent().putExtra("MDSF_PATH_SHARE", savePhoto("filter"))
                .putExtra("MDSF_DATA_SUCCESS_NAME_EN", "Dust")
                .putExtra("MDSF_DATA_SUCCESS_POSITION", 0))
        }
    }
}
