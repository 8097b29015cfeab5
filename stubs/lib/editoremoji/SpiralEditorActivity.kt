// Stand-in for the emoji-editor library's SpiralEditorActivity (not served by any registry): shows the photo and the
// tab (spiral or color splash); Save writes the photo and leaves its path in the preference "PUT_EXTRA_SAVE_SUCCESS".
package lib.editoremoji

import android.content.Intent
import android.os.Bundle

import g3.featurestub.FeatureStubActivity
import lib.mylibutils.UtilLibSharePrefKotlin

class SpiralEditorActivity : FeatureStubActivity() {
    companion object {
        val KEY_PATH_FILE_EMOJI_EDITOR = "KEY_PATH_FILE_EMOJI_EDITOR"
        val KEY_TAB = "KEY_TAB"
        val TAB_SPIRAL = "TAB_SPIRAL"
        val TAB_COLOR_SPLASH = "TAB_COLOR_SPLASH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLabel("Tab: ${intent.getStringExtra(KEY_TAB)}")
        showPhotos(intent.getStringExtra(KEY_PATH_FILE_EMOJI_EDITOR))
        addButton("Save") {
            savePhoto("spiral")?.let {
                UtilLibSharePrefKotlin.putString("PUT_EXTRA_SAVE_SUCCESS", it)
                finishOk(Intent())
            }
        }
    }
}
