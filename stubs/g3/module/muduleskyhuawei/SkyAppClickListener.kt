// Stand-in for the sky feature module's click listener (not served by any registry).
package g3.module.muduleskyhuawei

interface SkyAppClickListener {
    fun onShowAdsElementAppSky()
    fun onShowAdsFilterAppSky()
    fun onShowAdsOverlayAppSky()
    fun onShowAdsAppSky()
    fun onTextSkyAppClick()
    fun onStickerSkyClick()
    fun onSkyAppClick()
    fun onFilterSkyAppClick()
    fun onOverlaySkyAppClick()
    fun onElementSkyAppClick()
    fun onSaveSkyAppClick()
    fun onItemAdapterSkyAppClick(position: Int, data: String)
    fun onItemAdapterFilterAppClick(position: Int, data: String)
    fun onItemAdapterOverlayAppClick(position: Int, data: String)
    fun onItemAdapterElementAppClick(position: Int, data: String)
}
