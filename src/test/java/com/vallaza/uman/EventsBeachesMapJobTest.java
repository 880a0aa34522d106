/*
 * Covers the events list with its filters and detail screen, the beaches list and single beach,
 * and the map with its layers and location permission. Tests start at the main screen, open a
 * screen from the home grid or the drawer, and wait until it is shown. Row actions are checked
 * through the intents they start, which the main activity's shadow records. The map tests take the
 * map object from getMapAsync and read its markers and camera. grantLocation answers the
 * permission request the map screen makes, so it must run after the map is shown. One test stops
 * the back end to force a failed reload and then starts it again on the same port with the shipped
 * data.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.fromDrawer;
import static com.vallaza.uman.Start.shown;
import static com.vallaza.uman.Start.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.vallaza.uman.fragments.UmanEventListFragment;
import com.velrotix.jerusalem.fragments.BenefitDrilldownFragment;
import com.velrotix.metroui.ZoomImageActivity;
import com.velrotix.metroui.adapters.BeachImagesAdapter;
import com.velrotix.metroui.fragments.BeachFragment;
import com.velrotix.metroui.fragments.BeachesFragment;
import com.velrotix.metroui.fragments.EventDrilldownFragment;
import com.velrotix.metroui.fragments.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Events, beaches and the map, each opened from the main screen and checked for what the back end
 * supplies.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsBeachesMapJobTest extends BackendTest {

    /**
     * The events list shows only future events, and one event's detail screen with call, navigate,
     * image zoom and benefit actions.
     */
    @Test
    public void eventsListAndDetails() throws Exception {
        MainActivity main = Start.runToMainScreen();
        ExpandableListView list = openEvents(main).getView().findViewById(R.id.event_list);
        // the three future events of feed 101, one day each; the past one is left out
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        // Child view 1 rather than 0, because in an ExpandableListView the first child view is the
        // first group's header. The wait covers rows that are laid out after the adapter is set.
        View concert = Start.waitFor(() -> list.getChildCount() > 1 ? list.getChildAt(1) : null);
        assertEquals("Summer concert", text(concert, R.id.title));
        // trim drops whitespace around the description text before comparing.
        assertEquals("Open-air concert.", text(concert, R.id.descretion).trim());
        assertEquals(View.VISIBLE, concert.findViewById(R.id.strip).getVisibility());

        concert.performClick();
        EventDrilldownFragment details = Start.waitFor(() -> shown(main, EventDrilldownFragment.class));
        View v = details.getView();
        assertEquals("Summer concert", text(v, R.id.title));
        // The event starts two days from today at 20:00, shown as dd/MM/yyyy followed by the time.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 2);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(start.getTime()) + " 20:00", text(v, R.id.field1));
        assertEquals("City park", text(v, R.id.field2));
        assertEquals("Park Ave 1", text(v, R.id.field3));
        assertEquals("Open-air concert.", text(v, R.id.descreption).trim());
        v.findViewById(R.id.call).performClick();
        assertEquals("tel:04-7000001", shadowOf(main).getNextStartedActivity().getDataString());
        v.findViewById(R.id.navigate).performClick();
        // Navigation uses the event's address as the query of a geo URI centred at 0,0; the space
        // in the address is encoded as %20.
        assertEquals("geo:0,0?q=Park%20Ave%201", shadowOf(main).getNextStartedActivity().getDataString());
        // The zoom intent carries the image address as its "url" extra. Building ZoomImageActivity
        // from that intent and waiting for a BitmapDrawable checks that the image is actually
        // downloaded and shown.
        v.findViewById(R.id.image).performClick();
        Intent zoom = shadowOf(main).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(server.url() + "/api/media/event.png", zoom.getStringExtra("url"));
        ImageView picture = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get().findViewById(R.id.image);
        Start.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable ? true : null);
        v.findViewById(R.id.benefit).performClick();
        // The benefit link opens the benefit detail screen.
        assertNotNull(Start.waitFor(() -> shown(main, BenefitDrilldownFragment.class)));
    }

    /**
     * Text search, a day filter with its "All dates" reset, and a failed forced reload, on the
     * events list.
     */
    @Test
    public void eventFiltersAndNoResults() throws Exception {
        MainActivity main = Start.runToMainScreen();
        UmanEventListFragment events = openEvents(main);
        View v = events.getView();
        ExpandableListView list = v.findViewById(R.id.event_list);
        SearchView search = v.findViewById(R.id.searchView);

        // text found in a title or a description
        search.setQuery("run", false);
        // Filtering runs after the query changes, so each expected group count is waited for.
        Start.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 ? true : null);
        search.setQuery("nothing like this", false);
        Start.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 0 ? true : null);
        search.setQuery("", false);
        Start.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3 ? true : null);

        // a day: only its events; "All dates" shows once one is chosen
        assertEquals(View.GONE, v.findViewById(R.id.clean_date).getVisibility());
        // The date button opens a DatePickerDialog, found as the latest dialog.
        v.findViewById(R.id.choose_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 10);
        // DatePickerDialog months are zero-based, as Calendar.MONTH is, so the value can be passed
        // straight through.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen day ten days ahead has one group, holding a single event.
        Start.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1 ? true : null);
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.VISIBLE, v.findViewById(R.id.clean_date).getVisibility());
        // Tapping clean_date restores all three days and hides itself again.
        v.findViewById(R.id.clean_date).performClick();
        Start.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 3 ? true : null);
        assertEquals(View.GONE, v.findViewById(R.id.clean_date).getVisibility());

        // a forced reload that fails: no results
        server.stop();
        events.onRefresh();
        TextView alert = main.findViewById(R.id.alertTitle);
        Start.waitFor(() -> main.getString(R.string.no_results).equals(alert.getText().toString()) ? true : null);
        // The back end is started again on the same port with the shipped data.
        server = BackendServer.start(Start.PORT, Paths.get(Start.DATA));
    }

    /**
     * The beaches list with the current sea conditions, one beach's details and actions, and that
     * beach screen rebuilt from its arguments.
     */
    @Test
    public void beachesAndBeach() throws Exception {
        MainActivity main = Start.runToMainScreen();
        fromDrawer(main, "Beaches");
        BeachesFragment beaches = Start.waitFor(() -> shown(main, BeachesFragment.class));
        View v = beaches.getView();
        RecyclerView list = v.findViewById(R.id.beach_list);
        Start.waitFor(() -> list.getChildCount() == 2 ? true : null);
        // Each condition panel is a child view whose content text holds the value from the back
        // end.
        assertEquals("Calm", text(v.findViewById(R.id.state), R.id.content));
        assertEquals("22", text(v.findViewById(R.id.temp), R.id.content));
        assertEquals("0.3", text(v.findViewById(R.id.waves), R.id.content));
        assertEquals("8", text(v.findViewById(R.id.wind), R.id.content));
        assertEquals("W", text(v.findViewById(R.id.direction), R.id.content));
        assertEquals("North beach", text(list.getChildAt(0), R.id.name));

        list.getChildAt(0).performClick();
        BeachFragment beach = Start.waitFor(() -> shown(main, BeachFragment.class));
        View b = beach.getView();
        assertEquals("North beach", text(b, R.id.title));
        // Only the facilities the beach has are visible: parking, but no wifi and no jellyfish
        // flag.
        assertEquals(View.GONE, b.findViewById(R.id.wifi).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.parking).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.isJellyFishFlag).getVisibility());
        ViewPager images = b.findViewById(R.id.beach_images);
        assertTrue(images.getAdapter() instanceof BeachImagesAdapter);
        // The image pager's adapter must be a BeachImagesAdapter holding one picture.
        assertEquals(1, images.getAdapter().getCount());
        // The sea-flag icon opens a dialog explaining the flag, here the white flag text.
        b.findViewById(R.id.seaFlag).performClick();
        assertEquals(main.getString(R.string.white_flag_text),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        b.findViewById(R.id.address).performClick();
        assertEquals("geo:0,0?q=River%20Rd%2010", shadowOf(main).getNextStartedActivity().getDataString());
        b.findViewById(R.id.phone).performClick();
        assertEquals("tel:04-7200001", shadowOf(main).getNextStartedActivity().getDataString());

        // the system rebuilds the screen from its class and arguments alone
        Fragment rebuilt = Fragment.instantiate(main, BeachFragment.class.getName(), beach.getArguments());
        main.getSupportFragmentManager().beginTransaction().replace(R.id.activity, rebuilt).commitNow();
        assertEquals("North beach", text(rebuilt.getView(), R.id.title));
    }

    /**
     * With location granted, the map shows four markers centred on the city at zoom 14. Layer taps
     * toggle their markers, and a marker's info window starts navigation.
     */
    @Test
    public void mapLayersAndMarkers() throws Exception {
        MainActivity main = Start.runToMainScreen();
        fromDrawer(main, "Map");
        MapFragment map = Start.waitFor(() -> shown(main, MapFragment.class));
        // The map screen asks for location when it is shown, so the answer is given before the map
        // is read.
        grantLocation(main, true);
        SupportMapFragment mapView = (SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map);
        // The one-element array holds the map the callback receives, since the lambda cannot
        // assign a local variable.
        GoogleMap[] google = new GoogleMap[1];
        mapView.getMapAsync(m -> google[0] = m);
        Start.waitFor(() -> google[0].getMarkers().size() == 4 ? true : null);
        // The camera target is compared with a tolerance of 1e-9 degrees; the zoom must be exactly
        // 14.
        assertEquals(48.75, google[0].getCameraTarget().latitude, 1e-9);
        assertEquals(30.22, google[0].getCameraTarget().longitude, 1e-9);
        assertEquals(14, google[0].getCameraZoom(), 0);

        // the layer list: a tap hides that layer's markers, a second tap shows them again
        ListView layers = map.getView().findViewById(R.id.layersList);
        View parking = Start.waitFor(() -> layers.getChildCount() == 2 ? layers.getChildAt(0) : null);
        assertEquals("Parking", text(parking, R.id.layerTxt));
        // Tapping the first layer, Parking, hides markers 0 and 1, which shows they belong to it.
        // The string lists each marker's visibility in marker order.
        layers.performItemClick(parking, 0, 0);
        assertEquals("[false, false, true, true]", visibility(google[0]));
        // Child 0 is fetched again instead of reusing parking, so the tap goes to whatever row
        // view the list now shows first.
        layers.performItemClick(layers.getChildAt(0), 0, 0);
        assertEquals("[true, true, true, true]", visibility(google[0]));

        Marker lotA = google[0].getMarkers().get(0);
        assertEquals("Lot A", lotA.getTitle());
        // Clicking Lot A's info window starts navigation to that marker's coordinates.
        google[0].performInfoWindowClick(lotA);
        assertEquals("geo:48.751,30.219?q=48.751,30.219", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * With location denied, a toast explains it, and the map gets no markers and no camera target.
     */
    @Test
    public void mapWithoutLocationPermission() throws Exception {
        MainActivity main = Start.runToMainScreen();
        fromDrawer(main, "Map");
        MapFragment map = Start.waitFor(() -> shown(main, MapFragment.class));
        grantLocation(main, false);
        assertEquals(main.getString(R.string.location_permission_not_granted), ShadowToast.getTextOfLatestToast());
        SupportMapFragment mapView = (SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] google = new GoogleMap[1];
        mapView.getMapAsync(m -> google[0] = m);
        // The supplier is never null, so this wait ends on its first check; the map is then read
        // as it stands.
        Start.waitFor(() -> true);
        assertEquals(0, google[0].getMarkers().size());
        assertEquals(null, google[0].getCameraTarget());
    }

    /** The user's answer to the location request. */
    private static void grantLocation(MainActivity main, boolean grant) {
        // The last permission request must be for fine location, and it is answered as that
        // request, with its own request code.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // When granting, the permission is also marked granted on the application's shadow, so
        // checks made after the result agree with it.
        if (grant) {
            shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The results array has one entry, matching the single requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /**
     * Lists each marker's visibility in marker order. List.toString gives the "[true, false, ...]"
     * form that the tests compare against.
     */
    private static String visibility(GoogleMap map) {
        List<Boolean> shown = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            shown.add(m.isVisible());
        }
        return shown.toString();
    }

    /**
     * The events tile is chosen by position 1 in the home grid, not by name. The wait for the
     * adapter makes callers start with a filled list.
     */
    private static UmanEventListFragment openEvents(MainActivity main) throws Exception {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.activity);
        GridView grid = home.getView().findViewById(R.id.grid);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        UmanEventListFragment events = Start.waitFor(() -> shown(main, UmanEventListFragment.class));
        ExpandableListView list = events.getView().findViewById(R.id.event_list);
        Start.waitFor(() -> list.getExpandableListAdapter());
        return events;
    }

}
