// Stand-in for the sticker library's ContinueWith (not served by any registry): the features a saved photo can
// continue with; each value is distinct.
package g3.crophoto.libsticker.myobject

enum class ContinueWith(val value: Int) {
    NONE(0), PHOTO_EDITOR(1), PHOTO_COLLAGE(2), PHOTO_FRAMES(3), POST_STORY(4), TATTOO(5), CROWN(6), STICKER(7),
    TEXT(8), SKY(9), MOTION(10), SPIRAL(11), COLOR_SPLASH(12), BLUR_BACKGROUND(13), BRUSH(14), DRIP(15),
    PORTRAIT(16), EMOJI_BACKGROUND(17), MIRROR(18), AUTO_FILTER(19), AUTO_CHANGER_BACKGROUND(20),
    DOUBLE_EXPOSURE(21), AUTO_DOUBLE_EXPOSURE(22), BLENDER(23), PIP(24)
}
