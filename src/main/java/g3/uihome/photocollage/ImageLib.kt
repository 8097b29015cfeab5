/*
 * A named image path, which LibraryAdapter loads with Glide.
 */
package g3.uihome.photocollage

data class ImageLib(val name:String, val path:String)
