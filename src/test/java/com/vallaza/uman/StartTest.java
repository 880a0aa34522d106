/*
 * Drives the app from its splash screen to the main screen, then checks that the home page shows
 * the stub configuration's components. The expected list is rebuilt straight from
 * configuration.json: only components flagged Promoted, in ascending SortOrder, compared by name
 * with the grid adapter's items. A second DownloadAppData is then run by hand, and its completion
 * callback's first argument is caught in an array and polled with Start.waitFor.
 */
package com.vallaza.uman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallaza.uman.fragments.UmanMainPageFragment;
import com.velrotix.metrocity.loaders.DownloadAppData;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends BackendTest {

    @Test
    public void splashOpensMainScreenWithHomePageOfTheConfiguration() throws Exception {
        // Returns only once the home grid has at least one child, so the adapter below is already
        // filled.
        MainActivity main = Start.runToMainScreen();

        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity);
        assertEquals(UmanMainPageFragment.class, home.getClass());

        JsonObject menu;
        try (Reader reader = new FileReader(Start.DATA + "/configuration.json")) {
            menu = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("Menu");
        }
        List<JsonObject> promoted = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("Components")) {
            JsonObject c = e.getAsJsonObject();
            // A component without the Promoted key counts as not promoted.
            if (c.has("Promoted") && c.get("Promoted").getAsBoolean()) {
                promoted.add(c);
            }
        }
        // Sorting a copy keeps the expectation independent of the file's own order; the grid must
        // match this order exactly.
        promoted.sort(Comparator.comparingInt(c -> c.get("SortOrder").getAsInt()));
        List<String> expected = new ArrayList<>();
        for (JsonObject c : promoted) {
            expected.add(c.get("Name").getAsString());
        }

        GridView grid = home.getView().findViewById(R.id.grid);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            shown.add(((ConfigurationComponent) grid.getAdapter().getItem(i)).getName());
        }
        assertEquals(expected, shown);
        // no TikToshav setting, so no menu item marks it as supported
        assertFalse(UtilsConfigurationManager.getInstance().isSupportTikToshav());

        // the download hands on the configuration's tracking id when it ends
        String[] trackingId = new String[1];
        // A one-slot array lets the lambda write the id; waitFor polls it until it is non-null.
        new DownloadAppData(main, null, (id, hasSplash) -> trackingId[0] = id, null).startDownload(null, false);
        assertEquals("UA-0000000-1", Start.waitFor(() -> trackingId[0]));
    }
}
