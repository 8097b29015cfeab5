/*
 * Lets the user choose one of four fixed colour frames for a single photo. onCreate either shows
 * the frames at once for a path passed in, or opens the gallery picker limited to exactly one
 * image; onActivityResult then shows the frames for the picked path or cancels. Each frame button
 * carries the photo path and the chosen PhotoFrames object back to the caller.
 */
package g3.fotor.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.piclistphotofromgallery.activity.PickImageExtendsActivity

import g3.fotor.R
import g3.fotor.RequestCode

import lib.mylibutils.model.PhotoFrames

/**
 * Picks a frame for one photo: the KEY_BUNDLE_PATH_FILE extra, or else one chosen in the picker
 * (a cancelled pick cancels this screen). A tapped frame returns BUNDLE_KEY_FRAME_PATH and
 * BUNDLE_KEY_FRAME_SELECTED.
 */
class PhotoFrameActivity : BaseActivity() {

    /**
     * Name, colour and border width of each choice; the width is used as raw pixel padding on its
     * button, so Gold gets 32 px on every side.
     */
    private val frames = listOf(
        PhotoFrames("White", Color.WHITE, 24),
        PhotoFrames("Gold", Color.rgb(212, 175, 55), 32),
        PhotoFrames("Rose", Color.rgb(240, 160, 180), 24),
        PhotoFrames("Sky", Color.rgb(135, 206, 235), 40)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_frame)
        val path = intent.getStringExtra("KEY_BUNDLE_PATH_FILE")
        if (path != null) {
            showFrames(path)
        } else {
            val pick = Intent(this, PickImageExtendsActivity::class.java)
                .putExtra("KEY_LIMIT_MIN_IMAGE", 1)
                .putExtra("KEY_LIMIT_MAX_IMAGE", 1)
                .putExtra("KEY_ACTION", 1)
            startActivityForResult(pick, RequestCode.PICK_IMAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked; a missing data intent or a missing path is handled the
        // same way as a cancelled pick.
        val path = data?.getStringExtra("KEY_PATH_IMAGE_RESULT")
        if (resultCode == RESULT_OK && path != null) {
            showFrames(path)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun showFrames(path: String) {
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.imgFramePhoto))
        val list = findViewById<LinearLayout>(R.id.llFrames)
        for (frame in frames) {
            list.addView(TextView(this).apply {
                text = frame.name
                setBackgroundColor(frame.color)
                setPadding(frame.borderWidth, frame.borderWidth, frame.borderWidth, frame.borderWidth)
                setOnClickListener {
                    setResult(RESULT_OK, Intent()
                        .putExtra("BUNDLE_KEY_FRAME_PATH", path)
                        .putExtra("BUNDLE_KEY_FRAME_SELECTED", frame))
                    finish()
                }
            })
        }
    }
}
