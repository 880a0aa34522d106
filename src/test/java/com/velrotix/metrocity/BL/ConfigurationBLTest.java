/*
 * Runs ConfigurationBL and NotificationBL against a BackendServer started on port 8480 from
 * stubs/backend/data before each test and stopped after it. ConnectionManager is set online in
 * both setUp and tearDown, so the offline step of one test cannot carry into the next. The calls
 * under test answer through callbacks, so both tests poll: up to 500 rounds of a 20 ms sleep and a
 * drain of the Robolectric main looper, about ten seconds, until a callback has stored a value.
 */
package com.velrotix.metrocity.BL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.velrotix.core.utils.ConnectionManager;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * The configuration is fetched from the back end, then served from the cache for a day, or for as
 * long as the device is offline; the push token is registered with the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationBLTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        ConnectionManager.getInstance().setIsActiveConnection(true);
        server = BackendServer.start(8480, Paths.get("stubs/backend/data"));
    }

    @After
    public void tearDown() {
        // The caching test stops the server itself and sets the field to null, so this check
        // avoids stopping it a second time.
        if (server != null)
            server.stop();
        ConnectionManager.getInstance().setIsActiveConnection(true);
    }

    /** Waits for the first callback; returns the configuration, or null after onError. */
    private ConfigurationModel2 load() throws Exception {
        // Holds the model on success, the string "error" on failure and null while neither
        // callback has run, so one reference tells the three apart.
        AtomicReference<Object> result = new AtomicReference<>();
        ConfigurationBL.getConfiguration2(context, false, result::set, error -> result.set("error"));
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(20);
            // Callbacks posted to the main looper run only when Robolectric drains it, so each
            // round idles it after sleeping.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(result.get());
        // An error becomes null, which lets the caching test check a failed request with
        // assertNull.
        return result.get() instanceof ConfigurationModel2 ? (ConfigurationModel2) result.get() : null;
    }

    @Test
    public void configurationIsCachedForADayUnlessOffline() throws Exception {
        assertNotNull(load().getMenu());
        server.stop();
        server = null;
        // Fresh cache: no request.
        assertNotNull(load());

        // Writes the stored timestamp in yyyyMMdd form two days back, so on the 10th of a month it
        // stores the 8th and the cache is older than a day.
        Calendar twoDaysAgo = Calendar.getInstance();
        twoDaysAgo.add(Calendar.DAY_OF_MONTH, -2);
        GeneralBL.setSharedValue(context, "ConfigurationTimestamp", new SimpleDateFormat("yyyyMMdd").format(twoDaysAgo.getTime()));
        // Stale cache: a request, which fails with the server down.
        assertNull(load());

        // With the server still down and the cache still stale, going offline is expected to bring
        // back the cached configuration rather than an error.
        ConnectionManager.getInstance().setIsActiveConnection(false);
        assertNotNull(load());
    }

    @Test
    public void pushTokenIsRegisteredWithTheBackEnd() throws Exception {
        NotificationBL notifications = new NotificationBL(context);
        AtomicReference<Boolean> registered = new AtomicReference<>();
        notifications.register(registered::set);
        for (int i = 0; i < 500 && registered.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(registered.get());
        // The server keeps one registration per user and device, so exactly one entry is expected,
        // carrying the device's registration id as its token.
        List<JsonObject> registrations = server.pushRegistrations();
        assertEquals(1, registrations.size());
        assertEquals(notifications.getRegistrationId(context), registrations.get(0).get("token").getAsString());
    }
}
