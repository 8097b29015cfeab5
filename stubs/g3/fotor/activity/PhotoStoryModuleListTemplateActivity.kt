// Stand-in for the app's whole story-template editor (too large to rebuild here): takes one photo from the picker,
// shows it, and Save returns it saved under "MSTORY_PATH_SUCCESS"; a cancelled pick finishes cancelled.
package g3.fotor.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts

import com.piclistphotofromgallery.activity.PickImageExtendsActivity

import g3.featurestub.FeatureStubActivity

class PhotoStoryModuleListTemplateActivity : FeatureStubActivity() {
    private val pick = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val path = result.data?.getStringExtra("KEY_PATH_IMAGE_RESULT")
        if (result.resultCode != RESULT_OK || path == null) {
            finish()
            return@registerForActivityResult
        }
        showPhotos(path)
        addButton("Save") { savePhoto("story")?.let { finishOk(Intent().putExtra("MSTORY_PATH_SUCCESS", it)) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val intent = Intent(this, PickImageExtendsActivity::class.java)
            intent.putExtra("KEY_LIMIT_MIN_IMAGE", 1)
            intent.putExtra("KEY_LIMIT_MAX_IMAGE", 1)
            intent.putExtra("KEY_ACTION", 1)
            pick.launch(intent)
        }
    }
}
