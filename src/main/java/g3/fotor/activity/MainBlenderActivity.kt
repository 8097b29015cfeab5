/*
 * Opens the blender screen for two image paths, sent as "KEY_BLENDER_INTENT1" and
 * "KEY_BLENDER_INTENT2" with request code 1995, and shows a small native ad. A listener whose item
 * click does nothing is set before super.onCreate. The ad is loaded into layoutAdsBlender only
 * after super.onCreate, where findViewById can find that view.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import g3.fotor.R
import g3.libblender.activity.BlenderActivity
import g3.libblender.module.OnShapeBlenderListener
import g3.moduleadsmanager.AdsManager

class MainBlenderActivity : BlenderActivity() {
    companion object{
        @JvmStatic
        fun startActivityIntent(activity: Activity,path1:String,path2:String){
            val intent = Intent(activity,MainBlenderActivity::class.java)
            intent.putExtra("KEY_BLENDER_INTENT1",path1)
            intent.putExtra("KEY_BLENDER_INTENT2",path2)
            activity.startActivityForResult(intent,1995)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setListener(object : OnShapeBlenderListener{
            override fun onItemClick() {
            }
        })
        super.onCreate(savedInstanceState)
        val layoutFrameNative = findViewById<LinearLayout>(R.id.layoutAdsBlender)
        AdsManager.getInstance().showNativeAdsSmall(this,layoutFrameNative)
    }
}
