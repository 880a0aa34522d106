/*
 * Robolectric tests of the registration form against the BackendServer from BackendTest: a full
 * registration reached from the drawer link, the order in which form errors are reported, and a
 * conflict with an existing account. Activities are built with open, which also marks every other
 * activity record paused so the app's lookup of the current activity finds the new one. The
 * helpers fill the text fields, pick rows from drop-down dialogs and return a camera bitmap
 * through the upload control. Results are checked both on screen and in the accounts the server
 * stored.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.alert;
import static com.vallaza.uman.Start.ok;
import static com.vallaza.uman.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The registration form (RegistrationActivity) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest extends BackendTest {

    @Test
    public void registerFromTheDrawerLinkWithAPictureLogsInAndShowsTheRegistrationBenefit() throws Exception {
        MainActivity main = Start.runToMainScreen();
        TextView link = main.findViewById(R.id.messageLink);
        Spanned text = (Spanned) link.getText();
        // The drawer message is a link made of ClickableSpans, and the test follows it by clicking
        // the first span directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        // The intent that the span click started is used to build the registration screen.
        RegistrationActivity reg = open(RegistrationActivity.class, shadowOf(main).getNextStartedActivity());

        UploadFileControl picture = reg.findViewById(R.id.rlImgPic);
        takePhoto(reg, picture.findViewById(R.id.uploadFileBtn));
        // The upload completes asynchronously; once set, the image name is the poll's result, and
        // it is later matched against the end of the stored photo URL.
        String image = Start.waitFor(picture::getImageName);

        fill(reg, "Noa", "0521234567", "Secret12", "Secret12");
        // Selects gender row 1, then the card type.
        choose(reg, 1);
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        reg.findViewById(R.id.btnSubmit).performClick();

        // The success alert is dismissed before the test waits for the benefit alert.
        ok(Start.waitFor(() -> alert(reg.getString(R.string.register_success))));
        AlertDialog benefit = Start.waitFor(() -> alert("Welcome to the city card!"));
        // server.account returns what the back end stored under that phone number.
        JsonObject account = server.account("0521234567");
        assertEquals("Noa", account.get("firstName").getAsString());
        assertEquals("Resident", account.getAsJsonObject("cityCard").get("typeName").getAsString());
        assertTrue(account.get("photoUrl").getAsString().endsWith("/" + image));
        assertTrue(ConfigurationManager.getInstance().isLoggedIn());
        ok(benefit);
        // Dismissing the benefit alert finishes the registration screen and starts the main
        // screen.
        assertTrue(reg.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formErrorsShowInItsAlertInOrderAndSendNothing() throws Exception {
        RegistrationActivity reg = open(RegistrationActivity.class, null);
        // R.id.alertTitle is the in-form error line that each submit rewrites with the first error
        // it finds.
        TextView alert = reg.findViewById(R.id.alertTitle);
        // Both the first name and the password repeat are wrong here, and the empty first name
        // must be the one reported.
        fill(reg, "", "0521234567", "Secret12", "Secret13");
        reg.findViewById(R.id.btnSubmit).performClick();
        // an empty field without a hint shows the asterisk, and the first failing field gets the focus
        assertEquals("*", alert.getText().toString());
        assertTrue(((EditTextControl) reg.findViewById(R.id.llFirstName)).getView().isFocused());

        // Each fix below removes only the current error, so the next submit shows the next rule in
        // order: password repeat, gender, card type, then accepting the conditions.
        type(reg, R.id.llFirstName, "Noa");
        reg.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reg.getString(R.string.rePass_pass_not_equal), alert.getText().toString());

        type(reg, R.id.llRePassword, "Secret12");
        reg.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reg.getString(R.string.gender_error), alert.getText().toString());

        reg.findViewById(R.id.step1Gander).performClick();
        pick(0);
        reg.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reg.getString(R.string.card_type_error), alert.getText().toString());

        choose(reg, 0);
        reg.findViewById(R.id.btnSubmit).performClick();
        assertEquals(reg.getString(R.string.alert_read_conditions), alert.getText().toString());
        assertEquals(View.VISIBLE, alert.getVisibility());

        // The sleep gives any request time to reach the server before the test checks that no
        // account was created.
        Thread.sleep(1000);
        assertNull(server.account("0521234567"));
    }

    @Test
    public void anExistingAccountFromLoginsNotRegisteredAnswersTheConflictAlert() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.btnNotRegistered).performClick();
        RegistrationActivity reg = open(RegistrationActivity.class, shadowOf(login).getNextStartedActivity());
        // Moving from login to registration finishes the login screen.
        assertTrue(login.isFinishing());

        fill(reg, "Avi", "0541234567", "Other123", "Other123");
        choose(reg, 0);
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        reg.findViewById(R.id.btnSubmit).performClick();

        Start.waitFor(() -> alert(reg.getString(R.string.register_conflict)));
        // The account under this phone is present on the server, and the user remains logged out
        // after the conflict alert.
        assertEquals("Avi", server.account("0541234567").get("firstName").getAsString());
        assertFalse(ConfigurationManager.getInstance().isLoggedIn());
    }

    /** Builds and resumes the activity an intent names, the one below it paused as on a device. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // UtilsConfigurationManager.getActivity() looks for the record that is not paused, which
        // Robolectric leaves unset.
        Object thread = ReflectionHelpers.callStaticMethod(android.app.ActivityThread.class, "currentActivityThread");
        // Every record except the new activity's is set to paused, so the new activity is the one
        // left running.
        for (Object record : ((Map<?, ?>) ReflectionHelpers.getField(thread, "mActivities")).values()) {
            ReflectionHelpers.setField(record, "paused", ReflectionHelpers.getField(record, "activity") != activity);
        }
        return activity;
    }

    /**
     * Last name and email are fixed, and only the fields the tests vary are parameters.
     */
    private static void fill(Activity a, String first, String phone, String password, String again) {
        type(a, R.id.llFirstName, first);
        type(a, R.id.llLastName, "Cohen");
        type(a, R.id.llEmail, "noa@city.example");
        type(a, R.id.llPhone, phone);
        type(a, R.id.llPassword, password);
        type(a, R.id.llRePassword, again);
    }

    /** Picks the gender in this row, then the card type (the only one for the form's birth date). */
    private static void choose(Activity a, int gender) throws Exception {
        a.findViewById(R.id.step1Gander).performClick();
        pick(gender);
        a.findViewById(R.id.step1cardType).performClick();
        // No row is tapped for the card type; the poll ends once the control reports a selected
        // value.
        Start.waitFor(((DropDownControl) a.findViewById(R.id.step1cardType))::getSelectedValue);
    }

    /** Taps an upload button, allows storage, chooses the camera and returns a picture from it. */
    static void takePhoto(Activity a, View upload) {
        // Storage is granted first so the upload control goes straight to its source chooser.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.performClick();
        // Row 0 of the source chooser starts the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera request is answered with RESULT_OK and a 4x4 bitmap under the "data" extra.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
    }

    /** Taps a row of the open drop-down list. */
    static void pick(int position) {
        // The drop-down list opens in a dialog, so the latest dialog's searchListResult list is
        // the one tapped.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.searchListResult);
        shadowOf(list).performItemClick(position);
    }
}
