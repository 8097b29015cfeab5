// Stand-in for the drip module's DripActivity (not served by any registry): shows the photo and the caller's key;
// Save returns the photo as a file Uri.
package g3.module.dripphoto.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class DripActivity : FeatureStubActivity() {
    companion object {
        fun startActivity(path: String, activity: Activity, key: String) {
            val intent = Intent(activity, DripActivity::class.java).putExtra("PATH", path).putExtra("KEY", key)
            activity.startActivityForResult(intent, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLabel("Opened from ${intent.getStringExtra("KEY")}")
        showPhotos(intent.getStringExtra("PATH"))
        addSaveUriButton("drip")
    }
}
