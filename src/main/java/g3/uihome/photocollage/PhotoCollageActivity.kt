/*
 * Shows a home menu made of an icon list built by ConfigHome, a horizontal strip of images read
 * from a folder, and several buttons. Every tap is passed to the OnMenuListener given to
 * setOnMenuListener, and taps do nothing while it is null. onCreate must run before the public
 * methods, because it creates permissionApp, listImage and the adapter that the other methods use.
 * setLibPath loads a folder through ReadFileLib and refills listImage in place so the adapter
 * shows the new images. A caller can put its own view into layoutRoot, and while layoutRoot holds
 * a view, requestPermission asks for nothing.
 */
package g3.uihome.photocollage

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import g3.uihome.homephotocollage.R
import g3.uihome.photocollage.data.ConfigHome
import g3.uihome.photocollage.data.entities.IconCollage

import java.util.Timer
import java.util.TimerTask

import lib.mylibutils.OnCustomClickListener
import lib.mylibutils.UtilLibAnimKotlin

open class PhotoCollageActivity : AppCompatActivity() {

    var adapter: LibraryAdapter? = null
    /**
     * Created in onCreate; setLibPath dereferences it with !!, so setLibPath must not be called
     * before onCreate.
     */
    private var permissionApp: PermissionApp? = null
    /**
     * This is the same list instance that the adapter was built with in createAdapter, so it is
     * refilled in place; assigning a new list here would leave the adapter showing the old one.
     */
    var listImage: ArrayList<ImageLib>? = null

    private var configHome: ConfigHome? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_collage)

        permissionApp = PermissionApp(this)

        createAdapter()
        initHomeIcon()

        // Swallow clicks so they don't reach the views beneath the overlays
        findViewById<LinearLayout>(R.id.llLoadingSplash).setOnClickListener { }
        findViewById<LinearLayout>(R.id.layoutLoadingOptimize).setOnClickListener { }

        initListeners()
    }

    private fun initHomeIcon() {
        ConfigHome(this) { listenerHome(it) }.also {
            configHome = it
        }.configHome(findViewById<RecyclerView>(R.id.rcItemMenu))
    }

    /**
     * Maps the tapped icon's key to one listener callback; a key that matches none of these
     * strings does nothing, and so does a null listener.
     */
    private fun listenerHome(it: IconCollage) {
        if (it.key == "auto_filter") {
            listener?.OnAutoFilter()
            return
        }

        if (it.key == "bg_changer") {
            listener?.OnAutoChangeBackground()
            return
        }

        if (it.key == "blur") {
            listener?.OnBlurBackground()
            return
        }

        if (it.key == "color_splash") {
            listener?.OnColorSplash()
            return
        }

        if (it.key == "edit") {
            listener?.OnEditor()
            return
        }

        if (it.key == "pip") {
            listener?.OnPip()
            return
        }

        if (it.key == "frame") {
            listener?.OnFrames()
            return
        }

        if (it.key == "sprial") {
            listener?.OnSpiral()
            return
        }

    }


    private fun initListeners() {
        findViewById<LinearLayout>(R.id.photo_collage_feedback_container).setOnClickListener {
            listener?.OnFeedback()
        }
        findViewById<LinearLayout>(R.id.photo_collage_privacy_container).setOnClickListener {
            listener?.OnPrivacy()
        }
        findViewById<LinearLayout>(R.id.photo_collage_rate_us_container).setOnClickListener {
            listener?.OnRate()
        }
        // These three buttons use the library's touch-scale handler instead of setOnClickListener,
        // so UtilLibAnimKotlin decides what counts as a click.
        UtilLibAnimKotlin.setOnCustomTouchViewScaleNotOther(
            findViewById<ImageView>(R.id.photo_collage_btn_new_photo),
            object : OnCustomClickListener {
                override fun OnCustomClick(v: View?, event: MotionEvent?) {
                    listener?.OnCollage()
                }
            })
        UtilLibAnimKotlin.setOnCustomTouchViewScaleNotOther(
            findViewById<ImageView>(R.id.photoStory),
            object : OnCustomClickListener {
                override fun OnCustomClick(v: View?, event: MotionEvent?) {
                    listener?.onStory()
                }
            })
        UtilLibAnimKotlin.setOnCustomTouchViewScaleNotOther(
            findViewById<TextView>(R.id.btnAlbumMenu),
            object : OnCustomClickListener {
                override fun OnCustomClick(v: View?, event: MotionEvent?) {
                    listener?.OnViewAll()
                }
            })
    }

    private fun initLoadingScreen() {
        val layoutLoading = this.findViewById<LinearLayout>(R.id.llLoadingSplash)
        layoutLoading.visibility = View.VISIBLE
        val timer = Timer("init main views", false)
        timer.schedule(object : TimerTask() {

            override fun run() {
                this@PhotoCollageActivity.runOnUiThread {
                }
            }
        }, 3000)
    }


    /**
     * Permissions are requested only while layoutRoot holds no views, so a view added with
     * addLayoutToRoot prevents the request; the scroll back to the top happens either way.
     */
    fun requestPermission() {
        val layoutRoot = this.findViewById<LinearLayout>(R.id.layoutRoot)
        if (layoutRoot.childCount == 0) {
            permissionApp?.requestPermission(this)
        }
        val scrollView = this.findViewById<ScrollView>(R.id.scroll)
        scrollView.scrollTo(0, 0)
    }

    /**
     * Receives every icon, button and strip tap; until it is set, the ?. calls make those taps do
     * nothing.
     */
    private var listener: OnMenuListener? = null
    fun setOnMenuListener(listener: OnMenuListener) {
        this.listener = listener
    }


    fun addLayoutToRoot(v: View) {
        val layoutRoot = this.findViewById<LinearLayout>(R.id.layoutRoot)
        layoutRoot.addView(v)
    }

    fun removeLayoutToRoot() {
        val layoutRoot = this.findViewById<LinearLayout>(R.id.layoutRoot)
        layoutRoot.removeAllViews()
    }

    /**
     * Without the collage permissions nothing is read and the strip keeps what it already shows;
     * if the folder does not exist, ReadFileLib never calls back.
     */
    fun setLibPath(path: String) {
        if (permissionApp!!.hasPermissions(this, *UtilView.PERMISSIONS_COLLAGE)) {
            ReadFileLib { it: ArrayList<ImageLib> ->
                updateUi(it)
                // Clearing and refilling keeps the list instance the adapter holds; updateUi runs
                // first, but its visibility change is only posted, so it is applied after this
                // refill.
                listImage?.clear()
                listImage?.addAll(it)
                // Results arrive on the main thread; the adapter and view updates are posted to
                // the strip's queue.
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                    adapter?.notifyDataSetChanged()
                    findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).requestLayout()
                    findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).invalidate()

                }

            }.readFile(path)
        }

    }

    /**
     * An empty list hides the photo strip and shows layoutNoPhotoMenu; otherwise the reverse. Both
     * changes are posted to the strip's queue.
     */
    fun updateUi(it: ArrayList<ImageLib>) {
        if (it.isEmpty()) {
            findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.layoutNoPhotoMenu).visibility = View.VISIBLE
            }
        } else {
            findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).post {
                findViewById<LinearLayout>(R.id.layoutNoPhotoMenu).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).visibility =
                    View.VISIBLE
            }
        }
    }


    private fun createAdapter() {
        listImage = ArrayList()
        // The click lambda passes the tapped ImageLib on; LinearLayoutManager(this) is vertical by
        // default, so its orientation is set to horizontal before it is attached.
        adapter = LibraryAdapter(listImage!!) {
            listener?.onItemLibClick(it)
        }
        val horizontalLayoutManager = LinearLayoutManager(this)
        horizontalLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).layoutManager =
            horizontalLayoutManager
        findViewById<RecyclerView>(R.id.recyclerViewMyPhotoMenu).adapter = adapter
    }

    private fun resize(imageView: ImageView, maxWidth: Int) {
        imageView.layoutParams.width = maxWidth
        // Keeps the drawable's aspect ratio: for maxWidth 300 and a drawable 400 wide and 200
        // high, height = 300*200/400 = 150, with integer division dropping any fraction.
        imageView.layoutParams.height =
            maxWidth * imageView.drawable.intrinsicHeight / imageView.drawable.intrinsicWidth
    }

}
