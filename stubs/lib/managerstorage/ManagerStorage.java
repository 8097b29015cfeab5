// Stand-in for the maker's library lib.managerstorage (not served by any registry): fetches a URL's text.
package lib.managerstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ManagerStorage {
    /** Nothing to set up: each request runs on its own thread. */
    public static void init() {
    }

    /**
     * HTTP GET off the main thread. On the main thread: OnSuccessListener(body) for status 200,
     * OnFailListener() for any other status or error.
     */
    public static void getStringFromUrl(Context context, String url, OnGetStringFromUrlListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        main.post(listener::OnFailListener);
                        return;
                    }
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
                    }
                    String result = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    main.post(() -> listener.OnSuccessListener(result));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                main.post(listener::OnFailListener);
            }
        }).start();
    }
}
