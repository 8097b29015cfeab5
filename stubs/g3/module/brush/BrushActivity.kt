// Stand-in for the brush module's BrushActivity (not served by any registry): shows the photo; Save returns it as a file Uri.
package g3.module.brush

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class BrushActivity : FeatureStubActivity() {
    companion object {
        fun startActivity(path: String, activity: Activity) {
            activity.startActivityForResult(Intent(activity, BrushActivity::class.java).putExtra("PATH", path), 10101)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH"))
        addSaveUriButton("brush")
    }
}
