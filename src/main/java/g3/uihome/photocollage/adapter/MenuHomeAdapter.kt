/*
 * Shows IconCollage entries as RecyclerView rows with an icon and a title. onCreateViewHolder
 * inflates layout_item_home into a HomeMenuHolder, and onBindViewHolder passes the entry at that
 * position to the holder. The holder fills the views and registers a touch listener that hands the
 * bound entry to the caller's onClick lambda. The list is read live by size and index, so changes
 * show only after the adapter is notified.
 */
package g3.uihome.photocollage.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import g3.uihome.homephotocollage.R
import g3.uihome.photocollage.data.entities.IconCollage

import kotlinx.android.extensions.LayoutContainer

import lib.mylibutils.OnCustomClickListener
import lib.mylibutils.UtilLibAnimKotlin

@Suppress("NAME_SHADOWING")
class MenuHomeAdapter(
    private val lisIconHome: ArrayList<IconCollage>,
    private val onClick: (IconCollage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_home, parent, false)
        return HomeMenuHolder(itemView)
    }

    override fun getItemCount(): Int = lisIconHome.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = lisIconHome[position]
        // Only HomeMenuHolder rows are bound; any other holder type is left unchanged.
        when (holder) {
            is HomeMenuHolder -> holder.containerHome(item)
        }
    }

    inner class HomeMenuHolder(itemHome: View) : RecyclerView.ViewHolder(itemHome), LayoutContainer {
        override val containerView: View
            get() = itemView

        fun containerHome(item: IconCollage) {
            // item.icon is a drawable resource id, which Glide loads into the row's image view.
            Glide.with(itemView.context).load(item.icon)
                .into(containerView.findViewById<ImageView>(R.id.imgIconHome))
            containerView.findViewById<TextView>(R.id.txtTitleHome).text = item.title
            // This is called on every bind, with a new listener that captures the item bound this
            // time.
            UtilLibAnimKotlin.setOnCustomTouchViewScaleNotOther(itemView, object :
                OnCustomClickListener {
                override fun OnCustomClick(view: View, event: MotionEvent) {
                    onClick.invoke(item)
                }
            })
        }

    }
}
