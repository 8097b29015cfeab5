// Stand-in for the maker's AdMob wrapper library lib.admob (not served by any registry): no ad network is reachable, so every load reports "no fill" and nothing is ever loaded.
package lib.admob

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAdCallback

class MyAdMob {
    companion object {
        fun setRelease(release: Boolean) {}

        fun init(activity: Activity, appId: String) {}

        fun loadNativeSizeLager(activity: Activity, layout: LinearLayout, view: View?, id: String,
                                layoutRes: Int, adListener: AdListener?) {
            adListener?.onAdFailedToLoad(LoadAdError("no fill"))
        }

        @JvmOverloads
        fun loadNativeSizeSmall(activity: Activity, layout: LinearLayout, view: View?, id: String,
                                adListener: AdListener? = null) {
            adListener?.onAdFailedToLoad(LoadAdError("no fill"))
        }

        fun reloadInterstitial(activity: Activity, id: String, adListener: AdListener?) {
            adListener?.onAdFailedToLoad(LoadAdError("no fill"))
        }

        fun isLoadedInterstitial() = false

        fun showInterstitial(adListener: AdListener) {}

        /** The video never loads: the failure message is shown and the callback is not called. */
        fun loadVideoAndShow(activity: Activity, id: String, message: String, callback: RewardedAdCallback) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun isShowLoadingVideo() = false
    }
}
