// Stand-in for the motion feature module's screen (not served by any registry).
package g3.module.motion.activity

import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity
import g3.featurestub.R

open class MotionActivity : FeatureStubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("KEY_MOTION_INTENT"))
        addAdSlot(R.id.layoutAdsMotion)
        addButton("Save") { finishOk(Intent().putExtra("INTERNAL_STORAGE_FILE_MOTION", savePhoto("motion"))) }
    }
}
