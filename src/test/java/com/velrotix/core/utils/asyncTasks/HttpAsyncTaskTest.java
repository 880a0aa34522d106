/*
 * Starts a real HTTP server on a free local port, and each test posts one JSON body to it through
 * HttpAsyncTask. The server's handler records the request body and the scope header, then answers
 * with the status and text that post() set just before. Each answer is routed to one of three
 * callbacks, which add tagged strings to a list, so a test can check both which callback ran and
 * with what text.
 */
package com.velrotix.core.utils.asyncTasks;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velrotix.core.R;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.ConnectionManager;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HttpAsyncTask POSTs JSON to a local server and routes each answer to the right callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigurationManager.class)
public class HttpAsyncTaskTest {
    /**
     * Port 0 is used at creation, so post() reads the actual port from getAddress().
     */
    private HttpServer server;
    private Context context;
    /**
     * These fields are volatile because the handler runs on the server's thread while the test
     * thread reads them; requestBody stays null until a request arrives.
     */
    private volatile int status;
    private volatile String reply;
    private volatile String requestBody;
    private volatile String scopeHeader;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestBody = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            scopeHeader = exchange.getRequestHeaders().getFirst("scope");
            byte[] out = reply.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // Requests are sent only while the connection is marked active; the offline test turns
        // this off.
        ConnectionManager.getInstance().setIsActiveConnection(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs one POST answered with status/reply; returns the callbacks' calls in order. */
    private List<String> post(int status, String reply) throws Exception {
        this.status = status;
        this.reply = reply;
        List<String> calls = new ArrayList<>();
        // The constructor takes callbacks for success, for error text, and for a raw body used on
        // a custom error, with null in the second position.
        HttpAsyncTask task = new HttpAsyncTask(context,
                body -> calls.add("ok:" + body), null,
                msg -> calls.add("error:" + msg),
                raw -> calls.add("custom:" + raw));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/x";
        task.execute(new HttpAsyncTaskModel(url, "{\"a\":1}", HttpEntities.JSON));
        // get blocks until the background request ends; idling the main looper then runs the
        // callbacks posted to it.
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void okSendsJsonWithScopeAndDeliversBody() throws Exception {
        assertEquals(Arrays.asList("ok:{\"id\":5}"), post(200, "{\"id\":5}"));
        assertEquals("{\"a\":1}", requestBody);
        assertEquals(context.getString(R.string.scope), scopeHeader);
    }

    @Test
    public void badRequestShowsServerMessageOrModelState() throws Exception {
        assertEquals(Arrays.asList("error:Wrong code"), post(400, "{\"message\":\"Wrong code\"}"));
        // A modelState map is rendered as a star, the message and a blank line for each entry; a
        // non-JSON body falls back to error_general.
        assertEquals(Arrays.asList("error:* Required\n\n"), post(400, "{\"modelState\":{\"email\":[\"Required\"]}}"));
        assertEquals(Arrays.asList("error:" + context.getString(R.string.error_general)), post(400, "not json"));
    }

    @Test
    public void unauthorizedAndConflictGetTheirOwnTexts() throws Exception {
        assertEquals(Arrays.asList("error:" + context.getString(R.string.error_401)), post(401, ""));
        assertEquals(Arrays.asList("error:" + context.getString(R.string.register_conflict)), post(409, "x"));
    }

    @Test
    public void lengthRequiredPassesRawBodyToCustomErrorOnly() throws Exception {
        // Status 411 reaches only the custom callback, with the body untouched.
        assertEquals(Arrays.asList("custom:{\"code\":7}"), post(411, "{\"code\":7}"));
    }

    @Test
    public void offlineSendsNothingAndReportsNoConnection() throws Exception {
        ConnectionManager.getInstance().setIsActiveConnection(false);
        // Offline, the task reports error_408 without contacting the server, so requestBody stays
        // null.
        assertEquals(Arrays.asList("error:" + context.getString(R.string.error_408)), post(200, "{}"));
        assertNull(requestBody);
    }
}
