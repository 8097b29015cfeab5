// Stand-in for the app's whole photo editor (too large to rebuild here): shows the photo, the collage photos or the
// framed photo with what it was given; Save writes the photo to the app's photo folder and opens the saved screen
// with what the editor was opened for.
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast

import g3.crophoto.libsticker.myobject.ContinueWith
import g3.featurestub.FeatureStubActivity
import g3.fotor.AppConst
import g3.fotor.enums.TypePhotoEditor
import g3.fotor.utils.photoeditor.FileUtilsEditor

import lib.mylibutils.model.PhotoFrames

class PhotoEditorActivity : FeatureStubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addLabel("Type: ${intent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR")}")
        if (intent.hasExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH")) {
            addLabel("Continue with: ${intent.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH", 0)}")
        }
        val list = intent.getStringArrayListExtra("BUNDLE_KEY_LIST_IMG_PICK")
        if (list != null) {
            addLabel("Collage grid: ${intent.getIntExtra("BUNDLE_KEY_GRID_STYLE", list.size)}")
            showPhotos(*list.toTypedArray())
        }
        if (intent.hasExtra("BUNDLE_KEY_PATH_FILE_FRAME")) {
            addLabel("Frame: ${(intent.getSerializableExtra("BUNDLE_KEY_FRAME_SELECTED") as PhotoFrames?)?.name}")
            showPhotos(intent.getStringExtra("BUNDLE_KEY_PATH_FILE_FRAME"))
        }
        showPhotos(intent.getStringExtra("BUNDLE_KEY_PATH_FILE_EDITOR"))
        addButton("Save") { photo?.let { saveAndShowSaved(this, it, openedFor()) } }
    }

    /** What the editor was opened for: a collage, a frame, the given feature (tattoo, text, ...), else a plain edit. */
    private fun openedFor(): ContinueWith {
        val given = intent.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_WITH", ContinueWith.NONE.value)
        return when (intent.getSerializableExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR")) {
            TypePhotoEditor.PHOTO_COLLAGE -> ContinueWith.PHOTO_COLLAGE
            TypePhotoEditor.PHOTO_FRAME -> ContinueWith.PHOTO_FRAMES
            else -> ContinueWith.values().firstOrNull { it.value == given && it != ContinueWith.NONE }
                ?: ContinueWith.PHOTO_EDITOR
        }
    }
}

/** Save of the whole editors: writes the photo into the app's photo folder, then opens the saved screen. */
internal fun saveAndShowSaved(activity: Activity, bitmap: Bitmap, continueWith: ContinueWith) {
    val fileUtils = FileUtilsEditor(activity) { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    fileUtils.saveExternal(bitmap, System.currentTimeMillis().toString(), ".jpg", "image/jpeg",
        AppConst.FOLDER_SAVE_PHOTO) { path ->
        val intent = Intent(activity, SavedPhotoActivity::class.java)
        intent.putExtra("BUNDLE_KEY_PHOTO_SAVED_PATH", path)
        intent.putExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", continueWith.value)
        intent.putExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", false)
        activity.startActivity(intent)
        activity.finish()
    }
}
