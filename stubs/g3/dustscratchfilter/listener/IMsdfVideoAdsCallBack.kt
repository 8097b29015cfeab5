// Stand-in for the dust-scratch filter feature module's watch-video callback (not served by any registry).
package g3.dustscratchfilter.listener

fun interface IMsdfVideoAdsCallBack {
    fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit)
}
