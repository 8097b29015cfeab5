package g3.fotor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** Every app test runs in Robolectric and leaves no process-wide state to the next one. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A server running at the app's API addresses can't answer into a test: both point at a closed port. */
    @Before
    public void closeTheApis() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConst.API_MORE_APP = "http://127.0.0.1:" + port + "/more_app.json";
        AppConst.API_CONTROL_ADS = "http://127.0.0.1:" + port + "/control_ads.json";
    }

    @After
    public void forgetProcessState() throws Exception {
        AppFlow.reset();
    }
}
