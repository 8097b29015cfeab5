// Stand-in for the sky feature module's screen (not served by any registry): Save returns a file Uri.
package g3.module.muduleskyhuawei.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button

import g3.featurestub.FeatureStubActivity
import g3.featurestub.R
import g3.module.muduleskyhuawei.SkyAppClickListener

open class SkyAppActivity : FeatureStubActivity() {
    companion object {
        @JvmStatic
        fun getUri(data: Intent?): Uri? = data?.data
    }

    /** Set by the app after onCreate, so the buttons read it when tapped. */
    private var listener: SkyAppClickListener? = null
    private lateinit var buttonSave: Button
    private val lockedItems = HashMap<String, Button>()

    fun setOnSkyClick(listener: SkyAppClickListener) {
        this.listener = listener
    }

    fun checkButtonSave(show: Boolean) {
        buttonSave.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun unLockerAdsElement() = unlock("Element")
    fun unLockerAdsFilter() = unlock("Filter")
    fun unLockerAdsOverlay() = unlock("Overlay")
    fun unLockerAdsSky() = unlock("Sky")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("KEY_DATA"))
        addButton("Text tab") { listener?.onTextSkyAppClick() }
        addButton("Sticker tab") { listener?.onStickerSkyClick() }
        addButton("Sky tab") { listener?.onSkyAppClick() }
        addButton("Filter tab") { listener?.onFilterSkyAppClick() }
        addButton("Overlay tab") { listener?.onOverlaySkyAppClick() }
        addButton("Element tab") { listener?.onElementSkyAppClick() }
        addButton("Sky item") { listener?.onItemAdapterSkyAppClick(0, "sky_0") }
        addButton("Filter item") { listener?.onItemAdapterFilterAppClick(0, "filter_0") }
        addButton("Overlay item") { listener?.onItemAdapterOverlayAppClick(0, "overlay_0") }
        addButton("Element item") { listener?.onItemAdapterElementAppClick(0, "element_0") }
        // Locked items ask the app for a video; the app unlocks them through unLocker*.
        addLocked("Sky") { it.onShowAdsAppSky() }
        addLocked("Filter") { it.onShowAdsFilterAppSky() }
        addLocked("Overlay") { it.onShowAdsOverlayAppSky() }
        addLocked("Element") { it.onShowAdsElementAppSky() }
        addAdSlot(R.id.layoutAdsSky)
        buttonSave = addSaveUriButton("sky") { listener?.onSaveSkyAppClick() }
        checkButtonSave(intent.getStringExtra("KEY_CHECK_BUTTON_SAVE") != "START_PHOTO_EDIT")
    }

    private fun addLocked(name: String, ask: (SkyAppClickListener) -> Unit) {
        lockedItems[name] = addButton("$name item (locked)") { listener?.let(ask) }
    }

    private fun unlock(name: String) {
        lockedItems[name]?.text = "$name item (unlocked)"
    }
}
