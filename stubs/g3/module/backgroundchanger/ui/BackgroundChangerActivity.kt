// Stand-in for the background-changer feature module's screen (not served by any registry).
package g3.module.backgroundchanger.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import g3.featurestub.FeatureStubActivity
import g3.module.backgroundchanger.callback.IBGChangeVideoCallBack
import g3.module.backgroundchanger.enumcate.BGChangeTypeCate

open class BackgroundChangerActivity : FeatureStubActivity() {
    /** Ad views handed in before onCreate; shown there. */
    private val adViews = ArrayList<View?>()
    private var videoCallBack: IBGChangeVideoCallBack? = null

    fun setLayoutAds(layoutAds: LinearLayout?, loading: View?) {
        adViews += layoutAds
        adViews += loading
    }

    fun setLayoutAdsNativeSmall(layoutAds: LinearLayout?) {
        adViews += layoutAds
    }

    open fun setCallBackWatchAds() {}

    fun setCallBackWatchVideo(callBack: IBGChangeVideoCallBack) {
        videoCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCallBackWatchAds()
        showPhotos(intent.getStringExtra("PATH"))
        val cate = intent.getIntExtra("BGCHANGE_CATE_WILL_SHOW", -1)
        if (cate >= 0) panel.addView(TextView(this).apply { text = BGChangeTypeCate.values()[cate].name })
        adViews.forEach { addHandedView(it) }
        addLockedItem(BGChangeTypeCate.TYPE_GRADIENT.name) { unlock ->
            videoCallBack?.onWatchVideoCateClick(unlock)
        }
        addButton("Editor") { finishWith("BGCHANGE_TYPE_CLICK_EDITOR") }
        addButton("Save") { finishWith("BGCHANGE_TYPE_CLICK_SAVE") }
    }

    private fun finishWith(typeClick: String) {
        finishOk(Intent().putExtra("BGCHANGE_PATH_SHARE", savePhoto("bgchange"))
            .putExtra("BGCHANGE_TYPE_CLICK", typeClick))
    }
}
