/*
 * Checks the content screens: the news list with its web view, messages, the phone book with
 * search and row actions, and the More menu's web links. Most tests open a screen from a home tile
 * by name, wait until its list shows an exact number of rows, and compare row texts gathered with
 * Start.texts. The 360dp by 1000dp screen qualifier gives a tall window, since rows counts the
 * list's child views, that is, the rows actually laid out. One test restarts the back end on the
 * same port with a copy of the data whose news channel has no items, so the app's addresses stay
 * valid.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.logIn;
import static com.vallaza.uman.Start.pullDown;
import static com.vallaza.uman.Start.shown;
import static com.vallaza.uman.Start.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallaza.uman.fragments.UmanInnerMenuFragment;
import com.vallaza.uman.fragments.UmanMessagesFragment;
import com.vallaza.uman.fragments.UmanNewsFragment;
import com.vallaza.uman.fragments.UmanPhoneBookFragment;
import com.velrotix.metroui.fragments.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** News, messages, phone book and web links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ContentJobTest extends BackendTest {

    /**
     * The news node's three items in back-end order, their subtitles or plain-text descriptions,
     * and the first item's link opening in the web view.
     */
    @Test
    public void newsListsTheNodesItemsAndOpensOneInTheWebView() throws Exception {
        MainActivity main = Start.runToMainScreen();
        ListView list = rows(openFromHome(main, "News", UmanNewsFragment.class), R.id.list_view, 3);
        // One title is in a non-Latin script; it must come through unchanged.
        assertEquals(Arrays.asList("New playground opened", "עבודות בכביש הראשי", "Library hours extended"), texts(list, R.id.title));
        // the subtitle, or when blank the description without its HTML
        assertEquals(Arrays.asList("Park Ave", "Main St is closed at night this week.", "Open until 22:00"), texts(list, R.id.description));
        // LocalDate.toString gives the ISO form year-month-day, so the first item's date must read
        // as yesterday in that form.
        assertEquals(LocalDate.now().minusDays(1).toString(), texts(list, R.id.dateTime).get(0));

        list.getChildAt(0).performClick();
        WebFragment web = Start.waitFor(() -> shown(main, WebFragment.class));
        // The first item's link is the CMS info page on the local back end.
        assertEquals(server.url() + "/cms/pages/info.html", loadedUrl(web));
    }

    /**
     * A pull-down refresh after the news node's items are removed shows no_results and clears the
     * list.
     */
    @Test
    public void pullingDownReloadsTheNewsAndANodeWithoutItemsShowsNoResults() throws Exception {
        MainActivity main = Start.runToMainScreen();
        UmanNewsFragment news = openFromHome(main, "News", UmanNewsFragment.class);
        ListView list = rows(news, R.id.list_view, 3);

        // the back end now has the channel but no items; the day's cache is still fresh
        server.stop();
        server = BackendServer.start(Start.PORT, dataWithoutNews());
        pullDown(news.getView().findViewById(R.id.swipeRefreshLayout));
        assertEquals(main.getString(R.string.no_results), waitForTopAlert(main));
        // The list's adapter is removed rather than left showing the old rows.
        assertNull(list.getAdapter());
    }

    /**
     * A logged-in user's messages include those for her interest and neighbourhood; an emergency
     * message is red, with its body collapsed until tapped.
     */
    @Test
    public void messagesForTheUsersInterestsAndNeighbourhoodEmergencyInRed() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        ListView list = rows(openFromHome(main, "Messages", UmanMessagesFragment.class), R.id.messagesList, 4);
        List<String> titles = texts(list, R.id.messageTitle);
        // besides the general ones, those for her interest (sport) and her neighbourhood
        assertTrue(titles.containsAll(Arrays.asList("Football league sign-up", "Center: street party")));
        // The row is found by its title's index, which works because texts reads the titles from
        // the same child views in order.
        View storm = list.getChildAt(titles.indexOf("הודעה דחופה: סערה"));
        TextView body = storm.findViewById(R.id.messageBody);
        assertEquals(Color.RED, ((TextView) storm.findViewById(R.id.messageTitle)).getCurrentTextColor());
        // The body starts hidden and only a tap on the row shows it.
        assertEquals(View.GONE, body.getVisibility());
        storm.performClick();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertEquals("Stay indoors tonight.", body.getText().toString());
    }

    /**
     * First phone-book row: the call button dials, the navigate button opens the location, and the
     * info button shows details.
     */
    @Test
    public void phoneBookRowsDialNavigateAndShowInformation() throws Exception {
        MainActivity main = Start.runToMainScreen();
        ListView list = rows(openFromHome(main, "Phone book", UmanPhoneBookFragment.class), R.id.phoneBookList, 4);
        assertEquals(Arrays.asList("City hall", "מוקד עירוני", "Dana Cohen", "Community centre"), texts(list, R.id.phoneBookTitleName));
        View row = list.getChildAt(0);
        row.findViewById(R.id.phoneBookPhoneBtn).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in, rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04-7100000", dial.getDataString());
        row.findViewById(R.id.phoneBookNavBtn).performClick();
        // The geo URI carries the coordinates both as the centre and as the query, so a map app
        // marks that point.
        assertEquals("geo:48.749,30.221?q=48.749,30.221", shadowOf(main).getNextStartedActivity().getDataString());
        TextView info = row.findViewById(R.id.phoneBookInformation);
        row.findViewById(R.id.phoneBookInfo).performClick();
        assertEquals(View.VISIBLE, info.getVisibility());
        // The information text joins three lines with newline characters.
        assertEquals("Main St 1\n08:00-16:00\nReception", info.getText().toString());
    }

    /**
     * Search narrows the list, with matches at the start of a name placed before matches inside
     * it. An entry with no number has no call button.
     */
    @Test
    public void phoneBookSearchAndAnEntryWithoutANumber() throws Exception {
        MainActivity main = Start.runToMainScreen();
        UmanPhoneBookFragment book = openFromHome(main, "Phone book", UmanPhoneBookFragment.class);
        ListView list = rows(book, R.id.phoneBookList, 4);
        SearchView search = book.getView().findViewById(R.id.phonebookSearchView);
        search.setQuery("Cox", false);
        // A query that matches nothing leaves no rows; the filtering is waited for because it is
        // not applied at once.
        Start.waitFor(() -> list.getChildCount() == 0 ? true : null);
        // names starting with the text first, then those holding it
        search.setQuery("Co", false);
        // With "Co", "Community centre" starts with the text and "Dana Cohen" only contains it,
        // which gives the expected order.
        Start.waitFor(() -> list.getChildCount() == 2 ? true : null);
        assertEquals(Arrays.asList("Community centre", "Dana Cohen"), texts(list, R.id.phoneBookTitleName));

        // no number: no call button to dial
        View noNumber = list.getChildAt(0);
        // The first filtered row is the entry without a number: its phone text is empty and its
        // call button is gone.
        assertEquals("", ((TextView) noNumber.findViewById(R.id.phoneBookPhone)).getText().toString());
        assertEquals(View.GONE, noNumber.findViewById(R.id.phoneBookPhoneBtn).getVisibility());

        // Clearing the query brings back all four rows.
        search.setQuery("", false);
        Start.waitFor(() -> list.getChildCount() == 4 ? true : null);
    }

    /**
     * A More-menu link either opens in the app's web view, or, with target "_system", is handed to
     * another app through ACTION_VIEW.
     */
    @Test
    public void webLinksOpenInTheWebViewOrInAnotherApp() throws Exception {
        MainActivity main = Start.runToMainScreen();
        Start.fromDrawer(main, "More");
        UmanInnerMenuFragment more = Start.waitFor(() -> shown(main, UmanInnerMenuFragment.class));
        tap(more, "About the city");
        WebFragment web = Start.waitFor(() -> shown(main, WebFragment.class));
        assertEquals(server.url() + "/cms/pages/info.html", loadedUrl(web));

        // Back returns to the More menu, which is looked up again because it is shown anew.
        main.onBackPressed();
        more = Start.waitFor(() -> shown(main, UmanInnerMenuFragment.class));
        // target "_system": another app
        tap(more, "City website");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The same CMS page address is handed to another app instead of the web view.
        assertEquals(server.url() + "/cms/pages/info.html", view.getDataString());
    }

    /**
     * The home screen's fragment sits in R.id.activity; its grid tile with the given name is
     * tapped, and the screen of the given type is awaited.
     */
    private static <T extends Fragment> T openFromHome(MainActivity main, String name, Class<T> type) throws Exception {
        GridView grid = main.getSupportFragmentManager().findFragmentById(R.id.activity).getView().findViewById(R.id.grid);
        Start.tapTile(grid, name);
        return Start.waitFor(() -> shown(main, type));
    }

    /**
     * Waits for the inner menu's tiles before tapping one by name. The trailing wait's supplier is
     * never null, so it ends on its first check.
     */
    private static void tap(Fragment innerMenu, String name) throws Exception {
        GridView grid = innerMenu.getView().findViewById(R.id.menu_grid);
        Start.waitFor(() -> grid.getChildCount() > 0 ? true : null);
        Start.tapTile(grid, name);
        Start.waitFor(() -> true);
    }

    /** The fragment's list once it shows the given number of rows. */
    private static ListView rows(Fragment fragment, int listId, int count) throws Exception {
        // Both conditions are needed: the row count alone could match before the adapter is set.
        ListView list = fragment.getView().findViewById(listId);
        Start.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count ? true : null);
        return list;
    }

    /**
     * The web view's last loaded URL, as recorded by Robolectric's shadow.
     */
    private static String loadedUrl(WebFragment web) {
        return shadowOf((WebView) web.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Returns the top alert's title once the alert is visible; null keeps the wait going while it
     * is hidden.
     */
    private static String waitForTopAlert(MainActivity main) throws Exception {
        View alert = main.findViewById(R.id.topAlert);
        return Start.waitFor(() -> alert.getVisibility() == View.VISIBLE
                ? ((TextView) alert.findViewById(R.id.alertTitle)).getText().toString() : null);
    }

    /**
     * Pull-to-refresh: the layout hands a pull to its listener when its spinner's animation ends,
     * which needs drawn frames that Robolectric doesn't make; so the listener is called here.
     */

    /** The shipped data with the news node's items taken away. */
    private static Path dataWithoutNews() throws Exception {
        // Every JSON file from the shipped data folder is copied into a fresh temporary folder, so
        // the shipped files stay untouched.
        Path dir = Files.createTempDirectory("data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(Start.DATA), "*.json")) {
            for (Path f : files) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        // Only the "400" node's Items are replaced with an empty array. The node itself stays, so
        // the channel still exists but has nothing in it.
        JsonObject news = JsonParser.parseString(Files.readString(dir.resolve("news.json"))).getAsJsonObject();
        news.getAsJsonObject("400").add("Items", new JsonArray());
        Files.writeString(dir.resolve("news.json"), news.toString());
        return dir;
    }
}
