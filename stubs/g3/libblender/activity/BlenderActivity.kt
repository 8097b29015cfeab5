// Stand-in for the blender feature module's screen (not served by any registry).
package g3.libblender.activity

import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity
import g3.featurestub.R
import g3.libblender.module.OnShapeBlenderListener

open class BlenderActivity : FeatureStubActivity() {
    private var listener: OnShapeBlenderListener? = null

    fun setListener(listener: OnShapeBlenderListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("KEY_BLENDER_INTENT1"), intent.getStringExtra("KEY_BLENDER_INTENT2"))
        addButton("Shape") { listener?.onItemClick() }
        addAdSlot(R.id.layoutAdsBlender)
        addButton("Save") { finishOk(Intent().putExtra("INTERNAL_STORAGE_FILE_BLENDER", savePhoto("blender"))) }
    }
}
