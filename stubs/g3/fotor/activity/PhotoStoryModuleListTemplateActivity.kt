// Stand-in for the app's whole story-template editor (too large to rebuild here): takes one photo from the picker,
// shows it, and Save returns it saved under "MSTORY_PATH_SUCCESS"; a cancelled pick finishes cancelled.
package g3.fotor.activity

import android.content.Intent
import android.os.Bundle

import com.piclistphotofromgallery.activity.PickImageExtendsActivity

import g3.featurestub.FeatureStubActivity
import g3.fotor.RequestCode

class PhotoStoryModuleListTemplateActivity : FeatureStubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val pick = Intent(this, PickImageExtendsActivity::class.java)
                .putExtra("KEY_LIMIT_MIN_IMAGE", 1)
                .putExtra("KEY_LIMIT_MAX_IMAGE", 1)
                .putExtra("KEY_ACTION", 1)
            startActivityForResult(pick, RequestCode.PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("KEY_PATH_IMAGE_RESULT")
        if (resultCode == RESULT_OK && path != null) {
            showPhotos(path)
            addButton("Save") { savePhoto("story")?.let { finishOk(Intent().putExtra("MSTORY_PATH_SUCCESS", it)) } }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
