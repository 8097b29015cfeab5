/*
 * Displays an introduction for a feature named by a key and reports whether the user chose to try
 * it; callers launch it through startActivityForIntro and read the result under their own request
 * code.
 */
package g3.fotor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import g3.fotor.R

/**
 * Shows a feature's title and description (strings <key>_title and <key>_desc). "Try it" returns
 * RESULT_OK; back leaves the default RESULT_CANCELED.
 */
class IntroActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        val key = intent.getStringExtra(KEY_INTRO)
        findViewById<TextView>(R.id.tvIntroTitle).setText(stringId(key + "_title"))
        findViewById<TextView>(R.id.tvIntroDesc).setText(stringId(key + "_desc"))
        findViewById<Button>(R.id.btnIntroTry).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Looks up a string resource by name at runtime, so a key "spiral" resolves spiral_title and
     * spiral_desc; getIdentifier returns 0 when no such resource exists.
     */
    private fun stringId(name: String) = resources.getIdentifier(name, "string", packageName)

    companion object {
        private const val KEY_INTRO = "KEY_INTRO"

        @JvmStatic
        fun startActivityForIntro(activity: Activity, key: String, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, IntroActivity::class.java).putExtra(KEY_INTRO, key), requestCode)
        }
    }
}
