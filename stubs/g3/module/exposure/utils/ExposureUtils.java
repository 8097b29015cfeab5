// Stand-in for the double-exposure module's ExposureUtils (not served by any registry): opens ExposureActivity and
// reads its result photo's Uri.
package g3.module.exposure.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import g3.module.exposure.ui.ExposureActivity;

public class ExposureUtils {
    public static void startDoubleExposure(String path, Activity activity) {
        Intent intent = new Intent(activity, ExposureActivity.class);
        intent.putExtra("PATH", path);
        activity.startActivityForResult(intent, 2002);
    }

    public static Uri getUri(Intent data) {
        return data.getData();
    }
}
