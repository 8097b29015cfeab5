/*
 * Holds host-supplied ad callbacks and timing values in static fields so other modules can trigger
 * ads through one shared entry point. The host must call init first. Each static method then
 * forwards to the matching stored function with !!, so any call made before init throws a
 * NullPointerException. The showInterstitial overloads fill in an empty continuation, a time type
 * of 0, or both, when the caller omits them.
 */
package g3.moduleconnectlibwithads

import android.util.Log
import android.widget.LinearLayout

class InstanceConnectLibWithAds {
    companion object {
        private var getTime: (((() -> Int), (() -> Int), (() -> Int)) -> Unit)? = null
        private var showInterstitial: (((() -> Unit), Int) -> Unit)? = null
        private var getIsShowLoadingVideo: (() -> Boolean)? = null
        private var showVideo: ((() -> Unit) -> Unit)? = null
        private var loadNative: ((LinearLayout?, Int) -> Unit)? = null
        @JvmField
        var time30s: Int = 0
        @JvmField
        var time60s: Int = 0
        @JvmField
        var time90s: Int = 0

        const val native180 = 1
        const val nativeLager = 2
        @JvmField
        var nativeSmall = 0

        fun init(
            loadNative: (LinearLayout?, Int) -> Unit,
            showInterstitial: ((() -> Unit), Int) -> Unit,
            showVideo: ((() -> Unit) -> Unit),
            getIsShowLoadingVideo: (() -> Boolean)?,
            time30s: Int?, time60s: Int?, time90s: Int?
        ) {
            // Each init call overwrites the callbacks from any earlier init, so the last call
            // wins.
            this.loadNative = loadNative
            this.showInterstitial = showInterstitial
            this.showVideo = showVideo
            this.getIsShowLoadingVideo = getIsShowLoadingVideo
            // All three timing arguments are nullable, but !! makes init throw if any of them is
            // null.
            this.time30s = time30s!!
            this.time60s = time60s!!
            this.time90s = time90s!!
        }

        @JvmStatic
        fun isShowLoadingVideo(): Boolean? {
            // The function is nullable in init, so this call also throws if init was given null.
            return getIsShowLoadingVideo!!.invoke()
        }

        @JvmStatic
        fun loadAdsNative(layoutAds: LinearLayout?, adsSize: Int) {
            loadNative!!.invoke(layoutAds, adsSize)
        }

        @JvmStatic
        fun showInterstitial() {
            // Passes an empty continuation and time type 0, the same defaults the other overloads
            // use.
            showInterstitial!!.invoke({}, 0)
        }

        @JvmStatic
        fun showInterstitial(interfaceOnContinue: () -> Unit) {
            showInterstitial!!.invoke(interfaceOnContinue, 0)
        }

        @JvmStatic
        fun showInterstitialWithTime(typeTime: Int) {
            showInterstitial!!.invoke({}, typeTime)
        }

        @JvmStatic
        fun showInterstitialWithTime(interfaceOnContinue: () -> Unit, typeTime: Int) {
            Log.d("WithAds", "showInterstitialWithTime = $typeTime")
            Log.d("WithAds", "showInterstitial = $showInterstitial")
            showInterstitial!!.invoke(interfaceOnContinue, typeTime)
        }

        @JvmStatic
        fun showVideo(interfaceOnContinue: () -> Unit) {
            showVideo!!.invoke(interfaceOnContinue)
        }

    }

}
