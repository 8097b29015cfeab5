// Shared base of the plain stand-ins for the feature modules and whole editors (no registry serves them): it shows
// the input photos, the ad slots, one button per callback the app sets, and writes the result photo on Save.
package g3.featurestub

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity

import java.io.File
import java.io.FileOutputStream

open class FeatureStubActivity : AppCompatActivity() {
    protected lateinit var panel: LinearLayout

    /** The first photo that decoded; Save writes it. */
    protected var photo: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        panel = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(panel) })
    }

    /** Shows every path that decodes to a bitmap. */
    protected fun showPhotos(vararg paths: String?) {
        for (path in paths) {
            val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: continue
            if (photo == null) photo = bitmap
            panel.addView(ImageView(this).apply { setImageBitmap(bitmap); adjustViewBounds = true })
        }
    }

    protected fun addButton(text: String, onClick: (Button) -> Unit): Button {
        val button = Button(this)
        button.text = text
        button.setOnClickListener { onClick(button) }
        panel.addView(button)
        return button
    }

    /** A locked item: its tap asks [watch] for a video and unlocks once the continuation runs. */
    protected fun addLockedItem(label: String, watch: (unlock: () -> Unit) -> Unit): Button =
        addButton("$label (locked)") { button -> watch { button.text = "$label (unlocked)" } }

    /** An empty ad container with the id the app's screen looks up. */
    protected fun addAdSlot(id: Int): LinearLayout {
        val slot = LinearLayout(this)
        slot.id = id
        panel.addView(slot, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
        return slot
    }

    /** Shows a view the app handed in (its ad layouts), moving it out of any old parent. */
    protected fun addHandedView(view: View?) {
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        panel.addView(view)
    }

    /** Writes the photo as JPEG to a new file in the app's files folder; null when there is no photo. */
    protected fun savePhoto(prefix: String): String? {
        val bitmap = photo ?: return null
        val file = File.createTempFile(prefix + "_", ".jpg", filesDir)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.absolutePath
    }

    protected fun finishOk(data: Intent) {
        setResult(RESULT_OK, data)
        finish()
    }

    /** A line of text (what the screen was given: keys, tabs, types). */
    protected fun addLabel(text: String) {
        val label = android.widget.TextView(this)
        label.text = text
        panel.addView(label)
    }

    /**
     * Save for modules whose caller reads the result as a file Uri in the result intent's data; [onSave] runs
     * once the photo is written, before the screen finishes.
     */
    protected fun addSaveUriButton(prefix: String, onSave: () -> Unit = {}): Button = addButton("Save") {
        savePhoto(prefix)?.let {
            onSave()
            finishOk(Intent().setData(android.net.Uri.fromFile(File(it))))
        }
    }
}
