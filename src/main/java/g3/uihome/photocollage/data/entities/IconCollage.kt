/*
 * One home menu entry: a drawable resource id, its title text and a key.
 */
package g3.uihome.photocollage.data.entities

data class IconCollage(
    val icon: Int,
    val title: String,
    val key: String,
)
