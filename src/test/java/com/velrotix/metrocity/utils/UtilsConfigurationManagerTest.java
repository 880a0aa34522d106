/*
 * Checks the application object Robolectric creates: it must be the UtilsConfigurationManager
 * singleton, start with an empty street list from StreetsBL and a saved version, and drop a login
 * once its stored timestamp is old.
 */
package com.velrotix.metrocity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrotix.core.utils.ConnectionManager;
import com.velrotix.metrocity.BL.StreetsBL;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsConfigurationManagerTest {

    @Test
    public void applicationStartsWithItsDatabase() {
        UtilsConfigurationManager app = (UtilsConfigurationManager) RuntimeEnvironment.getApplication();
        assertSame(app, UtilsConfigurationManager.getInstance());
        // onCreate set up Realm and recorded the version it migrated to.
        assertTrue(StreetsBL.getStreetsDM().isEmpty());
        assertFalse(app.getSharedValue("SAVED_VERSION", "").isEmpty());
    }

    @Test
    public void loginLastsUntilTheTokenExpiresThenLogsOut() throws Exception {
        UtilsConfigurationManager app = (UtilsConfigurationManager) RuntimeEnvironment.getApplication();
        ConnectionManager.getInstance().setIsActiveConnection(true);
        app.setToken("abc", 3600, "Bearer");
        app.setIsLoggedIn(true);
        // The stored Token value joins the type and the token with a space.
        assertEquals("Bearer abc", app.getSharedValue("Token", ""));
        assertTrue(app.isLoggedIn());

        BackendServer server = BackendServer.start(8480, Paths.get("stubs/backend/data"));
        try {
            // A timestamp far in the past, in the fourteen-digit yyyyMMddHHmmss form, which
            // isLoggedIn is expected to see as past the token's lifetime.
            app.setSharedValue("TokenTimeStamp", "20200101000000");
            assertFalse(app.isLoggedIn());
            // The expired login is ended on the server and then locally.
            for (int i = 0; i < 500 && app.getSharedValue("IsLoggedIn", "").equals("1"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("0", app.getSharedValue("IsLoggedIn", ""));
        } finally {
            // Stopping in finally frees port 8480 even when an assertion fails, since the other
            // tests start their server on the same port.
            server.stop();
        }
    }
}
