/*
 * Checks the rule that decides when cached data must be reloaded, and reading a stored copy back.
 * shouldReload takes the data key, the key of a stored date and a maximum age in days. The answer
 * depends on whether data exists, on that date's age, and on the connection state.
 */
package com.velrotix.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigurationManager.class)
public class CacheManagerTest {

    @Test
    public void cachedDataExpiresAfterTheGivenDaysUnlessOffline() {
        ConfigurationManager app = (ConfigurationManager) RuntimeEnvironment.getApplication();
        ConnectionManager.getInstance().setIsActiveConnection(true);
        // With nothing cached yet, a reload is needed.
        assertTrue(app.shouldReload("cfg", "cfgDate", 1));

        CacheManager.getInstance().putObj("cfg", "{}".getBytes(), app);
        app.setCacheTime("cfgDate");
        // The cache was stamped today, so a one-day limit has not passed.
        assertFalse(app.shouldReload("cfg", "cfgDate", 1));

        Calendar threeDaysAgo = Calendar.getInstance();
        threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);
        // The date is stored as yyyyMMdd three days back: a limit of 3 days means expired, a limit
        // of 4 does not.
        ConfigurationManager.setSharedValue(app, "cfgDate", new SimpleDateFormat("yyyyMMdd").format(threeDaysAgo.getTime()));
        assertTrue(app.shouldReload("cfg", "cfgDate", 3));
        assertFalse(app.shouldReload("cfg", "cfgDate", 4));

        ConnectionManager.getInstance().setIsActiveConnection(false);
        // Offline, the expired cache is kept rather than reloaded.
        assertFalse(app.shouldReload("cfg", "cfgDate", 3));
    }

    @Test
    public void storedCopyIsReadWhenNotInMemory() throws Exception {
        ConfigurationManager app = (ConfigurationManager) RuntimeEnvironment.getApplication();
        String key = "http://127.0.0.1/media/a.png?size=2";
        IOManager.getInstance().set(app, "[1]".getBytes(), key);
        // The copy written through IOManager is found by CacheManager; a key that was never stored
        // yields an empty string, not null.
        assertEquals("[1]", CacheManager.getInstance().getJsonObj(app, key));
        assertEquals("", CacheManager.getInstance().getJsonObj(app, "never stored"));
    }
}
