/*
 * A RecyclerView adapter that shows one rounded image per ImageLib and reports taps by position.
 * Each bind loads the item's path with Glide and attaches a click listener. That listener calls
 * onItemClick and then plays a short press animation.
 */
package g3.uihome.photocollage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

import g3.uihome.homephotocollage.R

import kotlinx.android.extensions.LayoutContainer

class LibraryAdapter(private val listLib : ArrayList<ImageLib>,val onItemClick:(position : Int)->Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lib,parent,false)
        return LibHolder(view)
    }

    override fun getItemCount(): Int = listLib.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lib = listLib[position]
        (holder as LibHolder).container(lib,position)
    }

    inner class LibHolder(itemView: View):RecyclerView.ViewHolder(itemView),LayoutContainer{
        /**
         * Exposing itemView lets the Kotlin Android extensions find views inside this holder.
         */
        override val containerView: View? get() = itemView
        fun container(item:ImageLib,position: Int){
            val view = itemView.findViewById<RoundedImageView>(R.id.imgLibMenu)
            Glide.with(itemView.context).load(item.path).into(view)
            // The listener is replaced on every bind and keeps the position from that bind. If
            // items move without a rebind, the reported position can be stale.
            listener(position)
        }

        private fun listener(position: Int) {
            itemView.setOnClickListener {
                onItemClick.invoke(position)
                scale()
            }
        }

        fun scale() {
            // Shrinks the item to 0.9 over 100 ms, then grows it back to 1.0 over another 100 ms.
            // Alpha stays at 1 throughout.
            itemView.animate().scaleX(0.9f).scaleY(0.9f).alpha(1.0f).setDuration(100).withEndAction {
                itemView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(100).withEndAction {

                }
            }
        }
    }
}
