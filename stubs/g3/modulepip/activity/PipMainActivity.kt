// Stand-in for the PIP feature module's screen (not served by any registry).
package g3.modulepip.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import g3.featurestub.FeatureStubActivity
import g3.featurestub.R
import g3.modulepip.listener.G3PIPListener

open class PipMainActivity : FeatureStubActivity() {
    /** Set by the app after onCreate, so the buttons read it when tapped. */
    private var listener: G3PIPListener? = null
    private lateinit var buttonSave: Button

    fun setG3PIPListener(listener: G3PIPListener) {
        this.listener = listener
    }

    fun setViewButtonSave(show: Boolean) {
        buttonSave.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun onShowAdsFilter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("MPIP_PATH_INTENT_BACKGROUND"),
            intent.getStringExtra("MPIP_PATH_INTENT_FOREGROUND"))
        addButton("PIP tab") { listener?.onClickTab() }
        addButton("Filter tab") { listener?.onClickTab(); onShowAdsFilter() }
        addButton("Filter item") { listener?.onClickItemFilter() }
        addButton("PIP item") { listener?.onClickItemPIP() }
        addButton("Sticker") { listener?.onAddSticker() }
        addButton("Text") { listener?.onAddText() }
        addAdSlot(R.id.layoutAdsPIP)
        buttonSave = addButton("Save") { finishOk(Intent().putExtra("MPIP_PATH_SUCCESS", savePhoto("pip"))) }
    }
}
