// Stand-in for the maker's Firebase wrapper library lib.myfirebase (not served by any registry): events are logged; remote config answers with its defaults XML as JSON.
package lib.myfirebase;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.gson.JsonObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class MyFirebase {
    private static final String TAG = "MyFirebase";

    public static void sendEvent(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    /**
     * Hands the defaults map (key/value entries) to OnSuccess as one JSON object: "true"/"false"
     * become booleans, integers numbers, anything else strings.
     */
    public static void initFirebaseRemote(Context context, int xmlDefaults, boolean isRelease,
                                          OnFetch onFetch) {
        JsonObject json = new JsonObject();
        String key = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlDefaults)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("key")) {
                    key = parser.nextText().trim();
                } else if (parser.getName().equals("value")) {
                    String value = parser.nextText().trim();
                    if (value.equals("true") || value.equals("false")) {
                        json.addProperty(key, Boolean.parseBoolean(value));
                    } else if (value.matches("-?\\d+")) {
                        json.addProperty(key, Long.parseLong(value));
                    } else {
                        json.addProperty(key, value);
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            onFetch.OnFail();
            return;
        }
        onFetch.OnSuccess(json.toString());
    }
}
