/*
 * Builds the home screen's fixed menu of eight IconCollage entries and shows them in a horizontal
 * RecyclerView. The list is filled once in init from drawables and localized strings of the given
 * context. configHome must then be called with the target RecyclerView; it stores the view and
 * attaches a MenuHomeAdapter over that same list. Taps on a row reach the onItemClick lambda
 * passed to the constructor.
 */
package g3.uihome.photocollage.data

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import g3.uihome.homephotocollage.R
import g3.uihome.photocollage.adapter.MenuHomeAdapter
import g3.uihome.photocollage.data.entities.IconCollage

@Suppress("NAME_SHADOWING")
class ConfigHome(
    private val context: Context,
    private val onItemClick: (IconCollage) -> Unit,
) {
    private val listIconMenu = ArrayList<IconCollage>()
    private var adapter: MenuHomeAdapter? = null
    private var rcView: RecyclerView? = null

    /**
     * Each call builds a new adapter and a new layout manager for the given view.
     */
    fun configHome(rcIconHome: RecyclerView) {
        this.rcView = rcIconHome
        initAdapter()
    }

    /**
     * This block must stay below the listIconMenu declaration, because initializers run in source
     * order; moving it up would call addListIcon before the list exists.
     */
    init {
        addListIcon()
    }

    private fun addListIcon() {

        // Clearing first keeps the entries from doubling if this runs again.
        listIconMenu.clear()

        listIconMenu.add(
            IconCollage(
                R.drawable.ic_edit_collage,
                context.getString(R.string.edit),
                "edit"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_pip_collage,
                context.getString(R.string.txt_features_pip),
                "pip"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_background_changer,
                context.getString(R.string.background_changer),
                "bg_changer"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_frame_collage,
                context.getString(R.string.frames),
                "frame"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_spiral,
                context.getString(R.string.spiral),
                "sprial"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_blur_collage,
                context.getString(R.string.blur),
                "blur"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_filter_collage,
                context.getString(R.string.auto_filter),
                "auto_filter"
            )
        )
        listIconMenu.add(
            IconCollage(
                R.drawable.ic_color_splash,
                context.getString(R.string.color_splash),
                "color_splash"
            )
        )
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it reach the displayed rows after
     * a notify.
     */
    fun getListHomeMenu() : ArrayList<IconCollage> = listIconMenu

    private fun initAdapter() {
        adapter = MenuHomeAdapter(listIconMenu) {
            onItemClick.invoke(it)
        }
        val layoutManager = LinearLayoutManager(context).also {
            it.orientation = LinearLayoutManager.HORIZONTAL
        }
        rcView?.layoutManager = layoutManager
        rcView?.adapter = adapter
        adapter?.notifyDataSetChanged()
    }
}
