// Stand-in for the auto double-exposure module's screen (not served by any registry): shows both photos; Save
// returns the new file under "MDSF_PATH_SHARE", Editor returns it under "FDE_PATH_EDITOR" with an empty share path.
package g3.modulefastdoubleexposure.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class G3FastDoubleExposure : FeatureStubActivity() {
    companion object {
        @JvmStatic
        fun startActivity(path1: String, path2: String, activity: Activity) {
            val intent = Intent(activity, G3FastDoubleExposure::class.java).putExtra("PATH1", path1).putExtra("PATH2", path2)
            activity.startActivityForResult(intent, 1001)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH1"), intent.getStringExtra("PATH2"))
        addButton("Save") {
            savePhoto("fde")?.let { finishOk(Intent().putExtra("MDSF_PATH_SHARE", it)) }
        }
        addButton("Editor") {
            savePhoto("fde")?.let { finishOk(Intent().putExtra("MDSF_PATH_SHARE", "").putExtra("FDE_PATH_EDITOR", it)) }
        }
    }
}
