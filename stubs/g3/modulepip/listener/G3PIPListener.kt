// Stand-in for the PIP feature module's click listener (not served by any registry).
package g3.modulepip.listener

interface G3PIPListener {
    fun onClickTab()
    fun onClickItemFilter()
    fun onClickItemPIP()
    fun onAddSticker()
    fun onAddText()
}
