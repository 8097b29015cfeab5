package g3.fotor;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** Every app test runs in Robolectric and leaves no process-wide state to the next one. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The test's own loopback server, if it started one; stopped after the test. */
    protected HttpServer server;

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

    /** Starts a loopback server answering `context` with `handler`; returns its address, path not included. */
    protected String serve(String context, HttpHandler handler) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(context, handler);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void forgetProcessState() throws Exception {
        if (server != null) server.stop(0);
        AppFlow.reset();
    }
}
