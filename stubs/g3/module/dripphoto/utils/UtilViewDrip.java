// Stand-in for the drip module's UtilViewDrip (not served by any registry): reads the result photo's Uri.
package g3.module.dripphoto.utils;

import android.content.Intent;
import android.net.Uri;

public class UtilViewDrip {
    public static Uri getUri(Intent data) {
        return data.getData();
    }
}
