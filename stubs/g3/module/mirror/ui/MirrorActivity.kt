// Stand-in for the mirror feature module's screen (not served by any registry): Save hands the photo to the app.
package g3.module.mirror.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import g3.featurestub.FeatureStubActivity
import g3.module.mirror.callback.IMirrorVideoAdsCallBack
import g3.module.mirror.util.OnSaveBitmap

open class MirrorActivity : FeatureStubActivity() {
    lateinit var layoutAds: LinearLayout
    private lateinit var buttonSave: Button
    private var onSaveBitmap: OnSaveBitmap? = null
    private var videoCallBack: IMirrorVideoAdsCallBack? = null

    fun setViewButtonSave(show: Boolean) {
        buttonSave.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnSaveBitmap(onSaveBitmap: OnSaveBitmap) {
        this.onSaveBitmap = onSaveBitmap
    }

    open fun setCallBackWatchAds() {}

    fun setCallBackWatchVideo(callBack: IMirrorVideoAdsCallBack) {
        videoCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCallBackWatchAds()
        showPhotos(intent.getStringExtra("EXTRA_IMAGE_PATH_INPUT"))
        addLockedItem("Mirror 3D") { unlock -> videoCallBack?.onWatchVideoCateClick(unlock) }
        layoutAds = addAdSlot(View.NO_ID)
        buttonSave = addButton("Save") { onSaveBitmap?.onSaveBitmap(photo) }
    }
}
