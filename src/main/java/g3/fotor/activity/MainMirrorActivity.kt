/*
 * Opens the mirror editor for one image path and returns the edited picture as a file path. The
 * starter keeps the caller's type string in the companion field keyBottom, not in the intent.
 * After super.onCreate, that string decides the value passed to setViewButtonSave. When the parent
 * reports a saved bitmap, it is written to internal storage under FILE_NAME_TMP. Its path is then
 * returned under "EXTRA_IMAGE_PATH_OUTPUT" with RESULT_OK, and the activity finishes.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import g3.module.mirror.callback.IMirrorVideoAdsCallBack
import g3.module.mirror.ui.MirrorActivity
import g3.module.mirror.util.OnSaveBitmap
import g3.moduleadsmanager.AdsManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.mylibutils.UtilLibKotlin

class MainMirrorActivity : MirrorActivity() {
    companion object {
        /**
         * Shared by every instance and not carried in the intent, so it holds the type from the
         * most recent start call.
         */
        private var keyBottom = ""
        fun start(context: Activity, requestCode: Int, pathInput: String?,type:String) {
            val starter = Intent(context, MainMirrorActivity::class.java)
            starter.putExtra("EXTRA_IMAGE_PATH_INPUT", pathInput)
            keyBottom = type
            context.startActivityForResult(starter, requestCode)
        }

        /**
         * Assigned in onCreate before the save listener is installed; as lateinit, any read before
         * that assignment throws.
         */
        lateinit var FILE_NAME_TMP: String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FILE_NAME_TMP = "MainActivityMirrorTMP.jpg"
        setButtonSave(keyBottom)
        setOnSaveBitmap(object : OnSaveBitmap {
            override fun onSaveBitmap(bitmap: Bitmap?) {
                val pathOutput = UtilLibKotlin.saveToInternalStorage(
                    this@MainMirrorActivity,
                    bitmap!!,
                    FILE_NAME_TMP,
                    true
                )
                Log.d("MainActivityMirror", "Save Success: $pathOutput")
                val returnIntent = Intent()
                returnIntent.putExtra("EXTRA_IMAGE_PATH_OUTPUT", pathOutput)
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })

        // Gives the ad slot a white background before the small native ad is loaded into it.
        layoutAds.setBackgroundColor(Color.WHITE)
        AdsManager.getInstance().showNativeAdsSmall(this, layoutAds)
    }

    override fun setCallBackWatchAds() {
        super.setCallBackWatchAds()
        setCallBackWatchVideo(object : IMirrorVideoAdsCallBack {
            override fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit) {
                InstanceConnectLibWithAds.showVideo {
                    funCallAfterFinishWatchVideoAds()
                }
            }
        })
    }

    override fun onBackPressed() {
        if (InstanceConnectLibWithAds.isShowLoadingVideo()!!) return
        super.onBackPressed()
    }

    private fun setButtonSave(keyBottom: String) {
        // Passes false only for "START_PHOTO_EDIT" and true for any other type, including the
        // empty default.
        setViewButtonSave(keyBottom != "START_PHOTO_EDIT")
    }

}
