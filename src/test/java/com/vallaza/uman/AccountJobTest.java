/*
 * Robolectric tests that walk through the account screens against the back end that BackendTest
 * starts before each test: logging in from the drawer, the login form's errors, logging out, and
 * resetting a forgotten password. Robolectric records each started Intent instead of launching it,
 * so every test builds the next activity itself from the Intent the previous one recorded.
 * Start.waitFor receives suppliers that return null until their condition holds, and the test then
 * uses its result as the awaited value. Login state is read from the UtilsConfigurationManager
 * singleton, and the one-time codes the back end issued are read through server.lastOtp.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.vallaza.uman.fragments.UmanMainPageFragment;
import com.velrotix.jerusalem.ChangePasswordActivity;
import com.velrotix.jerusalem.ForgetPasswordActivity;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Log in, log out and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest extends BackendTest {

    /**
     * Credentials the back end's data accepts; logging in with them yields the user shown below as
     * "Dana Levi".
     */
    private static final String USER = "123456782", PASSWORD = "Demo1234";

    /**
     * When logged out, the drawer's edit item reads R.string.connect, and clicking it starts
     * LoginActivity; a successful login finishes that activity and starts a fresh MainActivity.
     */
    @Test
    public void logInFromTheDrawer() throws Exception {
        MainActivity main = Start.runToMainScreen();
        TextView edit = main.findViewById(R.id.edit);
        // The menu button opens the drawer, and that is what sets the edit item's text before it
        // is checked.
        main.findViewById(R.id.menu_btn).performClick();
        assertEquals(main.getString(R.string.connect), edit.getText().toString());
        edit.performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        type(login, R.id.user_name, USER);
        type(login, R.id.password, PASSWORD);
        login.findViewById(R.id.btnSubmit).performClick();
        // The login activity finishes only after the back end answers, so the test waits for that
        // instead of checking at once.
        Start.waitFor(() -> login.isFinishing() ? true : null);

        // a new main screen: the header filled from GET user, which the stand-in answers only to the token
        MainActivity after = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        TextView name = after.findViewById(R.id.userName);
        // The header becomes visible only after the user details arrive, so the test waits before
        // it reads the name.
        Start.waitFor(() -> name.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Dana Levi", name.getText().toString());
        // The neighbourhood label is the R.string.square text followed by the neighbourhood name,
        // which gives "<square> North" here.
        assertEquals(after.getString(R.string.square) + " North",
                ((TextView) after.findViewById(R.id.userNeighborhood)).getText().toString());
        // Once logged in, the same drawer item switches from connect to logout.
        assertEquals(after.getString(R.string.logout), ((TextView) after.findViewById(R.id.edit)).getText().toString());
    }

    /**
     * A drawer opened without animation and without the menu button must still give a working edit
     * item, one that starts LoginActivity.
     */
    @Test
    public void logInFromADrawerOpenedWithoutTheMenuButton() throws Exception {
        MainActivity main = Start.runToMainScreen();
        // as a swipe opens it
        ((DrawerLayout) main.findViewById(R.id.parent)).openDrawer(Gravity.START, false);
        main.findViewById(R.id.edit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logInErrors() throws Exception {
        // The activity is built with no Intent, so the test covers the form's own checks only.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView top = login.findViewById(R.id.alertTitle);
        // Empty fields are checked in a fixed order, user name first and then password, and the
        // message is shown inline in alertTitle rather than in a dialog.
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter your user name", top.getText().toString());
        type(login, R.id.user_name, USER);
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter your password", top.getText().toString());
        Start.waitFor(() -> true);
        // No dialog at all means validation stopped the submit before any request, so no progress
        // dialog appeared.
        assertNull("nothing sent", ShadowDialog.getLatestDialog());

        // A wrong password gets the R.string.error_bed_login alert; the activity stays open and
        // the user stays logged out.
        type(login, R.id.password, "Wrong999");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals(login.getString(R.string.error_bed_login), waitForAlert());
        assertTrue(!login.isFinishing() && !UtilsConfigurationManager.getInstance().isLoggedIn());

        // Backing out of the form finishes it with RESULT_CANCELED.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
    }

    @Test
    public void logOutFromTheDrawer() throws Exception {
        // Logs in through UserBL, without the UI, so that the later logout has stored data to
        // clear.
        UserBL.loginUpdateAndRefreshUser(RuntimeEnvironment.getApplication(), USER, PASSWORD, null, null);
        Start.waitFor(() -> UtilsConfigurationManager.getInstance().getCurrentUser());
        // Waits until both the tickets list and the benefit withdrawals list are non-empty, so the
        // emptiness checks after logout show that logout cleared them.
        Start.waitFor(() -> TicketsBL.getTickets().isEmpty() || BenefitWithdrawalBL.getBenefitWithdrawal().isEmpty() ? null : true);
        MainActivity main = Start.runToMainScreen();
        GridView grid = home(main).getView().findViewById(R.id.grid);
        // Opening the first home tile replaces the main page fragment; the waitFor after it
        // returns only once that fragment is gone, and the logout is then expected to bring the
        // main page back.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Start.waitFor(() -> home(main) instanceof UmanMainPageFragment ? null : true);

        TextView edit = main.findViewById(R.id.edit);
        main.findViewById(R.id.menu_btn).performClick();
        assertEquals(main.getString(R.string.logout), edit.getText().toString());
        edit.performClick();
        // The logout confirmation is a plain Dialog with its own btnLogout button, so it is taken
        // from ShadowDialog and not from ShadowAlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnLogout).performClick();
        // Logout finishes asynchronously, and the edit item's text changing back to connect marks
        // its end.
        Start.waitFor(() -> edit.getText().toString().equals(main.getString(R.string.connect)) ? true : null);

        // After logout the header name is hidden, the main page is back, the login flag is off,
        // the user name is empty, the user details are null, and both cached lists are empty.
        assertEquals(View.GONE, main.findViewById(R.id.userName).getVisibility());
        assertTrue(home(main) instanceof UmanMainPageFragment);
        assertTrue(!UtilsConfigurationManager.getInstance().isLoggedIn() && UserBL.getUserName(main).isEmpty());
        assertNull(UserBL.getUserDetails(main));
        assertTrue(TicketsBL.getTickets().isEmpty() && BenefitWithdrawalBL.getBenefitWithdrawal().isEmpty());
    }

    /**
     * Login leads to forgot password, which leads to change password; each activity is built from
     * the Intent its parent recorded, and the one-time code is read from the back end. A
     * successful change logs the user in, and the RESULT_OK results then close the chain.
     */
    @Test
    public void resetForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgotPassword).performClick();
        Intent toForgot = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class, toForgot).setup().get();
        type(forgot, R.id.llUser, USER);
        forgot.findViewById(R.id.btnSubmit).performClick();
        // ForgetPasswordActivity starts ChangePasswordActivity only after the back end accepts the
        // user, so the Intent is awaited.
        Intent toChange = Start.waitFor(() -> shadowOf(forgot).getNextStartedActivity());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, toChange).setup().get();
        // The code typed is the last one the back end issued for USER.
        type(change, R.id.llOtp, server.lastOtp(USER));
        type(change, R.id.llPassword, "NewPass12");
        type(change, R.id.llRePassword, "NewPass12");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals(change.getString(R.string.password_changed), waitForAlert());
        // Confirming the success alert finishes the change activity with RESULT_OK.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Start.waitFor(() -> change.isFinishing() ? true : null);

        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(UtilsConfigurationManager.getInstance().isLoggedIn());
        assertEquals("Dana Levi", UtilsConfigurationManager.getInstance().getCurrentUser().getUsername());
        // the results close forgot and login, which opens the main screen
        shadowOf(forgot).receiveResult(toChange, Activity.RESULT_OK, null);
        assertTrue(forgot.isFinishing());
        shadowOf(login).receiveResult(toForgot, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // Login opens the main screen when it receives the RESULT_OK result.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An unknown user gets R.string.user_not_exists; passwords that do not match are reported
     * inline; a wrong code gets R.string.wrong_otp and leaves the issued code unused.
     */
    @Test
    public void resetErrors() throws Exception {
        ForgetPasswordActivity forgot = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(forgot, R.id.llUser, "999999998");
        forgot.findViewById(R.id.btnSubmit).performClick();
        assertEquals(forgot.getString(R.string.user_not_exists), waitForAlert());

        Intent intent = new Intent().putExtra("userId", USER);
        // The change screen is built directly with the userId extra, so btnSendOtp must first ask
        // the back end for a code.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        change.findViewById(R.id.btnSendOtp).performClick();
        // Waits until the back end has recorded a code for USER.
        Start.waitFor(() -> server.lastOtp(USER));
        type(change, R.id.llPassword, "NewPass12");
        type(change, R.id.llRePassword, "NewPass13");
        type(change, R.id.llOtp, server.lastOtp(USER));
        change.findViewById(R.id.btnSubmit).performClick();
        // The mismatch is shown inline in alertTitle, not in an alert.
        assertEquals(change.getString(R.string.rePass_pass_not_equal),
                ((TextView) change.findViewById(R.id.alertTitle)).getText().toString());

        type(change, R.id.llRePassword, "NewPass12");
        // Picks a six-digit code that is sure to be wrong: "000001" if the real code is "000000",
        // and "000000" otherwise.
        type(change, R.id.llOtp, "000000".equals(server.lastOtp(USER)) ? "000001" : "000000");
        change.findViewById(R.id.btnSubmit).performClick();
        assertEquals(change.getString(R.string.wrong_otp), waitForAlert());
        assertNotNull("the code is still unused", server.lastOtp(USER));
    }

    /**
     * Looks up the fragment in R.id.activity on each call, because navigation replaces it.
     */
    private static Fragment home(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity);
    }

    /** The message of the next alert that is not the progress dialog. */
    private static String waitForAlert() throws Exception {
        return Start.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // A ProgressDialog is itself an AlertDialog, so it is skipped, as is a dialog that is
            // missing or no longer showing; the supplier returns null in those cases so that
            // waitFor keeps waiting.
            return d == null || !d.isShowing() || d instanceof android.app.ProgressDialog ? null
                    : shadowOf(d).getMessage().toString();
        });
    }
}
