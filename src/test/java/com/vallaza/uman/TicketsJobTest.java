/*
 * Runs the ticket screens end to end against the inherited back-end server, starting each test at
 * the main screen. Tests reach forms through the home grid, the drawer or the action bar, fill
 * EditTextControls, tap send, and confirm the result in the alert that appears. They then check
 * what the server recorded through tickets() and ticketRequests(), and the rows of the my-tickets
 * list. Whenever a step finishes asynchronously, the tests poll with Start.waitFor or the helpers
 * at the bottom, which wait for a resumed fragment or a finished refresh.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.closeAlert;
import static com.vallaza.uman.Start.fromDrawer;
import static com.vallaza.uman.Start.pullDown;
import static com.vallaza.uman.Start.text;
import static com.vallaza.uman.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.vallaza.uman.fragments.UmanNewTicketFragment;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.jerusalem.fragments.NewTicketFragment;
import com.velrotix.jerusalem.fragments.TicketsFragment;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;

import backend.BackendServer;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Report a problem (a new ticket) and my tickets. */
@RunWith(RobolectricTestRunner.class)
public class TicketsJobTest extends BackendTest {

    /**
     * Id of the ticket the demo user already has on the server; setTicketStatus uses it to change
     * what the list shows.
     */
    private static final String DEMO_TICKET = "7d3c2a10-0000-4000-8000-000000000001";

    private MainActivity main;

    /**
     * Every test starts on a main screen whose home grid is filled.
     */
    @Before
    public void start() throws Exception {
        main = Start.runToMainScreen();
    }

    @Test
    public void newTicketWithMyLocationAndAPictureIsSentStoredAndListed() throws Exception {
        // Without these grants, the location lookup and the picture step are not allowed to
        // proceed.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View form = openFromGrid("Report a problem", UmanNewTicketFragment.class).getView();

        // find my location: the device is on Main St, a little past its middle
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.75);
        here.setLongitude(30.2205);
        here.setTime(System.currentTimeMillis());
        // The provider must be enabled as well as given a last location for the lookup to use it.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        form.findViewById(R.id.ticketFindLocation).performClick();
        EditTextControl number = form.findViewById(R.id.ticketNumber);
        // The address is filled asynchronously; the house number is the last visible result, so
        // its text being non-empty means the lookup finished. The control's toString gives its
        // text.
        Start.waitFor(() -> number.toString().isEmpty() ? null : true);
        assertEquals("הרחוב הראשי", ((DropDownControl) form.findViewById(R.id.ticketAddress)).getText());
        assertEquals("41", number.toString());

        // a picture from the camera, uploaded
        UploadFileControl upload = form.findViewById(R.id.ticketUploadImage);
        upload.findViewById(R.id.uploadFileBtn).performClick();
        // The first choice in the picture-source dialog leads to an activity started for result,
        // taken here as the camera.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The result carries a small bitmap under the "data" extra, in the form a camera capture
        // intent returns a thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // All three conditions must hold before the name is final; the name returned is later
        // compared with the sent ticket's imageName.
        String picture = Start.waitFor(() -> !AddPictureDialog.isInProgress && !upload.isImageStillLoading()
                && !"".equals(upload.getImageName()) ? upload.getImageName() : null);

        type(main, R.id.ticketSubject, "Pothole");
        type(main, R.id.ticketDescription, "A deep hole in the road");
        type(main, R.id.ticketPhone, "0501234567");
        form.findViewById(R.id.ticketSend).performClick();
        closeAlert(main.getString(R.string.ticket_added));

        // Index 1 requires at least two stored tickets, so the new ticket is expected second in
        // the server's list.
        JsonObject sent = server.tickets().get(1);
        assertEquals("Pothole", sent.get("subject").getAsString());
        assertEquals("הרחוב הראשי", sent.get("street").getAsString());
        assertEquals("41", sent.get("houseNumber").getAsString());
        assertEquals(picture, sent.get("imageName").getAsString());
        // The phone number appears only in the raw ticket request, not in the stored ticket.
        assertEquals("0501234567", server.ticketRequests().get(0).get("PhoneNumber").getAsString());
        // Row 0 of the list is expected to be the ticket just sent.
        View row = ticketRow(0);
        assertEquals(sent.get("crmcTicketID").getAsString(), text(row, R.id.item_tiket_num));
        assertEquals("Pothole", text(row, R.id.item_tiket_subject));
        assertEquals("Municipal hotline", text(row, R.id.item_tiket_class));
    }

    @Test
    public void myTicketsAfterLoginComeFromTheServerWithTheirStatus() throws Exception {
        main.findViewById(R.id.menu_btn).performClick();
        main.findViewById(R.id.edit).performClick();
        // The login screen is built from the very intent the menu's edit button started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(login, R.id.user_name, "123456782");
        type(login, R.id.password, "Demo1234");
        login.findViewById(R.id.btnSubmit).performClick();
        Start.waitFor(() -> login.isFinishing() ? true : null);
        View form = openFromGrid("Report a problem", UmanNewTicketFragment.class).getView();
        // After login, the phone field comes prefilled with this number.
        assertEquals("0501234567", ((EditTextControl) form.findViewById(R.id.ticketPhone)).toString());

        // The status is set before the list opens, so the first fetch already returns it.
        server.setTicketStatus(DEMO_TICKET, "Sent to a team");
        fromDrawer(main, "My tickets");
        waitForScreen(TicketsFragment.class);
        View row = ticketRow(0);
        assertEquals("1000", text(row, R.id.item_tiket_num));
        assertEquals("Broken street lamp", text(row, R.id.item_tiket_subject));
        assertEquals("Municipal hotline", text(row, R.id.item_tiket_class));
        // The status cell shows the status2 string, a space, and the server's text.
        assertEquals(main.getString(R.string.status2) + " Sent to a team", text(row, R.id.item_tiket_status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tiket_image).getVisibility());

        // a tap opens the row
        assertEquals(View.GONE, row.findViewById(R.id.item_tiket_extend_container).getVisibility());
        row.findViewById(R.id.item_tiket_arrow).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_tiket_extend_container).getVisibility());

        // pulling the list down fetches the status again
        server.setTicketStatus(DEMO_TICKET, "Done");
        // pullDown calls the refresh listener directly; ticketRow waits until that refresh ends
        // before reading the row.
        pullDown(main.findViewById(R.id.swipeRefreshLayout));
        assertEquals(main.getString(R.string.status2) + " Done", text(ticketRow(0), R.id.item_tiket_status));
    }

    @Test
    public void ticketFormDefaultsAndTheDetailsItKeeps() throws Exception {
        // the action bar's button: jerusalem's form, street picked from the list, the rest blank
        main.findViewById(R.id.phone).performClick();
        View form = waitForScreen(NewTicketFragment.class).getView();
        form.findViewById(R.id.ticketAddress).performClick();
        ListView streets = ShadowDialog.getLatestDialog().findViewById(R.id.searchListResult);
        // Picks the second entry of the street search list, which the request below expects as
        // Park Ave with code 78.
        streets.performItemClick(null, 1, 1);
        type(main, R.id.ticketNumber, "7");
        type(main, R.id.ticketSubject, "Fallen tree");
        type(main, R.id.ticketDescription, "Blocks the pavement");
        type(main, R.id.ticketPhone, "0527654321");
        form.findViewById(R.id.ticketSend).performClick();
        closeAlert(main.getString(R.string.ticket_added));

        // Nobody is logged in here, so the request carries the anonymous name and these fixed id
        // and email values.
        JsonObject sent = server.ticketRequests().get(0);
        assertEquals("Park Ave", sent.get("Street").getAsString());
        assertEquals("78", sent.get("StreetCode").getAsString());
        assertEquals(main.getString(R.string.anonymous), sent.get("ApplicantFirstName").getAsString());
        assertEquals(main.getString(R.string.anonymous), sent.get("ApplicantLastName").getAsString());
        assertEquals("00999888", sent.get("ApplicantId").getAsString());
        assertEquals("test@test.test", sent.get("Email").getAsString());
        // The same value is sent twice, once as the numeric Type and once as the Token string.
        assertEquals(106, sent.get("Type").getAsInt());
        assertEquals("106", sent.get("Token").getAsString());
        assertEquals(0, sent.getAsJsonArray("ImageIds").size());
        assertEquals(false, sent.get("IsCityCitizen").getAsBoolean());
        // After a successful send the app moves on to the tickets list.
        waitForScreen(TicketsFragment.class);

        // the next form starts with the details entered before
        main.findViewById(R.id.phone).performClick();
        View next = waitForScreen(NewTicketFragment.class).getView();
        assertEquals("0527654321", ((EditTextControl) next.findViewById(R.id.ticketPhone)).toString());
    }

    @Test
    public void ticketFormErrorsAndNoTickets() throws Exception {
        View form = openFromGrid("Report a problem", UmanNewTicketFragment.class).getView();

        // the first failing field shows at the top, and nothing is sent
        form.findViewById(R.id.ticketSend).performClick();
        // With every field empty, only the first failing check, the subject, is reported.
        assertEquals("Enter a subject", topAlert());
        type(main, R.id.ticketSubject, "Noise");
        type(main, R.id.ticketDescription, "Loud music at night");
        type(main, R.id.ticketPhone, "0501234567");
        // The email contains a space; the field then shows it with the space removed, yet it still
        // fails the email check.
        type(main, R.id.ticketEmail, "dana @mail");
        form.findViewById(R.id.ticketSend).performClick();
        assertEquals(main.getString(R.string.msg_email), topAlert());
        assertEquals("dana@mail", ((EditTextControl) form.findViewById(R.id.ticketEmail)).toString());
        // Neither rejected send reached the back end.
        assertTrue(server.ticketRequests().isEmpty());

        // a back end that does not take the ticket
        type(main, R.id.ticketEmail, "dana@mail.example");
        // Stopping the server makes the next send fail; the failure message arrives
        // asynchronously, hence the wait.
        server.stop();
        form.findViewById(R.id.ticketSend).performClick();
        String failed = main.getString(R.string.ticket_add_failed);
        Start.waitFor(() -> failed.equals(topAlert()) ? true : null);

        // no ticket was stored
        fromDrawer(main, "My tickets");
        waitForScreen(TicketsFragment.class);
        // An empty list shows the no-tickets text at the top.
        assertEquals(main.getString(R.string.no_tickets_found_1), topAlert());
        // After another half second of looper time, the alert is still visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.topAlert).getVisibility());
    }

    @Test
    public void aPictureThatFailsToUploadLeavesTheFormFreeToSend() throws Exception {
        // Only the storage permission is granted; no location is used in this test.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View form = openFromGrid("Report a problem", UmanNewTicketFragment.class).getView();
        form.findViewById(R.id.uploadFileBtn).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The server stops before the camera result arrives, so the upload that result starts
        // fails.
        server.stop();
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Waits only for the picture dialog's flag to clear; no image name is expected.
        Start.waitFor(() -> AddPictureDialog.isInProgress ? null : true);

        // A new server on the same port and data replaces the inherited field, so the later send
        // succeeds.
        server = BackendServer.start(Start.PORT, Paths.get(Start.DATA));
        type(main, R.id.ticketSubject, "Pothole");
        type(main, R.id.ticketDescription, "A deep hole in the road");
        type(main, R.id.ticketPhone, "0501234567");
        form.findViewById(R.id.ticketSend).performClick();
        closeAlert(main.getString(R.string.ticket_added));
    }

    /**
     * Requires the current fragment to be one with a grid, such as the home page.
     */
    private <T extends Fragment> T openFromGrid(String name, Class<T> screen) throws Exception {
        Start.tapTile(main.getSupportFragmentManager().findFragmentById(R.id.activity).getView().findViewById(R.id.grid), name);
        return waitForScreen(screen);
    }

    private <T extends Fragment> T waitForScreen(Class<T> screen) throws Exception {
        return Start.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.activity);
            // The check for isResumed keeps a fragment still in transition from counting as the
            // shown screen.
            return screen.isInstance(f) && f.getView() != null && f.isResumed() ? screen.cast(f) : null;
        });
    }

    /** Row i of my tickets once the status refresh is over. */
    private View ticketRow(int i) throws Exception {
        TicketsFragment tickets = waitForScreen(TicketsFragment.class);
        SwipeRefreshLayout swipe = tickets.getView().findViewById(R.id.swipeRefreshLayout);
        ListView list = tickets.getView().findViewById(R.id.tiketsList);
        // Returns null, so waiting continues, until the refresh is over and the list has more than
        // i children.
        return Start.waitFor(() -> !swipe.isRefreshing() && list.getChildCount() > i ? list.getChildAt(i) : null);
    }

    /**
     * Reads the title text inside the top alert view; the text can be read whether or not the
     * alert is visible.
     */
    private String topAlert() {
        return text(main.findViewById(R.id.topAlert), R.id.alertTitle);
    }

}
