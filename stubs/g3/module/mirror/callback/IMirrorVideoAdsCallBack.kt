// Stand-in for the mirror feature module's watch-video callback (not served by any registry).
package g3.module.mirror.callback

fun interface IMirrorVideoAdsCallBack {
    fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit)
}
