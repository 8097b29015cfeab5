// Stand-in for the app's whole blur-background editor (too large to rebuild here): shows the photo; Save writes it
// to the app's photo folder and opens the saved screen.
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.crophoto.libsticker.myobject.ContinueWith
import g3.featurestub.FeatureStubActivity

class BlurBackgroundActivity : FeatureStubActivity() {
    companion object {
        fun nextBlurBackground(activity: Activity, path: String) {
            activity.startActivity(Intent(activity, BlurBackgroundActivity::class.java).putExtra("PATH", path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH"))
        addButton("Save") { photo?.let { saveAndShowSaved(this, it, ContinueWith.BLUR_BACKGROUND) } }
    }
}
