// Stand-in for the portrait feature module's screen (not served by any registry): Save returns a file Uri.
package g3.module.libpotrait.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import g3.featurestub.FeatureStubActivity

open class PortraitActivity : FeatureStubActivity() {
    companion object {
        @JvmStatic
        fun getUri(data: Intent?): Uri? = data?.data
    }

    protected lateinit var layoutAdsPortrait: LinearLayout
    private lateinit var buttonSave: Button

    fun setViewButtonSave(show: Boolean) {
        buttonSave.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH_INTENT_PORTRAIT"))
        layoutAdsPortrait = addAdSlot(View.NO_ID)
        buttonSave = addSaveUriButton("portrait")
    }
}
