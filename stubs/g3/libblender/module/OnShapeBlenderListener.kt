// Stand-in for the blender feature module's shape listener (not served by any registry).
package g3.libblender.module

interface OnShapeBlenderListener {
    fun onItemClick()
}
