/*
 * Declares a callback contract with one no-argument method per menu action plus one indexed item
 * click; implementers must supply every method, and the interface holds no state and imposes no
 * call order.
 */
package g3.uihome.photocollage;

public interface OnMenuListener {
    public void OnCrown();
    public void OnTattoo();
    public void OnMyPhoto();
    public void OnBrush();
    public void OnAddText();
    public void OnCollage();
    public void OnEditor();
    public void OnFrames();
    public void OnDrip();
    public void OnSpiral();
    public void OnPip();
    public void OnEmoji();
    public void OnViewAll();
    public void OnBlurBackground();
    public void OnMirror();
    public void OnPortrait();
    public void OnAutoChangeBackground();
    public void OnMotion();
    public void OnAutoFilter();
    public void OnDoubleExposure();
    public void OnBlender();
    public void OnSky();
    public void OnColorSplash();
    public void OnAutoDoubleExposure();
    public void OnRate();
    public void OnFeedback();
    public void OnPrivacy();
    public void OnAdsTopMenu();
    /**
     * The only callback carrying data; the interface sets no range for position, so implementers
     * must check it against their own list.
     */
    public void onItemLibClick(int position);
    public void onStory();
}
