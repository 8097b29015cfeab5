// Stand-in for the background-changer feature module's categories (not served by any registry).
package g3.module.backgroundchanger.enumcate

enum class BGChangeTypeCate { TYPE_COLOR, TYPE_BLUR, TYPE_GRADIENT, TYPE_EMOJI }
