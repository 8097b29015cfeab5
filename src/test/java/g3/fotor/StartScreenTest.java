/*
 * Tests the first launch of the home screen. It asserts that the loading overlay is gone and
 * isHideLoading is set. It checks that image-read and notification permissions were requested,
 * that eight feature tiles are shown and that the Sky label is on screen. screen() then prints a
 * text dump of the visible view tree. That dump walks ViewGroups child by child and scrolls each
 * RecyclerView through its items, so items off screen are listed too.
 */
package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import g3.fotor.activity.MenuActivity;

/** Job 1: the launcher opens the home screen, the loading overlay fades out and the permissions are asked. */
public class StartScreenTest extends AppTest {

    @Test
    public void startOpensHomeAndAsksPermissions() {
        MenuActivity menu = AppFlow.launch();
        assertEquals(View.GONE, menu.findViewById(R.id.llLoadingSplash).getVisibility());
        assertTrue(menu.isHideLoading);
        // The requested permissions are taken from the activity's last request, and the list
        // itself is the failure message, so a mismatch shows what was asked.
        List<String> asked = Arrays.asList(shadowOf(menu).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)));
        RecyclerView tiles = menu.findViewById(R.id.rcItemMenu);
        // The feature menu is expected to hold exactly eight tiles.
        assertEquals(8, tiles.getAdapter().getItemCount());
        assertNotNull(AppFlow.withText(AppFlow.root(menu), menu.getString(R.string.feature_sky)));
        // Prints the dump for reading in the test output; nothing asserts on it.
        System.out.println(screen(menu));
    }

    /** Each visible view's id name and text, one per line: what shows on the screen (strips scrolled through). */
    public static String screen(Activity activity) {
        // The header names the activity class, and the tree dump is appended starting at the root
        // with no indent.
        StringBuilder out = new StringBuilder("Screen of " + activity.getClass().getSimpleName() + ":\n");
        dump(AppFlow.root(activity), activity.getResources(), "", out);
        return out.toString();
    }

    private static void dump(View view, Resources res, String indent, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden layouts
        // leave no trace in the dump.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id get an empty name instead of a resource lookup.
        String id = view.getId() == View.NO_ID ? "" : idName(res, view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view is printed only if it has an id name or text, but its children are still visited
        // below with two more spaces of indent, so the nesting stays readable.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        }
        if (view instanceof RecyclerView) {
            // A strip shows its items as the user scrolls it: each item, brought into view in turn.
            RecyclerView strip = (RecyclerView) view;
            // A strip with no adapter counts as zero items and prints nothing beneath it.
            int count = strip.getAdapter() == null ? 0 : strip.getAdapter().getItemCount();
            for (int position = 0; position < count; position++) {
                // A RecyclerView only lays out the items near the visible area, so each position
                // is scrolled to and given 50 ms before findViewByPosition is asked for its view.
                strip.scrollToPosition(position);
                AppFlow.settle(50);
                dump(strip.getLayoutManager().findViewByPosition(position), res, indent + "  ", out);
            }
            // Scrolling back to position 0 leaves the strip as the user would first see it after
            // the dump.
            strip.scrollToPosition(0);
            AppFlow.settle(50);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), res, indent + "  ", out);
        }
    }

    private static String idName(Resources res, int id) {
        try {
            // getResourceEntryName throws NotFoundException for ids that are not in the resources,
            // such as ids set at run time; these print with no name.
            return "#" + res.getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
