/*
 * Robolectric tests of the user settings screen, the neighbourhood screen and push registration
 * against the BackendServer from BackendTest. Tests reach the settings screen from the main
 * screen's profile button or with a direct intent, wait in openSettings until it is ready, and
 * fill it with fillDetails. They then check values saved in shared preferences, accounts on the
 * server, or the server's push registrations. pushOf finds a registration by user, and
 * dataWithMessage builds a copy of the shipped data with one extra message, so a restarted server
 * serves new content. Some tests log in first with Start.logIn, which changes what the screens
 * show and which user a push registration names.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.closeAlert;
import static com.vallaza.uman.Start.logIn;
import static com.vallaza.uman.Start.pullDown;
import static com.vallaza.uman.Start.shown;
import static com.vallaza.uman.Start.texts;
import static com.vallaza.uman.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrotix.jerusalem.UserSettingsActivity;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.jerusalem.fragments.NeighborhoodsFragment;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.controls.EditTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/** Profile settings, my neighbourhood, and the push registration they and the start make. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends BackendTest {

    @Test
    public void residentSavesDetailsWithTheNeighbourhoodOfTheStreet() throws Exception {
        MainActivity main = Start.runToMainScreen();
        View profile = main.findViewById(R.id.editProfile);
        // The profile button is visible even though this test has not logged in.
        assertEquals(View.VISIBLE, profile.getVisibility());
        profile.performClick();
        UserSettingsActivity settings = openSettings(shadowOf(main).getNextStartedActivity());
        settings.findViewById(R.id.liveJerusalem).performClick();
        fillDetails(settings, "Avi", "Cohen", 1, "5");
        // The hobby picker is a dialog list: a row is tapped, then the dialog's own ok button
        // confirms the choice.
        settings.findViewById(R.id.registerHobby).performClick();
        ListView hobbies = ShadowDialog.getLatestDialog().findViewById(R.id.searchListResult);
        hobbies.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settings.findViewById(R.id.update).performClick();

        // The second registration question becoming visible is the sign that the save has
        // completed.
        Start.waitFor(() -> settings.findViewById(R.id.registrationQuestion2).getVisibility() == View.VISIBLE ? true : null);
        // Park Ave 5 lies in North (node 502)
        assertEquals("502", GeneralBL.getSharedValue(settings, "userNeighborhoodId", ""));
        assertEquals("North", GeneralBL.getSharedValue(settings, "userNeighborhoodName", ""));
        assertEquals("Avi Cohen", GeneralBL.getSharedValue(settings, "userName", ""));
        assertEquals("5", GeneralBL.getSharedValue(settings, "streetsNum", ""));
        // Street and hobby are stored as JSON text, so the test looks for a key and value inside
        // the string instead of parsing it.
        assertTrue(GeneralBL.getSharedValue(settings, "street", "").contains("\"providerId\":\"78\""));
        assertTrue(GeneralBL.getSharedValue(settings, "userHobby", "").contains("\"NodeId\":901"));
    }

    @Test
    public void emptyNameOrNoStreetAlertsAndSendsNothing() throws Exception {
        Start.runToMainScreen();
        UserSettingsActivity settings = openSettings(new Intent(RuntimeEnvironment.getApplication(), UserSettingsActivity.class));
        settings.findViewById(R.id.liveJerusalem).performClick();
        // A row of -1 skips the street picker, so only the street is missing on this first try.
        fillDetails(settings, "Avi", "Cohen", -1, "5");
        settings.findViewById(R.id.update).performClick();
        closeAlert(settings.getString(R.string.alert_fill_all_ditails));

        // The same fill-all-details alert covers both a missing street and an empty first name.
        fillDetails(settings, "", "Cohen", 1, "5");
        settings.findViewById(R.id.update).performClick();
        closeAlert(settings.getString(R.string.alert_fill_all_ditails));

        // The empty poll lets queued work run before the test checks that nothing was saved.
        Start.waitFor(() -> true);
        // The neighbourhood id is still at the empty default and the second question stays hidden,
        // so neither failed update saved anything.
        assertEquals("", GeneralBL.getSharedValue(settings, "userNeighborhoodId", ""));
        assertEquals(View.GONE, settings.findViewById(R.id.registrationQuestion2).getVisibility());
    }

    @Test
    public void loggedInUpdateRegistersPushAndRefreshesTheUser() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        main.findViewById(R.id.editProfile).performClick();
        UserSettingsActivity settings = openSettings(shadowOf(main).getNextStartedActivity());
        // After login the form opens with the user's saved name, read here through
        // EditTextControl.toString.
        assertEquals("Dana", ((EditTextControl) settings.findViewById(R.id.first_name)).toString());
        fillDetails(settings, "Dana", "Levi", 1, "5");
        settings.findViewById(R.id.update).performClick();

        // For a logged-in user the update finishes the screen instead of showing the second
        // question.
        Start.waitFor(() -> settings.isFinishing() ? true : null);
        // The push registration for the logged-in user carries the neighbourhood and street chosen
        // on the form.
        JsonObject push = Start.waitFor(() -> pushOf("123456782"));
        assertEquals(502, push.getAsJsonObject("neighborhood").get("NodeId").getAsInt());
        assertEquals("78", push.getAsJsonObject("street").get("providerId").getAsString());
        // the reload after it brings the user back in the new neighbourhood
        UtilsConfigurationManager app = UtilsConfigurationManager.getInstance();
        // The poll runs until the reloaded current user reports neighbourhood 502.
        Start.waitFor(() -> app.getCurrentUser() != null && app.getCurrentUser().getNeighborhood().getNodeId() == 502 ? true : null);
        assertEquals("78", app.getCurrentUser().getStreet().getProviderId());
    }

    @Test
    public void cardHolderGetsAnAccountOrTheNoResidentAlert() throws Exception {
        Start.runToMainScreen();
        UserSettingsActivity settings = openSettings(new Intent(RuntimeEnvironment.getApplication(), UserSettingsActivity.class));
        settings.findViewById(R.id.liveJerusalem).performClick();
        // Street row 0 with house number 12.
        fillDetails(settings, "Avi", "Cohen", 0, "12");
        settings.findViewById(R.id.update).performClick();
        Start.waitFor(() -> settings.findViewById(R.id.registrationQuestion2).getVisibility() == View.VISIBLE ? true : null);
        settings.findViewById(R.id.cardJerusalem).performClick();

        type(settings, R.id.userTz, "345678916");
        type(settings, R.id.phoneNumber, "0521234567");
        type(settings, R.id.email, "avi@city.example");
        type(settings, R.id.password, "Secret12");
        type(settings, R.id.r_password, "Secret12");
        // Each date field opens a picker dialog, accepted unchanged with its positive button.
        for (int id : new int[] {R.id.day, R.id.month, R.id.year}) {
            settings.findViewById(id).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        UploadFileControl picture = settings.findViewById(R.id.profileImage);
        // The camera upload steps follow: storage granted, camera chosen from the chooser, and a
        // 4x4 bitmap returned as the result.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture.findViewById(R.id.uploadFileBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The test waits until the picture has a URL and is no longer loading, so the next tap
        // does not submit the form without it.
        Start.waitFor(() -> picture.getUrl() != null && !picture.isImageStillLoading() ? true : null);
        ((CheckBox) settings.findViewById(R.id.checkbox)).setChecked(true);

        // an id without a physical card
        settings.findViewById(R.id.next).performClick();
        // For this id no account is created and no password is saved locally.
        closeAlert(settings.getString(R.string.alert_no_resident));
        assertNull(server.account("345678916"));
        assertEquals("", GeneralBL.getSharedValue(settings, UserSettingsActivity.PASSWORD, ""));

        // Only the id changes; every other field keeps its earlier value.
        type(settings, R.id.userTz, "234567899");
        settings.findViewById(R.id.next).performClick();
        closeAlert(settings.getString(R.string.register_success));
        JsonObject account = server.account("234567899");
        assertEquals("0521234567", account.get("phoneNumber").getAsString());
        // The stored account is marked as having a city card.
        assertTrue(account.get("cityCard").getAsJsonObject().get("isCityCardExist").getAsBoolean());
        // Registration also adds a push registration for the new id, and afterwards the screen
        // closes.
        Start.waitFor(() -> pushOf("234567899"));
        Start.waitFor(() -> settings.isFinishing() ? true : null);
    }

    @Test
    public void myNeighbourhoodWithoutOneAlertsThenOpensTheSettings() throws Exception {
        MainActivity main = Start.runToMainScreen();
        Start.fromDrawer(main, "My neighbourhood");
        // Without a neighbourhood, closing the alert opens settings, and the neighbourhood screen
        // is never shown.
        closeAlert(main.getString(R.string.notConnectedToNeighborhood));
        Intent next = Start.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(UserSettingsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.activity) instanceof NeighborhoodsFragment);
    }

    @Test
    public void myNeighbourhoodShowsItsMessagesAndBenefitsAndReloadsOnPull() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        Start.fromDrawer(main, "My neighbourhood");
        Fragment fragment = Start.waitFor(() -> shown(main, NeighborhoodsFragment.class));
        View view = fragment.getView();
        // Only the end of the name is checked, so any text before it passes.
        assertTrue(((TextView) view.findViewById(R.id.neighborhoodName)).getText().toString().endsWith(" Center"));
        // The lists fill asynchronously, so their item titles are polled until they match.
        assertEquals(List.of("Center: street party"), Start.waitFor(() -> texts(view.findViewById(R.id.messages), R.id.messageTitle)));
        assertEquals(List.of("10% off coffee", "Free pastry"), Start.waitFor(() -> texts(view.findViewById(R.id.benefits), R.id.benefit_title)));
        Start.waitFor(() -> ((com.velrotix.core.ui.UrlImageViewControl) view.findViewById(R.id.image)).getImage());

        // the city posts another message for the Center
        server.stop();
        // The new server on the same port serves a copy of the data with an extra message for
        // neighbourhood 501.
        server = BackendServer.start(Start.PORT, dataWithMessage("Center: new playground", 501));
        pullDown(view.findViewById(R.id.swipeRefreshLayout));
        Start.waitFor(() -> texts(view.findViewById(R.id.messages), R.id.messageTitle).contains("Center: new playground") ? true : null);
        // The test waits for the refresh indicator to stop, then checks that the benefits came
        // back unchanged.
        Start.waitFor(() -> ((SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout)).isRefreshing() ? null : true);
        assertEquals(List.of("10% off coffee", "Free pastry"), texts(view.findViewById(R.id.benefits), R.id.benefit_title));
    }

    @Test
    public void mainScreenAndLoginRegisterThePushTokenPerUserAndDevice() throws Exception {
        Start.runToMainScreen();
        // A registration with no user exists before login.
        JsonObject anonymous = Start.waitFor(() -> pushOf(null));
        logIn();
        JsonObject user = Start.waitFor(() -> pushOf("123456782"));
        // Both registrations carry the same device token, and they differ only in the user.
        assertEquals(anonymous.get("token"), user.get("token"));
        assertEquals(20, user.get("mobileDeviceBrand").getAsInt());
        // Logging in adds a second registration instead of replacing the one without a user.
        assertEquals(2, server.pushRegistrations().size());
    }

    // ---- helpers

    /** Builds the settings screen and waits until streets and hobbies are loaded. */
    private static UserSettingsActivity openSettings(Intent intent) throws Exception {
        assertEquals(UserSettingsActivity.class.getName(), intent.getComponent().getClassName());
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class, intent).setup().get();
        // The update button gets its click listener only once loading is done, so a listener means
        // the screen is ready.
        Start.waitFor(() -> settings.findViewById(R.id.update).hasOnClickListeners() ? true : null);
        return settings;
    }

    /** Names, the street at the given row of the street list (-1: none) and the house number. */
    private static void fillDetails(Activity settings, String first, String last, int street, String house) {
        type(settings, R.id.first_name, first);
        type(settings, R.id.last_name, last);
        // A negative row skips the picker, leaving whichever street was chosen before unchanged.
        if (street >= 0) {
            settings.findViewById(R.id.street).performClick();
            ListView streets = ShadowDialog.getLatestDialog().findViewById(R.id.searchListResult);
            // performItemClick with a null view and id 0 still calls the list's item listener for
            // that row.
            streets.performItemClick(null, street, 0);
        }
        type(settings, R.id.streetsNum, house);
    }

    /** The push registration the stand-in holds for a user (null: without login), or null. */
    private JsonObject pushOf(String user) {
        for (JsonObject p : server.pushRegistrations()) {
            // A null user matches only a registration whose user is JSON null; otherwise the user
            // must be non-null and equal to the given id.
            if (user == null ? p.get("user").isJsonNull() : !p.get("user").isJsonNull() && user.equals(p.get("user").getAsString())) {
                return p;
            }
        }
        return null;
    }

    /** The shipped data with one more message for a neighbourhood. */
    private static Path dataWithMessage(String title, int neighborhood) throws Exception {
        // Every .json file from Start.DATA is copied into a new temp directory, so the shipped
        // files stay unchanged.
        Path dir = Files.createTempDirectory("data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(Start.DATA), "*.json")) {
            for (Path f : files) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        JsonObject messages = JsonParser.parseString(Files.readString(dir.resolve("messages.json"))).getAsJsonObject();
        // The first message under key "300" is deep-copied as a template, then retitled and
        // addressed to the one neighbourhood, and the original entry is left unchanged.
        JsonObject message = messages.getAsJsonArray("300").get(0).getAsJsonObject().deepCopy();
        message.addProperty("Title", title);
        JsonArray to = new JsonArray();
        to.add(neighborhood);
        message.add("Neighborhoods", to);
        // Appending keeps every original message and places the new one last.
        messages.getAsJsonArray("300").add(message);
        Files.writeString(dir.resolve("messages.json"), messages.toString());
        // The directory is passed to BackendServer.start as its data root.
        return dir;
    }
}
