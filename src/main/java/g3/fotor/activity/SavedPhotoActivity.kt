/*
 * Final screen after a save: it shows the saved image and offers the remaining features as next
 * steps. Each OnListFeatures callback maps its feature to a ContinueWith value, and continueWith
 * hands that value and the stored path to MenuActivity, then closes this screen. Back may first
 * ask for confirmation, depending on an extra set by the caller.
 */
package g3.fotor.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.bumptech.glide.Glide

import g3.crophoto.libsticker.myobject.ContinueWith
import g3.fotor.R
import g3.fotor.dialog.DialogConfirmSure
import g3.fotor.interfaces.OnListFeatures
import g3.fotor.obj.ListFeatures

import lib.mylibutils.OnContinueListener

/**
 * Shows the saved photo and a "continue with" list without the feature just used (nor the two-photo
 * features). A choice restarts MenuActivity, which opens that feature on the saved photo.
 */
class SavedPhotoActivity : BaseActivity() {

    /**
     * Read once in onCreate from BUNDLE_KEY_PHOTO_SAVED_PATH and forwarded unchanged; if the extra
     * is missing it stays null and is forwarded as null.
     */
    private var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_photo)
        path = intent.getStringExtra("BUNDLE_KEY_PHOTO_SAVED_PATH")
        Glide.with(this).load(path).into(findViewById<ImageView>(R.id.imgSavedPhoto))

        // Blender and auto double exposure take two photos, so they can't go on from one saved photo.
        val hidden = arrayListOf(intent.getIntExtra("BUNDLE_KEY_TYPE_CONTINUE_SAVED_ACTIVITY", ContinueWith.NONE.value),
            ContinueWith.BLENDER.value, ContinueWith.AUTO_DOUBLE_EXPOSURE.value)
        // The hidden list holds ContinueWith int values that ListFeatures compares with each
        // feature's value; an absent type extra falls back to the value of ContinueWith.NONE.
        ListFeatures().initListFeatures(this, R.id.layoutSavedListFeatures, hidden, object : OnListFeatures {
            // Each callback maps one-to-one onto a ContinueWith constant; OnEmoji maps to STICKER,
            // and the blender and auto double exposure callbacks remain wired even though their
            // items are hidden.
            override fun OnAutoFilter() = continueWith(ContinueWith.AUTO_FILTER)
            override fun OnAutoChangeBackground() = continueWith(ContinueWith.AUTO_CHANGER_BACKGROUND)
            override fun OnBlurBackground() = continueWith(ContinueWith.BLUR_BACKGROUND)
            override fun OnColorSplash() = continueWith(ContinueWith.COLOR_SPLASH)
            override fun OnFrames() = continueWith(ContinueWith.PHOTO_FRAMES)
            override fun OnSpiral() = continueWith(ContinueWith.SPIRAL)
            override fun OnEditor() = continueWith(ContinueWith.PHOTO_EDITOR)
            override fun OnCollage() = continueWith(ContinueWith.PHOTO_COLLAGE)
            override fun OnAutoDoubleExposure() = continueWith(ContinueWith.AUTO_DOUBLE_EXPOSURE)
            override fun OnDrip() = continueWith(ContinueWith.DRIP)
            override fun OnMirror() = continueWith(ContinueWith.MIRROR)
            override fun OnTattoo() = continueWith(ContinueWith.TATTOO)
            override fun OnCrown() = continueWith(ContinueWith.CROWN)
            override fun OnSky() = continueWith(ContinueWith.SKY)
            override fun OnDoubleExposure() = continueWith(ContinueWith.DOUBLE_EXPOSURE)
            override fun OnBlender() = continueWith(ContinueWith.BLENDER)
            override fun OnPortrait() = continueWith(ContinueWith.PORTRAIT)
            override fun OnMotion() = continueWith(ContinueWith.MOTION)
            override fun OnPip() = continueWith(ContinueWith.PIP)
            override fun OnEmoji() = continueWith(ContinueWith.STICKER)
            override fun OnAddText() = continueWith(ContinueWith.TEXT)
            override fun OnBrush() = continueWith(ContinueWith.BRUSH)
            override fun onEmojiBackground() = continueWith(ContinueWith.EMOJI_BACKGROUND)
        })
    }

    /**
     * Sends the enum's int value rather than the enum itself, together with the path as read in
     * onCreate.
     */
    private fun continueWith(type: ContinueWith) {
        // CLEAR_TOP without SINGLE_TOP recreates MenuActivity, whose onCreate reads these extras.
        startActivity(Intent(this, MenuActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("KEY_VALUE_TYPE_EXTRA_CONTINUE_WITH", type.value)
            .putExtra("KEY_VALUE_PATH_EXTRA_CONTINUE_WITH", path))
        // Closes this screen explicitly, since CLEAR_TOP removes it only when a MenuActivity
        // instance sits below it.
        finish()
    }

    override fun onBackPressed() {
        // The popup is opt-in through an extra that defaults to false; when shown, only the
        // dialog's yes button finishes the screen, and no leaves the user here.
        if (intent.getBooleanExtra("BUNDLE_KEY_SHOW_POPUP_BACK_SAVE_ACTIVITY", false)) {
            DialogConfirmSure(this).show(object : OnContinueListener {
                override fun onContinueListener() = finish()
            })
        } else {
            super.onBackPressed()
        }
    }
}
