/*
 * Tests the more-apps strip against a local HTTP server that serve() sets up, with hits counting
 * every request. In the first test, the first launch's request fails and leaves its strip empty
 * with the loader shown. The second launch fetches two apps and stores the JSON under
 * DATA_MORE_APP. Once the server stops, a third launch fills from that stored JSON. In the second
 * test, a preseeded one-app cache is shown on five launches while
 * COUNT_REQUEST_UPDATE_LIST_MORE_APP rises from 1 to 5 with no request made. The sixth launch
 * fetches again and resets the counter to 0.
 */
package g3.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import g3.fotor.activity.MenuActivity;
import mylibsutil.util.SharePrefUtils;

/** Job 10: the more-apps strip from the loopback API, its cache, its sixth-launch refresh. */
public class MoreAppsTest extends AppTest {
    /**
     * Counts requests of both outcomes; the server's handler thread writes it and the waitFor
     * checks read it, so it is atomic.
     */
    private final AtomicInteger hits = new AtomicInteger();

    /** Serves stubs/api/more_app.json; the first `failures` requests get status 500. */
    private void serve(int failures) throws Exception {
        byte[] body = Files.readAllBytes(Paths.get("stubs/api/more_app.json"));
        // A request succeeds only when its count exceeds failures and its path is /more_app.json;
        // with serve(1) the first request sees hits 1, 1 > 1 is false, so it gets 500, and the
        // second sees 2 and gets 200 with the body. A length of -1 tells HttpExchange that no body
        // follows, matching the skipped write.
        AppConst.API_MORE_APP = serve("/", ex -> {
            boolean ok = hits.incrementAndGet() > failures && ex.getRequestURI().getPath().equals("/more_app.json");
            ex.sendResponseHeaders(ok ? 200 : 500, ok ? body.length : -1);
            if (ok) ex.getResponseBody().write(body);
            ex.close();
        }) + "/more_app.json";
    }

    private static RecyclerView strip(MenuActivity menu) {
        return menu.findViewById(R.id.listMoreAppsRecyclerView);
    }

    @Test
    public void listFillsFromServerThenFromCacheAndOpensTheStore() throws Exception {
        // One failure means the first launch's fetch gets 500 while the second launch's fetch
        // succeeds.
        serve(1);
        MenuActivity failed = AppFlow.launch();
        // Waiting for the first request before the second launch keeps the 500 on the first
        // screen, so each screen's state is known.
        AppFlow.waitFor(() -> hits.get() == 1);
        MenuActivity fetched = AppFlow.launch();
        AppFlow.waitFor(() -> strip(fetched).getAdapter() != null);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.loadingTopAppsMenu).getVisibility());
        assertNull(strip(failed).getAdapter());
        assertEquals(2, strip(fetched).getAdapter().getItemCount());
        assertEquals(View.GONE, fetched.findViewById(R.id.loadingTopAppsMenu).getVisibility());
        assertTrue(SharePrefUtils.getString("DATA_MORE_APP", "").contains("com.example.app2"));

        // With the server stopped, the third launch can only get its two items from the stored
        // DATA_MORE_APP string.
        server.stop(0);
        MenuActivity cached = AppFlow.launch();
        assertEquals(2, strip(cached).getAdapter().getItemCount());
        AppFlow.click(cached, "Example App Two");
        Intent store = AppFlow.next(cached);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.example.app2"));
    }

    @Test
    public void sixthLaunchWithACacheFetchesAgain() throws Exception {
        serve(0);
        // The cache holds one app and the server serves two, so an item count of 1 proves the
        // strip came from the cache.
        SharePrefUtils.putString("DATA_MORE_APP", "{\"list_app\":[{\"name\":\"Old\",\"package_name\":\"old\"}]}");
        for (int count = 1; count <= 5; count++) {
            assertEquals(1, strip(AppFlow.launch()).getAdapter().getItemCount());
            assertEquals(count, SharePrefUtils.getInt("COUNT_REQUEST_UPDATE_LIST_MORE_APP", -1));
        }
        assertEquals(0, hits.get());
        AppFlow.launch();
        // The counter going back to 0 marks the sixth-launch refresh as done, and only then are
        // the hit count and new cache checked.
        AppFlow.waitFor(() -> SharePrefUtils.getInt("COUNT_REQUEST_UPDATE_LIST_MORE_APP", -1) == 0);
        assertEquals(1, hits.get());
        assertTrue(SharePrefUtils.getString("DATA_MORE_APP", "").contains("com.example.app2"));
    }
}
