/*
 * Builds the feature menu into any ViewGroup from a static table. Each table row pairs a
 * ContinueWith value, a string resource and a method reference on OnListFeatures. initListFeatures
 * clears the container, skips rows whose value is in the hide list, and adds a padded TextView
 * that calls the row's method on the listener passed in.
 */
package g3.fotor.obj;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.Consumer;

import g3.crophoto.libsticker.myobject.ContinueWith;
import g3.fotor.R;
import g3.fotor.interfaces.OnListFeatures;

/**
 * Fills a container with one clickable label per feature; a click calls the matching
 * OnListFeatures method. Features whose ContinueWith value is listed as hidden are left out.
 */
public class ListFeatures {
    /**
     * One row of the table; action is an unbound method reference, so the same row works with any
     * OnListFeatures given to initListFeatures.
     */
    private static final class Feature {
        final ContinueWith value;
        final int label;
        final Consumer<OnListFeatures> action;

        Feature(ContinueWith value, int label, Consumer<OnListFeatures> action) {
            this.value = value;
            this.label = label;
            this.action = action;
        }
    }

    /**
     * The order here is the order on screen; a feature appears only if it has a row here, a method
     * in OnListFeatures and a ContinueWith constant.
     */
    private static final Feature[] FEATURES = {
            new Feature(ContinueWith.AUTO_FILTER, R.string.feature_auto_filter, OnListFeatures::OnAutoFilter),
            new Feature(ContinueWith.AUTO_CHANGER_BACKGROUND, R.string.feature_auto_background, OnListFeatures::OnAutoChangeBackground),
            new Feature(ContinueWith.BLUR_BACKGROUND, R.string.feature_blur_background, OnListFeatures::OnBlurBackground),
            new Feature(ContinueWith.COLOR_SPLASH, R.string.feature_color_splash, OnListFeatures::OnColorSplash),
            new Feature(ContinueWith.PHOTO_FRAMES, R.string.feature_frames, OnListFeatures::OnFrames),
            new Feature(ContinueWith.SPIRAL, R.string.feature_spiral, OnListFeatures::OnSpiral),
            new Feature(ContinueWith.PHOTO_EDITOR, R.string.feature_editor, OnListFeatures::OnEditor),
            new Feature(ContinueWith.PHOTO_COLLAGE, R.string.feature_collage, OnListFeatures::OnCollage),
            new Feature(ContinueWith.AUTO_DOUBLE_EXPOSURE, R.string.feature_auto_double_exposure, OnListFeatures::OnAutoDoubleExposure),
            new Feature(ContinueWith.DRIP, R.string.feature_drip, OnListFeatures::OnDrip),
            new Feature(ContinueWith.MIRROR, R.string.feature_mirror, OnListFeatures::OnMirror),
            new Feature(ContinueWith.TATTOO, R.string.feature_tattoo, OnListFeatures::OnTattoo),
            new Feature(ContinueWith.CROWN, R.string.feature_crown, OnListFeatures::OnCrown),
            new Feature(ContinueWith.SKY, R.string.feature_sky, OnListFeatures::OnSky),
            new Feature(ContinueWith.DOUBLE_EXPOSURE, R.string.feature_double_exposure, OnListFeatures::OnDoubleExposure),
            new Feature(ContinueWith.BLENDER, R.string.feature_blender, OnListFeatures::OnBlender),
            new Feature(ContinueWith.PORTRAIT, R.string.feature_portrait, OnListFeatures::OnPortrait),
            new Feature(ContinueWith.MOTION, R.string.feature_motion, OnListFeatures::OnMotion),
            new Feature(ContinueWith.PIP, R.string.feature_pip, OnListFeatures::OnPip),
            new Feature(ContinueWith.STICKER, R.string.feature_sticker, OnListFeatures::OnEmoji),
            new Feature(ContinueWith.TEXT, R.string.feature_text, OnListFeatures::OnAddText),
            new Feature(ContinueWith.BRUSH, R.string.feature_brush, OnListFeatures::OnBrush),
            new Feature(ContinueWith.EMOJI_BACKGROUND, R.string.feature_emoji_background, OnListFeatures::onEmojiBackground),
    };

    public void initListFeatures(Activity activity, int containerId, ArrayList<Integer> listHideOptionId,
                                 OnListFeatures listener) {
        ViewGroup container = activity.findViewById(containerId);
        // Clearing first lets the method be called again on the same container without doubling
        // the items.
        container.removeAllViews();
        // 12 dp converted to pixels and truncated; at density 2.75 this gives 33 px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (Feature feature : FEATURES) {
            // contains compares boxed Integers with equals, so the hide list must hold getValue()
            // ints, not ContinueWith objects or indexes into this table; duplicates and values
            // matching no row change nothing.
            if (listHideOptionId.contains(feature.value.getValue())) continue;
            TextView item = new TextView(activity);
            item.setText(feature.label);
            item.setPadding(padding, padding, padding, padding);
            // The lambda captures both the row and the listener, so a tap always reaches the
            // listener of the call that built the item.
            item.setOnClickListener(v -> feature.action.accept(listener));
            container.addView(item);
        }
    }
}
