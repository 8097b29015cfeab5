// Stand-in for the brush module's UtilsViewBrush (not served by any registry): reads the result photo's Uri.
package g3.module.brush.utils;

import android.content.Intent;
import android.net.Uri;

public class UtilsViewBrush {
    public static Uri getUri(Intent data) {
        return data.getData();
    }
}
