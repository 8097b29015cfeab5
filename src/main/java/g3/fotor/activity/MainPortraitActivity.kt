/*
 * Opens the portrait screen for one image path, sent as "PATH_INTENT_PORTRAIT" with request code
 * 10010, and shows a small native ad in layoutAdsPortrait. The type is kept in the companion
 * keyBottom, so it is shared and reflects the last start call. After super.onCreate, false goes to
 * setViewButtonSave only for "START_PHOTO_EDIT".
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import g3.module.libpotrait.ui.activity.PortraitActivity
import g3.moduleadsmanager.AdsManager

class MainPortraitActivity : PortraitActivity() {
    companion object {
        private var keyBottom = ""

        @JvmStatic
        fun startActivity(path: String, activity: Activity, type:String) {
            val intent = Intent(activity, MainPortraitActivity::class.java)
            val bundle = Bundle()
            keyBottom = type
            bundle.putString("PATH_INTENT_PORTRAIT", path)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, 10010)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setButtonSave(keyBottom)
        AdsManager.getInstance().showNativeAdsSmall(this,layoutAdsPortrait)
    }

    private fun setButtonSave(keyBottom: String) {
        setViewButtonSave(keyBottom != "START_PHOTO_EDIT")
    }
}
