// Stand-in for the app's whole crop editor (too large to rebuild here): shows the photo of BUNDLE_KEY_URI_CROP; its
// save button returns a new file under "BUNDLE_KEY_PATH_FILE_CROP", its back button cancels.
package g3.fotor.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class CropActivity : FeatureStubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getParcelableExtra<Uri>("BUNDLE_KEY_URI_CROP")?.path)
        addButton(intent.getStringExtra("BUNDLE_KEY_TEXT_BUTTON_SAVE") ?: "Save") {
            savePhoto("crop")?.let { finishOk(Intent().putExtra("BUNDLE_KEY_PATH_FILE_CROP", it)) }
        }
        addButton(intent.getStringExtra("BUNDLE_KEY_TEXT_BUTTON_BACK") ?: "Back") { finish() }
    }
}
