/*
 * Callback set that ListFeatures invokes, one method per feature label; an implementer receives a
 * call with no arguments when the matching item is tapped.
 */
package g3.fotor.interfaces;

/** One callback per item of ListFeatures. */
public interface OnListFeatures {
    void OnAutoFilter();
    void OnAutoChangeBackground();
    void OnBlurBackground();
    void OnColorSplash();
    void OnFrames();
    void OnSpiral();
    void OnEditor();
    void OnCollage();
    void OnAutoDoubleExposure();
    void OnDrip();
    void OnMirror();
    void OnTattoo();
    void OnCrown();
    void OnSky();
    void OnDoubleExposure();
    void OnBlender();
    void OnPortrait();
    void OnMotion();
    void OnPip();
    void OnEmoji();
    void OnAddText();
    void OnBrush();
    void onEmojiBackground();
}
