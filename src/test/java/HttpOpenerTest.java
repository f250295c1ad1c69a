/*
 * Tests HttpOpener against a local HttpServer. open must follow a relative 302 and return a
 * connection that answers 200 with the body. openFollowingRedirects must follow a 307 whose
 * absolute Location leads on to that same relative redirect. open(null) must return null. serve is
 * also used by PassageMIDletTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetSocketAddress;

import javax.microedition.io.HttpConnection;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class HttpOpenerTest {
    /** Serves body at /text, behind /relative (302 to "/text") and /absolute (307 to the full /relative URL). */
    static HttpServer serve(String body) throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back to build the
        // absolute Location.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", e -> {
            String path = e.getRequestURI().getPath();
            byte[] bytes = body.getBytes("UTF-8");
            if (!path.equals("/text"))
                e.getResponseHeaders().set("Location", path.equals("/relative") ? "/text" : base + "/relative");
            // /text answers 200 with the body, /relative answers 302 and every other path answers
            // 307, each carrying the same body bytes.
            e.sendResponseHeaders(path.equals("/text") ? 200 : path.equals("/relative") ? 302 : 307, bytes.length);
            e.getResponseBody().write(bytes);
            e.close();
        });
        server.start();
        return server;
    }

    private static String body(HttpConnection conn) throws Exception {
        assertEquals(HttpConnection.HTTP_OK, conn.getResponseCode());
        byte[] buf = new byte[100];
        // A single read into a 100-byte buffer, so the served body must arrive at once and fit.
        int n = conn.openInputStream().read(buf);
        conn.close();
        return new String(buf, 0, n, "UTF-8");
    }

    @Test
    public void followsRelativeAndAbsoluteRedirectsToAnOpenConnection() throws Exception {
        HttpServer server = serve("the passage");
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("the passage", body(HttpOpener.open(base + "/relative")));
            // Two hops: /absolute gives 307 to /relative, which gives 302 to /text.
            assertEquals("the passage", body(HttpOpener.openFollowingRedirects(base + "/absolute", null)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nullUrlReturnsNull() throws Exception {
        assertNull(HttpOpener.open(null));
    }
}
