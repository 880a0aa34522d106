/*
 * Robolectric tests that start the app against the BackendServer set up by BackendTest and check
 * the home carousel, the side drawer, an inner menu, the fragment each menu category builds, and
 * the splash alerts when downloads fail. Most steps are asynchronous, so the tests poll with
 * Start.waitFor. Its lambdas return null while the condition fails, and the first non-null value
 * they return becomes waitFor's result. The two private helpers read the fragment in the main
 * content container and tap drawer rows by their flat list position.
 */
package com.vallaza.uman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;

import backend.BackendServer;

import com.vallaza.uman.fragments.UmanEventListFragment;
import com.vallaza.uman.fragments.UmanInnerMenuFragment;
import com.vallaza.uman.fragments.UmanMainPageFragment;
import com.vallaza.uman.fragments.UmanMessagesFragment;
import com.vallaza.uman.fragments.UmanNewTicketFragment;
import com.vallaza.uman.fragments.UmanNewsFragment;
import com.vallaza.uman.fragments.UmanPhoneBookFragment;
import com.velrotix.jerusalem.SplashActivity;
import com.velrotix.jerusalem.fragments.BenefitsFragment;
import com.velrotix.jerusalem.fragments.TicketsFragment;
import com.velrotix.metrocity.models.DM.PromotedItemsDM;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.fragments.BeachesFragment;
import com.velrotix.metroui.fragments.MapFragment;
import com.velrotix.metroui.fragments.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Issue 8: start, home page, side menu and inner menus. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndMenuJobTest extends BackendTest {

    @Test
    public void drawerOpensScreensOverTheHomePage() throws Exception {
        final MainActivity main = Start.runToMainScreen();
        ViewPager carousel = shown(main).getView().findViewById(R.id.pager);
        // Three carousel pages are expected, one per promoted item the back end serves.
        assertEquals(3, carousel.getAdapter().getCount()); // promotedItems.json, node 200

        main.findViewById(R.id.menu_btn).performClick();
        final DrawerLayout drawer = main.findViewById(R.id.parent);
        // The poll ends once the drawer reports open at the start edge; under Robolectric the
        // slide only advances because computeScroll is called inside the poll.
        Start.waitFor(() -> {
            drawer.computeScroll(); // what each drawn frame does while the drawer slides
            return drawer.isDrawerOpen(GravityCompat.START) ? true : null;
        });
        ExpandableListView list = main.findViewById(R.id.list);
        List<String> entries = new ArrayList<>();
        // Only top-level groups are read, not their children, so the 14 counts top-level drawer
        // entries.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            entries.add(((ConfigurationComponent) list.getExpandableListAdapter().getGroup(i)).getName());
        }
        assertEquals(14, entries.size());
        assertFalse(entries.contains("Tenders")); // HideInNavigation

        // With no group expanded above it, the group's index in entries equals its flat position,
        // and once it is expanded its children take the flat positions directly below it.
        int group = entries.indexOf("City services");
        tap(list, group);
        assertTrue(list.isGroupExpanded(group));
        tap(list, group + 1); // its first child, "Emergency numbers"
        Start.waitFor(() -> shown(main) instanceof UmanPhoneBookFragment ? true : null);
        // Choosing a screen from the drawer also closes it, which main.isOpen reflects.
        assertFalse(main.isOpen);

        main.findViewById(R.id.menu_btn).performClick();
        tap(list, entries.indexOf("More"));
        // The poll returns the inner menu fragment itself so the grid and header checks below can
        // use its view.
        final Fragment inner = Start.waitFor(() -> shown(main) instanceof UmanInnerMenuFragment ? shown(main) : null);
        assertEquals(2, ((GridView) inner.getView().findViewById(R.id.menu_grid)).getAdapter().getCount());
        // The header image loads asynchronously, so the poll ends only once the ImageView holds a
        // BitmapDrawable.
        Start.waitFor(() -> ((ImageView) inner.getView().findViewById(R.id.header_bg)).getDrawable() instanceof BitmapDrawable ? true : null);

        main.onBackPressed();
        // isAdded is checked as well, so a home fragment that is found in the container but not
        // yet attached does not end the wait.
        Start.waitFor(() -> shown(main) instanceof UmanMainPageFragment && shown(main).isAdded() ? true : null);
    }

    @Test
    public void eachSupportedCategoryOpensItsScreen() throws Exception {
        MainActivity main = Start.runToMainScreen();
        // Both top-level entries and their direct children are scanned; a later component with the
        // same category number replaces an earlier one in the map.
        Map<Integer, ConfigurationComponent> byCategory = new HashMap<>();
        ConfigurationComponent more = null;
        for (ConfigurationComponent c : UtilsConfigurationManager.getInstance().getConfiguration2().getMenu().getComponents()) {
            List<ConfigurationComponent> all = new ArrayList<>();
            all.add(c);
            if (c.getComponents() != null) {
                all.addAll(c.getComponents());
            }
            for (ConfigurationComponent k : all) {
                if (k.getParametrs() != null) {
                    byCategory.put(k.getParametrs().getTypeCategory(), k);
                }
            }
            // The entry whose child layout is 1 is the one expected to open an inner menu rather
            // than a screen.
            if (c.getChildsLayout() == 1) {
                more = c;
            }
        }
        // Each pair holds a category number and the exact fragment class getItemByComponent must
        // return for it.
        Object[][] expected = {{1, UmanNewsFragment.class}, {2, UmanEventListFragment.class},
                {3, UmanPhoneBookFragment.class}, {4, MapFragment.class}, {5, UmanMessagesFragment.class},
                {6, BenefitsFragment.class}, {7, UmanNewTicketFragment.class}, {8, UmanMainPageFragment.class},
                {9, TicketsFragment.class}, {13, BeachesFragment.class}, {50, WebFragment.class}};
        for (Object[] e : expected) {
            // assertSame on Class objects requires the exact class, so a subclass would fail.
            assertSame("category " + e[0], e[1], main.getItemByComponent(byCategory.get(e[0])).getClass());
        }
        assertSame(UmanInnerMenuFragment.class, main.getItemByComponent(more).getClass());

        // logged out: no neighbourhood, no card -> an alert instead of a screen
        assertNull(main.getItemByComponent(byCategory.get(10)));
        // Each refused category shows its reason in the latest alert dialog, so it is read right
        // after the call that raised it.
        assertEquals(main.getString(R.string.notConnectedToNeighborhood), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(main.getItemByComponent(byCategory.get(11)));
        assertEquals(main.getString(R.string.noCityCard), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // a link whose target is neither none nor _blank opens in another app
        assertNull(main.getItemByComponent(byCategory.get(51)));
        // The external link returns no fragment and instead starts an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void startAlertsWhenTheDownloadFails() throws Exception {
        // first start, back end down: the splash alerts; its OK would end the process (System.exit)
        server.stop();
        // setup takes the splash through create, start and resume, which starts its download
        // against the stopped server.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first alert is kept so the later wait can tell a new alert apart from it.
        final AlertDialog alert = Start.waitFor(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(alert.isShowing());
        // While the alert is up, the splash neither finishes nor starts another activity.
        assertFalse(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // a start that finds the configuration cached: the promoted items fail, OK opens the main screen
        server = BackendServer.start(Start.PORT, Paths.get(Start.DATA));
        Start.runToMainScreen();
        server.stop();
        // what a new process holds: the stand-in's database lives in memory, the cache on disk
        RealmUtils.clearTable(PromotedItemsDM.class);
        UtilsConfigurationManager.getInstance().setPromotedList(null);
        final SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait ignores the earlier dialog, so the stale alert cannot end it.
        AlertDialog failed = Start.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != alert ? ShadowAlertDialog.getLatestAlertDialog() : null);
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = Start.waitFor(() -> shadowOf(second).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static Fragment shown(MainActivity main) {
        // R.id.activity is the container that holds the current screen's fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.activity);
    }

    /** Taps the drawer list's row at a flat position, scrolled into view. */
    private static void tap(ExpandableListView list, int position) throws Exception {
        // setSelection scrolls the row into view, and the empty poll lets layout run so the row
        // exists as a child view.
        list.setSelection(position);
        Start.waitFor(() -> true);
        // getChildAt indexes only visible rows, so the flat position is offset by the first
        // visible position.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        Start.waitFor(() -> true);
    }
}
