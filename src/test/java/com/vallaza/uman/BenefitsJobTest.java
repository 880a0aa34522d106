/*
 * Robolectric tests of the benefits screens and of the benefit offer shown on the splash screen,
 * run against the back end that BackendTest starts. Most tests go through the same steps: open the
 * Benefits tile, open a category by name, then find list rows by benefit id and drill into them.
 * Coupon orders are checked through server.withdrawals(), which already holds one entry before any
 * order, so a count of 1 means nothing was sent and the first new order sits at index 1. Map
 * markers carry a JSON title with benefitId and businessId, which markedBusinesses parses. The
 * splash tests choose the device id the back end makes its offer to, then drive the offer page
 * through its WebViewClient.
 */
package com.vallaza.uman;

import static com.vallaza.uman.Start.alert;
import static com.vallaza.uman.Start.logIn;
import static com.vallaza.uman.Start.shown;
import static com.vallaza.uman.Start.text;
import static com.vallaza.uman.Start.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrotix.jerusalem.DownloadBenefitActivity;
import com.velrotix.jerusalem.SplashActivity;
import com.velrotix.jerusalem.controls.MarkerDialog;
import com.velrotix.jerusalem.fragments.BaseBenefitsListViewerFragment;
import com.velrotix.jerusalem.fragments.BenefitDrilldownFragment;
import com.velrotix.jerusalem.fragments.BenefitsFragment;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.fragments.EventDrilldownFragment;
import com.velrotix.metroui.fragments.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Benefits (category 6) and the splash's benefit offer. */
@RunWith(RobolectricTestRunner.class)
public class BenefitsJobTest extends BackendTest {

    /**
     * A logged-in user sees rows for available and sold-out coupons, opens the details, calls and
     * navigates to the business, and orders a coupon that the back end records.
     */
    @Test
    public void categoriesListDetailsAndOrderedCoupon() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        BenefitsFragment benefits = openBenefits(main);
        ListView list = openCategory(main, benefits, "Food");

        // Only benefit 7001 is awaited; 7004 is read right after it, from the same loaded adapter.
        View coffee = Start.waitFor(() -> row(list, 7001)), soldOut = row(list, 7004);
        assertEquals("10% off coffee", text(coffee, R.id.benefit_title));
        assertEquals("Central Cafe", text(coffee, R.id.benefit_sub_title));
        // The description lists each business name followed by a line break, so a benefit with one
        // business gives "Central Cafe\n".
        assertEquals("Central Cafe\n", text(coffee, R.id.benefit_description));
        // The validity text is a label, a colon and a space, then a date of the form dd/dd/dd.
        assertTrue(text(coffee, R.id.benefit_valid).matches(".+: \\d\\d/\\d\\d/\\d\\d"));
        assertEquals(View.GONE, coffee.findViewById(R.id.strip).getVisibility());
        // A sold-out row shows the strip and hides its order button, while an available row hides
        // the strip.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.strip).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.benefit_ask).getVisibility());

        coffee.findViewById(R.id.benefit_det_con).performClick();
        BenefitDrilldownFragment details = Start.waitFor(() -> shown(main, BenefitDrilldownFragment.class));
        assertEquals("10% off coffee", text(details.getView(), R.id.title));
        LinearLayout businesses = details.getView().findViewById(R.id.businessLits);
        assertEquals(1, businesses.getChildCount());
        assertEquals("Central Cafe", text(businesses.getChildAt(0), R.id.name));
        businesses.getChildAt(0).findViewById(R.id.phoneNumber).performClick();
        // Tapping the phone number starts an Intent with a tel: URI built from the business's
        // number.
        assertEquals("tel:04-7300001", shadowOf(main).getNextStartedActivity().getDataString());
        businesses.getChildAt(0).findViewById(R.id.btnNavigate).performClick();
        // Tapping navigate starts an Intent whose query begins with "q=" and the business address.
        assertTrue(shadowOf(main).getNextStartedActivity().getData().getQuery().startsWith("q=Main St 2 ,"));

        details.getView().findViewById(R.id.benefit_ask).performClick();
        // The order becomes the second withdrawal, at index 1, because one withdrawal is there
        // before the test.
        JsonObject taken = Start.waitFor(() -> server.withdrawals().size() == 2 ? server.withdrawals().get(1) : null);
        assertEquals("123456782", taken.get("owner").getAsString());
        assertEquals("7001", taken.get("benefit").getAsString());
        // The success message is formatted with the coupon number that the back end stored for
        // this order and with the R.string.my_card text.
        Start.waitFor(() -> alert(main.getString(R.string.send_benefit_sucsess, taken.get("CouponNumber").getAsString(), main.getString(R.string.my_card))));
    }

    /**
     * Marking a benefit stores it in the wish list and keeps the mark after the list reloads, and
     * an event linked to the benefit opens its own details.
     */
    @Test
    public void favouriteMarkIsKeptAndLinkedEventShown() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        // The category name is used exactly as it appears in the back end's data.
        ListView list = openCategory(main, openBenefits(main), "תרבות");
        Start.waitFor(() -> row(list, 7002));
        // a benefit in two categories names its business once in each
        assertEquals("Central Cafe\n", text(row(list, 7003), R.id.benefit_description));

        row(list, 7002).findViewById(R.id.benefit_mark).performClick();
        // The wish list is a shared value of comma-terminated ids, so marking 7002 alone gives
        // "7002,".
        assertEquals("7002,", GeneralBL.getSharedValue(main, "benefitsWishList", ""));
        // the list reloads; the new row keeps the mark
        Start.waitFor(() -> text(row(list, 7002), R.id.benefit_mark).equals(main.getString(R.string.remove_wish_list_benefit)) ? true : null);

        row(list, 7002).findViewById(R.id.benefit_det_con).performClick();
        BenefitDrilldownFragment details = Start.waitFor(() -> shown(main, BenefitDrilldownFragment.class));
        LinearLayout events = details.getView().findViewById(R.id.eventsList);
        assertEquals("Summer concert", text(events.getChildAt(0), R.id.name));
        // Tapping info on the first linked event opens EventDrilldownFragment.
        events.getChildAt(0).findViewById(R.id.btnInfo).performClick();
        Start.waitFor(() -> shown(main, EventDrilldownFragment.class));
    }

    /**
     * After the location permission is granted, the neighbourhood button shows only the businesses
     * of the user's neighbourhood, the location button shows every business, and tapping a marker
     * opens a dialog that leads to the benefit's details.
     */
    @Test
    public void neighbourhoodAndLocationMapsShowBusinessesAndMarkerOpensDialog() throws Exception {
        MainActivity main = Start.runToMainScreen();
        logIn();
        BenefitsFragment benefits = openBenefits(main);
        // the user allows the location the screen asks for
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // A one-element array holds the map because the getMapAsync callback can only write to an
        // effectively final variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) benefits.getChildFragmentManager().findFragmentById(R.id.mapBeifits)).getMapAsync(m -> map[0] = m);

        benefits.getView().findViewById(R.id.neighborhood).performClick();
        // The neighbourhood view marks only business 601, which carries benefits 7001 and 7003.
        assertEquals(List.of("7001@601", "7003@601"), Start.waitFor(() -> markedBusinesses(map[0])));
        benefits.getView().findViewById(R.id.location).performClick();
        // The location view adds 7002 at business 602 and 7004, and the wait lasts until all four
        // markers are there, because the neighbourhood's two markers are seen first.
        assertEquals(List.of("7001@601", "7002@602", "7003@601", "7004@601"),
                Start.waitFor(() -> markedBusinesses(map[0]).size() == 4 ? markedBusinesses(map[0]) : null));

        Marker theatre = null;
        for (Marker m : map[0].getMarkers()) {
            // Keeps the last marker whose title contains "City theatre"; titles are the JSON that
            // markedBusinesses parses.
            theatre = m.getTitle().contains("City theatre") ? m : theatre;
        }
        map[0].performMarkerClick(theatre);
        // Waits until the latest dialog is the MarkerDialog the click opens.
        MarkerDialog dialog = Start.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MarkerDialog ? (MarkerDialog) ShadowDialog.getLatestDialog() : null);
        assertEquals("City theatre", ((TextView) dialog.findViewById(R.id.benefit_title)).getText().toString());
        // read_more opens the details of the theatre's benefit.
        dialog.findViewById(R.id.read_more).performClick();
        BenefitDrilldownFragment details = Start.waitFor(() -> shown(main, BenefitDrilldownFragment.class));
        assertEquals("Theatre: 2 for 1", text(details.getView(), R.id.title));
    }

    /**
     * A logged-out order shows the R.string.unauthorized_benefit confirmation, and accepting it
     * starts registration for a result without sending any withdrawal.
     */
    @Test
    public void loggedOutOrderAsksToSignUpFirstAndSendsNothing() throws Exception {
        MainActivity main = Start.runToMainScreen();
        ListView list = openCategory(main, openBenefits(main), "Food");

        // Clearing the started Intents leaves only the one the confirmation starts to be read.
        shadowOf(main).clearNextStartedActivities();
        Start.waitFor(() -> row(list, 7001)).findViewById(R.id.benefit_ask).performClick();
        AlertDialog confirm = Start.waitFor(() -> alert(main.getString(R.string.unauthorized_benefit)));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // The registration activity's class name comes from the R.string.registration_activity
        // resource, and the request code it is started with is 199.
        assertEquals(main.getString(R.string.registration_activity), next.intent.getComponent().getClassName());
        assertEquals(199, next.requestCode);
        // The count is still the one withdrawal that was there before the test.
        assertEquals(1, server.withdrawals().size());
    }

    /**
     * A category without benefits shows R.string.no_results in the list fragment's alertTitle.
     */
    @Test
    public void emptyCategoryShowsNoResults() throws Exception {
        MainActivity main = Start.runToMainScreen();
        openCategory(main, openBenefits(main), "Sport");
        BaseBenefitsListViewerFragment shown = shown(main, BaseBenefitsListViewerFragment.class);
        Start.waitFor(() -> text(shown.getView(), R.id.alertTitle).equals(main.getString(R.string.no_results)) ? true : null);
    }

    /**
     * The offer page's withdrawal link opens the DownloadBenefitActivity form; submitting it
     * records a withdrawal owned by the device, and confirming the success alert opens the main
     * screen.
     */
    @Test
    public void splashOfferTakenThroughTheFormThenMainScreen() throws Exception {
        SplashActivity splash = splashWithOffer();
        WebView page = splash.findViewById(R.id.webView);
        // The test calls shouldOverrideUrlLoading directly, as if the offer page had followed the
        // jlm link.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jlm://withdrawal?benefit=7001&source=splash");
        Intent next = shadowOf(splash).getNextStartedActivity();
        DownloadBenefitActivity form = Robolectric.buildActivity(DownloadBenefitActivity.class, next).setup().get();
        type(form, R.id.first_name, "Avi");
        type(form, R.id.last_name, "Cohen");
        type(form, R.id.phone, "0521234567");
        form.findViewById(R.id.ok).performClick();

        AlertDialog alert = Start.waitFor(() -> alert(form.getString(R.string.send_download_benefit_sucsess)));
        // The form's withdrawal is the last one recorded.
        JsonObject taken = server.withdrawals().get(server.withdrawals().size() - 1);
        // The owner is "device:" followed by the ANDROID_ID that splashWithOffer set.
        assertEquals("device:offer-device", taken.get("owner").getAsString());
        assertEquals("7001", taken.get("benefit").getAsString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Once the offer page starts loading, the splash moves on to MainActivity after a delay
     * between 2900 and 3100 ms, or at once when the skip link is followed.
     */
    @Test
    public void splashOfferClosesAfterItsTimeOrAtOnceOnSkip() throws Exception {
        SplashActivity splash = splashWithOffer();
        WebView page = splash.findViewById(R.id.webView);
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // After 2900 ms nothing has started yet; 200 ms more, 3100 ms in all, is enough for
        // MainActivity to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplashActivity again = splashWithOffer();
        WebView page2 = again.findViewById(R.id.webView);
        // A second splash is needed because the first has already moved on; following the skip
        // link goes straight to the main screen.
        shadowOf(page2).getWebViewClient().shouldOverrideUrlLoading(page2, "jlm://burstingAd/skip");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offerFormWithEmptyPhoneShowsItsErrorAndSendsNothing() throws Exception {
        // The form is built directly; data_key carries the query of the withdrawal link, here
        // "?benefit=7001".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadBenefitActivity.class).putExtra("data_key", "?benefit=7001");
        DownloadBenefitActivity form = Robolectric.buildActivity(DownloadBenefitActivity.class, intent).setup().get();
        type(form, R.id.first_name, "Avi");
        type(form, R.id.last_name, "Cohen");
        form.findViewById(R.id.ok).performClick();
        // Idling the looper and then sleeping gives any posted or background send time to happen
        // before the test checks that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);

        // the phone's error: for an empty field without a hint, the asterisk
        TextView error = form.findViewById(R.id.alertTitle);
        // The empty phone field makes alertTitle visible, and its text is R.string.asterisk; the
        // count of one withdrawal and the missing alert show the form sent nothing.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(form.getString(R.string.asterisk), error.getText().toString());
        assertEquals(1, server.withdrawals().size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** The splash on a device the back end offers a benefit to, once it shows the offer's page. */
    private SplashActivity splashWithOffer() throws Exception {
        // Sets the device's ANDROID_ID to "offer-device", the id the back end offers a benefit to.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "offer-device");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The offer arrives asynchronously, so the test waits for the WebFragment in
        // benefit_message_container and then for its WebView, since the fragment's view can still
        // be null.
        WebFragment offer = Start.waitFor(() -> (WebFragment) splash.getSupportFragmentManager().findFragmentById(R.id.benefit_message_container));
        WebView page = Start.waitFor(() -> offer.getView() == null ? null : (WebView) offer.getView().findViewById(R.id.webView));
        // The offer page is loaded from the back end's URL at /cms/pages/offer.html.
        assertEquals(server.url() + "/cms/pages/offer.html", shadowOf(page).getLastLoadedUrl());
        return splash;
    }

    /** Taps the home page's benefits tile. */
    private static BenefitsFragment openBenefits(MainActivity main) throws Exception {
        // The home grid sits in the fragment held in R.id.activity.
        GridView home = main.getSupportFragmentManager().findFragmentById(R.id.activity).getView().findViewById(R.id.grid);
        Start.tapTile(home, "Benefits");
        return Start.waitFor(() -> shown(main, BenefitsFragment.class));
    }

    /** Taps a category in the benefits grid; returns the list of its benefits once loaded. */
    private static ListView openCategory(MainActivity main, BenefitsFragment benefits, String name) throws Exception {
        GridView grid = Start.waitFor(() -> {
            GridView g = benefits.getView().findViewById(R.id.cityCardGrid);
            // Waits until the category grid's adapter holds three categories, so that tapping one
            // by name does not run before the grid has loaded.
            return g.getAdapter() != null && g.getAdapter().getCount() == 3 ? g : null;
        });
        Start.tapTile(grid, name);
        BaseBenefitsListViewerFragment shown = Start.waitFor(() -> shown(main, BaseBenefitsListViewerFragment.class));
        // The benefits of the chosen category are shown in panel_continer_list.
        return shown.getView().findViewById(R.id.panel_continer_list);
    }

    /** The row the list draws for a benefit. */
    private static View row(ListView list, int benefitId) {
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        // Returns null while the adapter is missing or the id is absent, which lets waitFor keep
        // polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (((BenefitVM) adapter.getItem(i)).getId() == benefitId) {
                // Passing a null convertView makes the adapter build a new row from its current
                // data.
                return adapter.getView(i, null, list);
            }
        }
        return null;
    }

    /** The map's markers as benefit@business, sorted; null while it has none. */
    private static List<String> markedBusinesses(GoogleMap map) {
        List<String> marked = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            JsonObject vm = JsonParser.parseString(m.getTitle()).getAsJsonObject();
            // Each marker title is parsed as JSON and reduced to "benefitId@businessId", for
            // example "7002@602".
            marked.add(vm.get("benefitId").getAsInt() + "@" + vm.get("businessId").getAsInt());
        }
        // Sorting makes the comparison independent of the order in which markers were added.
        Collections.sort(marked);
        // Returns null rather than an empty list, so that waitFor waits until markers appear.
        return marked.isEmpty() ? null : marked;
    }
}
