/*
 * Lists saved photos in a three-column grid and shows one full-size on tap. The folder is read
 * through ReadFileLib, whose callback refills the shared images list and then opens the photo at
 * the stored position if that index exists. The grid and the large view swap visibility, and back
 * undoes that swap before leaving.
 */
package g3.fotor.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import g3.fotor.AppConst
import g3.fotor.R
import g3.fotor.utils.photoeditor.FileUtilsEditor
import g3.uihome.photocollage.ImageLib
import g3.uihome.photocollage.LibraryAdapter
import g3.uihome.photocollage.ReadFileLib

import mylibsutil.util.SharePrefUtils

/**
 * The saved photos, read from the folder and in the order of the home strip. It opens on the
 * photo at prefs POSITION_ITEM_MY_PHOTO_CLICK_MENU, or on the grid when that is -1. Back from a
 * large photo returns to the grid.
 */
class PhotoGalleryActivity : BaseActivity() {

    private val images = ArrayList<ImageLib>()
    private lateinit var grid: RecyclerView
    private lateinit var large: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_gallery)
        grid = findViewById(R.id.rcGallery)
        large = findViewById(R.id.imgGalleryLarge)
        grid.layoutManager = GridLayoutManager(this, 3)
        // The adapter shares the images list, so the read callback only has to refill it and
        // notify; the tapped index is looked up in that same list.
        grid.adapter = LibraryAdapter(images) { showLarge(images[it].path) }

        val position = SharePrefUtils.getInt("POSITION_ITEM_MY_PHOTO_CLICK_MENU", -1)
        // From Android Q the folder comes from FileUtilsEditor.getPathFolder; an empty error
        // callback is enough because only the path is read, nothing is saved.
        val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FileUtilsEditor(this) { }.getPathFolder()
        } else {
            AppConst.PATH_FILE_SAVE_PHOTO
        }
        ReadFileLib { list: ArrayList<ImageLib> ->
            images.clear()
            images.addAll(list)
            grid.adapter?.notifyDataSetChanged()
            if (position in images.indices) showLarge(images[position].path)
        }.readFile(folder)
    }

    private fun showLarge(path: String) {
        Glide.with(this).load(path).into(large)
        large.visibility = View.VISIBLE
        grid.visibility = View.GONE
    }

    override fun onBackPressed() {
        if (large.visibility == View.VISIBLE) {
            large.visibility = View.GONE
            grid.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }
}
