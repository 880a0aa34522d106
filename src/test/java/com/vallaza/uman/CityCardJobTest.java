/*
 * Drives the city-card screens end to end under Robolectric against the back end held in the
 * inherited server field, checking both what the screens show and what the server stores. Each
 * test starts the app at the main screen and logs in through UserBL where it needs a user. It then
 * presses views by id and answers the dialogs that open, using Start.waitFor to wait for a
 * non-null result while data loads. The helpers fill registration step one, upload a photo into a
 * step-two slot, and move to the next step only once that step's fragment has a view. get fetches
 * the payment page and its Pay link directly, so the test can hand the redirect target to the
 * WebView's client itself.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.alert;
import static com.vallaza.uman.Start.fromDrawer;
import static com.vallaza.uman.Start.ok;
import static com.vallaza.uman.Start.shown;
import static com.vallaza.uman.Start.text;
import static com.vallaza.uman.Start.type;
import static com.vallaza.uman.RegistrationJobTest.open;
import static com.vallaza.uman.RegistrationJobTest.pick;
import static com.vallaza.uman.RegistrationJobTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.jerusalem.BenefitsWithdrawalActivity;
import com.velrotix.jerusalem.RegistrationStepsActivity;
import com.velrotix.jerusalem.fragments.MyCardFragment;
import com.velrotix.jerusalem.fragments.registration.RegistrationStep2Fragment;
import com.velrotix.jerusalem.fragments.registration.RegistrationStep3Fragment;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.controls.EditTextControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** My card and its withdrawals, and the three-step city-card application. */
@RunWith(RobolectricTestRunner.class)
public class CityCardJobTest extends BackendTest {

    /**
     * The logged-in user's card: name, ID, type, validity date and photo, then the withdrawals
     * screen opened from the card.
     */
    @Test
    public void myCardShowsTheUsersCardAndTheirWithdrawals() throws Exception {
        MainActivity main = Start.runToMainScreen();
        login(main, "123456782", "Demo1234");
        View card = myCard(main).getView();

        // The expected name, ID and card type come from the back end's data for the user logged in
        // above.
        assertEquals("Dana Levi", text(card, R.id.tvCardName));
        assertEquals("123456782", text(card, R.id.tv_id_number));
        assertEquals("Resident", text(card, R.id.tv_card_type));
        // The expected validity is 300 days after today. The format reuses its single argument
        // three times, as zero-padded day, month and four-digit year separated by slashes.
        Calendar validity = Calendar.getInstance();
        validity.add(Calendar.DAY_OF_MONTH, 300);
        assertEquals(String.format("%1$td/%1$tm/%1$tY", validity), text(card, R.id.tv_card_validity));
        // the photo arrives
        Start.waitFor(((UrlImageViewControl) card.findViewById(R.id.ivCardFace2))::getImage);

        // The click only records an intent on the main activity, so open is given that intent to
        // bring up the withdrawals screen.
        card.findViewById(R.id.withdrawalBenefits).performClick();
        BenefitsWithdrawalActivity withdrawals = open(BenefitsWithdrawalActivity.class, shadowOf(main).getNextStartedActivity());
        ListView list = withdrawals.findViewById(R.id.panel_continer_list);
        // The adapter is read right after this wait, so the wait ensures the withdrawals list has
        // its data before it is inspected.
        Start.waitFor(list::getAdapter);
        // Item 0 is taken before the count is checked, but the count assertion that follows makes
        // it the only benefit; its first coupon withdrawal carries the expected coupon number.
        BenefitVM benefit = (BenefitVM) list.getAdapter().getItem(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Free pastry", benefit.getTitle());
        assertEquals("PAS-0001", benefit.getCouponWithdrawals().get(0).getCouponNumber());
    }

    /**
     * Two cases in one test: with no user, My card offers registration; with a user who has no
     * coupons, the withdrawals screen shows a message in place of a list.
     */
    @Test
    public void myCardLoggedOutOffersRegistrationAndAUserWithoutCouponsHasNoWithdrawals() throws Exception {
        MainActivity main = Start.runToMainScreen();
        fromDrawer(main, "My card");
        AlertDialog noCard = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message is a CharSequence, so concatenating it onto "" gives a String that
        // assertEquals can compare.
        assertEquals(main.getString(R.string.noCityCard), "" + shadowOf(noCard).getMessage());
        ok(noCard);
        // Confirming the no-card alert starts the registration screen.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login(main, "0541234567", "Renew1234");
        // A null intent opens the withdrawals screen directly rather than from the card's button.
        BenefitsWithdrawalActivity withdrawals = open(BenefitsWithdrawalActivity.class, null);
        TextView top = withdrawals.findViewById(R.id.topAlert).findViewById(R.id.alertTitle);
        // isShown is true only when the view and all its ancestors are visible; returning null
        // keeps the wait going until then.
        Start.waitFor(() -> top.isShown() ? true : null);
        assertEquals(main.getString(R.string.no_benefits_withdrawal), top.getText().toString());
    }

    /**
     * A card that expired ten days ago: the card is hidden, an alert names the expiry date, and
     * confirming it starts the three-step application, which ends with a new account and a
     * logged-in app.
     */
    @Test
    public void anExpiredCardHolderGetsAFreeCardThroughTheThreeSteps() throws Exception {
        MainActivity main = Start.runToMainScreen();
        login(main, "0541234567", "Renew1234");
        View card = myCard(main).getView();
        // The card container stays invisible because the card is no longer valid.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.my_card_container).getVisibility());
        Calendar expired = Calendar.getInstance();
        expired.add(Calendar.DAY_OF_MONTH, -10);
        // The alert's text is the cardNotValid string with the expiry date, in the same
        // day/month/year format used for validity in the first test.
        ok(alert(main.getString(R.string.cardNotValid, String.format("%1$td/%1$tm/%1$tY", expired))));
        RegistrationStepsActivity steps = open(RegistrationStepsActivity.class, shadowOf(main).getNextStartedActivity());

        // A 40-year-old with the card type in row 0. The ID field must have no error afterwards,
        // unlike the non-resident ID in the paid test.
        EditTextControl tz = stepOne(steps, "345678916", 40, 0);
        assertNull(tz.getView().getError());
        // no children: the benefit for families is not the one asked for
        type(steps, R.id.step1ChildrenNum, "0");
        RegistrationStep2Fragment two = next(steps, R.id.step1Send, RegistrationStep2Fragment.class);
        // Only slot 0 is uploaded before sending. The paid card type below fills slots 0 and 1.
        upload(steps, two, 0);
        steps.findViewById(R.id.step2Send).performClick();

        // The success alert comes first and the welcome alert second. Each must be confirmed
        // before the next appears.
        ok(Start.waitFor(() -> alert(steps.getString(R.string.register_success))));
        ok(Start.waitFor(() -> alert("Welcome to the city card!")));
        // Confirming the last alert moves from the steps screen to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(steps).getNextStartedActivity().getComponent().getClassName());
        // The server now holds an account for the new ID, with a Resident card and exactly the one
        // uploaded file.
        JsonObject account = server.account("345678916");
        assertEquals("Resident", account.getAsJsonObject("cityCard").get("typeName").getAsString());
        assertEquals(1, account.getAsJsonObject("cityCard").getAsJsonArray("files").size());
        assertTrue(ConfigurationManager.getInstance().isLoggedIn());
    }

    /**
     * Unlike the free case, this applicant is not logged in and the steps screen is opened
     * directly. Card row 1 leads to a third, payment step, and a declined payment leaves no
     * account behind.
     */
    @Test
    public void aPaidCardTypeLeadsToThePaymentPageWhichAnswersUnpaid() throws Exception {
        Start.runToMainScreen();
        RegistrationStepsActivity steps = open(RegistrationStepsActivity.class, null);
        // not a resident: the field is marked, the application goes on
        EditTextControl tz = stepOne(steps, "312345671", 20, 1);
        // The not-resident error is set some time after step one is filled, so the test waits for
        // it before comparing the text.
        Start.waitFor(() -> tz.getView().getError());
        assertEquals(steps.getString(R.string.not_resident), tz.getView().getError().toString());
        RegistrationStep2Fragment two = next(steps, R.id.step1Send, RegistrationStep2Fragment.class);

        // Sending with no uploads is refused. The top alert names the first missing document after
        // the alert_upload_image text.
        steps.findViewById(R.id.step2Send).performClick();
        assertEquals(steps.getString(R.string.alert_upload_image) + " ID card photo", text(steps.getWindow().getDecorView(), R.id.alertTitle));
        upload(steps, two, 0);
        upload(steps, two, 1);
        // With both slots filled, the same button now leads to step 3.
        RegistrationStep3Fragment three = next(steps, R.id.step2Send, RegistrationStep3Fragment.class);

        WebView web = three.getView().findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        // Step 3 loads a page served under the back end's /api/payment/ path into its WebView.
        assertTrue(page, page.startsWith(server.url() + "/api/payment/"));
        // what the page's "Pay" link leads to: the billing stand-in's redirect
        Matcher pay = Pattern.compile("href=\"([^\"]+)\"").matcher(get(page, null));
        assertTrue(pay.find());
        // The link is resolved against the page's folder, meaning everything up to and including
        // the last slash. For example, a page ending in /api/payment/abc and an href of pay?x give
        // /api/payment/pay?x. Only the Location header of that response is read, so the redirect
        // is not followed.
        String redirect = get(page.substring(0, page.lastIndexOf('/') + 1) + pay.group(1), "Location");
        // The redirect target is passed to the WebView's client as if the WebView were navigating
        // there; the app answers with the declined alert.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        Start.waitFor(() -> alert("The payment was declined."));
        // A null account shows that the unpaid application was not stored.
        assertNull(server.account("312345671"));
    }

    /**
     * The login call reports through a callback, which done::set stores. Waiting on done::get
     * returns once the callback has run with a non-null value. The Boolean itself is not checked
     * here; the test's later assertions show whether the login took.
     */
    private static void login(Activity a, String user, String password) throws Exception {
        AtomicReference<Boolean> done = new AtomicReference<>();
        UserBL.loginUpdateAndRefreshUser(a, user, password, done::set, null);
        Start.waitFor(done::get);
    }

    /**
     * Opens My card from the drawer and returns its fragment once it is the one shown.
     */
    private static MyCardFragment myCard(MainActivity main) throws Exception {
        fromDrawer(main, "My card");
        return Start.waitFor(() -> shown(main, MyCardFragment.class));
    }

    /** Fills step 1 for a birth date `age` years back and picks the card type in row `cardRow`. */
    private static EditTextControl stepOne(RegistrationStepsActivity steps, String id, int age, int cardRow) throws Exception {
        // The ID field gets focus before typing and loses it after the first name is typed, so any
        // check tied to leaving the field runs. The paid test then waits for the error that check
        // sets.
        EditTextControl tz = steps.findViewById(R.id.step1Tz);
        tz.getView().requestFocus();
        type(steps, R.id.step1Tz, id);
        type(steps, R.id.step1firstName, "Avi");
        tz.getView().clearFocus();
        type(steps, R.id.step1lastName, "Mor");
        // The gender chooser opens a list, and pick(0) takes its first row.
        steps.findViewById(R.id.step1Gander).performClick();
        pick(0);
        // Each date part opens its own number-picker dialog. Day 1 and month 1 with a year age
        // below the current one mean the applicant has already reached age. For example, age 40
        // gives a year 40 below this one.
        number(steps, R.id.step1Day, 1);
        number(steps, R.id.step1Month, 1);
        number(steps, R.id.step1Year, Calendar.getInstance().get(Calendar.YEAR) - age);
        type(steps, R.id.step1Email, "avi@city.example");
        type(steps, R.id.step1mobile, "0541234567");
        type(steps, R.id.step1password, "Card1234");
        type(steps, R.id.step1r_password, "Card1234");
        ((CheckBox) steps.findViewById(R.id.checkbox)).setChecked(true);
        // The card-type dialog fills its list asynchronously. Picking before searchListResult
        // exists would have no row to pick.
        steps.findViewById(R.id.step1cardType).performClick();
        Start.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.searchListResult));
        pick(cardRow);
        return tz;
    }

    /** Uploads a camera picture into the document slot `row` of step 2. */
    private static void upload(RegistrationStepsActivity steps, RegistrationStep2Fragment two, int row) throws Exception {
        // The slot's row view may not exist yet when step 2 first shows, so the test waits for it
        // before pressing its upload button.
        ListView slots = two.getView().findViewById(R.id.uploadFileList);
        Start.waitFor(() -> slots.getChildAt(row));
        takePhoto(steps, slots.getChildAt(row).findViewById(R.id.uploadFileBtn));
        // the slot counts as done once it shows the uploaded picture
        Start.waitFor(() -> General.isNullOrWhiteSpace(((ImageRes) slots.getAdapter().getItem(row)).getUrl()) ? null
                : ((UrlImageViewControl) slots.getChildAt(row).findViewById(R.id.uploadFileImage)).getImage());
    }

    /**
     * Presses the step's send button and waits for the next fragment in R.id.container. A fragment
     * of another type, or one without its view yet, gives null and keeps the wait going, so
     * callers can use getView() on the result at once.
     */
    private static <T extends Fragment> T next(RegistrationStepsActivity steps, int button, Class<T> step) throws Exception {
        steps.findViewById(button).performClick();
        return Start.waitFor(() -> {
            Fragment f = steps.getSupportFragmentManager().findFragmentById(R.id.container);
            return step.isInstance(f) && f.getView() != null ? step.cast(f) : null;
        });
    }

    /**
     * Opens the picker bound to the field, sets the value on its NumberPicker and confirms with
     * ok. The dialog is found as the latest alert dialog, so no other dialog may open in between.
     */
    private static void number(Activity a, int id, int value) {
        a.findViewById(id).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.numberPicker)).setValue(value);
        ok(picker);
    }

    /** A GET without following redirects: the body, or the named header. */
    private static String get(String url, String header) throws Exception {
        // Redirects are not followed, so a redirect response's Location header can be read as
        // sent. With a header name, its value is returned; without one, the body is returned,
        // decoded as UTF-8. The connection is disconnected in finally, even when reading throws.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        try {
            return header != null ? c.getHeaderField(header) : new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
