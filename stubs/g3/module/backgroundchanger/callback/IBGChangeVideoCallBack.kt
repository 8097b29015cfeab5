// Stand-in for the background-changer feature module's watch-video callback (not served by any registry).
package g3.module.backgroundchanger.callback

fun interface IBGChangeVideoCallBack {
    fun onWatchVideoCateClick(funCallAfterFinishWatchVideoAds: () -> Unit)
}
