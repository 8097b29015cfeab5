// Stand-in for the double-exposure module's screen (not served by any registry): shows the photo given by
// ExposureUtils under "PATH"; Save returns it as a file Uri.
package g3.module.exposure.ui

import android.os.Bundle

import g3.featurestub.FeatureStubActivity

class ExposureActivity : FeatureStubActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showPhotos(intent.getStringExtra("PATH"))
        addSaveUriButton("exposure")
    }
}
