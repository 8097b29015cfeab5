/*
 * Opens the motion screen full screen for one image path, sent as "KEY_MOTION_INTENT" with request
 * code 1996. After super.onCreate it shows a small native ad in layoutAdsMotion.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import g3.fotor.R
import g3.module.motion.activity.MotionActivity
import g3.moduleadsmanager.AdsManager

class MainMotionActivity : MotionActivity() {
    companion object{
        @JvmStatic
        fun startActivityIntent(activity: Activity,path:String){
            val intent = Intent(activity,MainMotionActivity::class.java)
            intent.putExtra("KEY_MOTION_INTENT",path)
            activity.startActivityForResult(intent,1996)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before content is set, so the title removal and fullscreen
        // flags come before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        val nativeSmall = findViewById<LinearLayout>(R.id.layoutAdsMotion)
        AdsManager.getInstance().showNativeAdsSmall(this,nativeSmall)
    }
}
