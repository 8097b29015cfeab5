// Stand-in for the background-cut module's CutBackgroundHuaweiActivity (not served by any registry): shows the photo;
// Save returns the cut photo as a file Uri.
package g3.module.pichmanwithhuawei.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class CutBackgroundHuaweiActivity : FeatureStubActivity() {
    companion object {
        fun startActivity(path: String, activity: Activity) {
            val intent = Intent(activity, CutBackgroundHuaweiActivity::class.java).putExtra("PATH", path)
            activity.startActivityForResult(intent, 10001)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH"))
        addSaveUriButton("cut")
    }
}
