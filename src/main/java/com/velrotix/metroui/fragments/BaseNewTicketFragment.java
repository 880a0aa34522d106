/*
 * Builds and submits a new-ticket form. It binds the form controls, fills in the applicant's
 * details from stored values or the current user, checks the input, builds a TicketReq and sends
 * it as JSON through TicketsBL. Subclasses supply the street list, image handling, progress
 * display, message style and navigation through the abstract hooks. Views are looked up in
 * onViewCreated and wired in init, which must run before any click handler, validation or callback
 * touches them. Results from the GPS lookup, geocoding, image upload and ticket submission arrive
 * in small static callback classes that hold the fragment and update its views, progress bar and
 * alerts.
 */
package com.velrotix.metroui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.VM.GpsGeoCodingVM;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metrocity.models.VM.TicketReq;
import com.velrotix.metrocity.models.VM.TicketRes;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.controls.GPSTracker;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.ValidationObj;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract form fragment that owns binding, prefill, validation and submission, while each
 * subclass decides where streets and images come from and how progress, messages and navigation
 * are shown.
 */
public abstract class BaseNewTicketFragment extends BaseFragment {

    /**
     * Picks how isValid reports failures: TOP alerts the first failing control's error and stops
     * at once, while INSIDE checks every control and scrolls to the first one that failed.
     */
    public enum MessageType {TOP, INSIDE}

    private static final String TAG = "BaseNewTicketFragment";

    // <editor-fold defaultstate="collapsed" desc="Constants">
    protected static final String TICKET_TYPE = "ticketType";
    /**
     * Shared-value keys: saveLocalUserDetails writes the applicant's entries under these keys and
     * init reads them back, so the next form opens with them filled in.
     */
    protected static final String PHONE = "phone";
    protected static final String TZ = "TZ";
    protected static final String FIRST_NAME = "first_name";
    protected static final String LAST_NAME = "last_name";
    protected static final String EMAIL = "email";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="View Attributes">
    protected DropDownControl address;
    protected EditTextControl addressNumber;
    protected EditTextControl description;
    protected EditTextControl subject;
    protected EditTextControl tz;
    protected EditTextControl phoneNumber;
    protected EditTextControl email;
    protected EditTextControl lastName = null;
    protected EditTextControl name;
    protected View findLocation;
    /**
     * Bound in onViewCreated; a click runs handleSendTicket.
     */
    private Button send;
    /**
     * Used both to post the focus change after a street is picked and to scroll to the first
     * invalid control.
     */
    ScrollView scrollView;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Class Attributes">
    GPSTracker gps;
    // </editor-fold>

    // input validation variables
    private IValidation editTextRefError = null;
    /**
     * Controls that isValid checks in order; protected so subclasses can add their own, and
     * isValid adds tz, phone and email to it on its own terms.
     */
    protected List<IValidation> fields = new ArrayList<>();

    // <editor-fold defaultstate="collapsed" desc="Methods">

    @Override
    public String getTitle()    {
        // Reads the title from the fragment's arguments, so the creator must put a "title" string
        // there.
        return getArguments().getString("title");
    }

    /**
     * Drops the view references and the validation list so nothing from an earlier view is kept
     * when the layout is inflated again.
     */
    private void resetViews()   {

        findLocation = null;
        send = null;
        gps = null;
        subject = null;
        description = null;
        address = null;
        addressNumber = null;
        tz = null;
        name = null;
        email = null;
        fields = new ArrayList<>();
    }


    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d("jerusalem", "BaseNewTicketFragment onCreateView");
        // Clears old references before inflating; the real lookups happen later in onViewCreated.
        resetViews();
        View view = inflater.inflate(R.layout.fragment_new_ticket, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       subject = (EditTextControl) view.findViewById(R.id.ticketSubject);
       description = (EditTextControl) view.findViewById(R.id.ticketDescription);
        address = (DropDownControl) view.findViewById(R.id.ticketAddress);
        addressNumber = (EditTextControl) view.findViewById(R.id.ticketNumber);
        addressNumber.setCustomEmptyMessage(getString(R.string.streetNumber));
        tz = (EditTextControl) view.findViewById(R.id.ticketTZ);
        name = (EditTextControl) view.findViewById(R.id.ticketName);
        email = (EditTextControl) view.findViewById(R.id.ticketEmail);
        lastName = (EditTextControl)  view.findViewById(R.id.ticketLastName);
        phoneNumber = (EditTextControl)  view.findViewById(R.id.ticketPhone);
        findLocation = view.findViewById(R.id.ticketFindLocation);
        send = (Button) view.findViewById(R.id.ticketSend);
        // Starts validation with an empty list for each new view, so controls from a previous view
        // are never checked.
        fields = new ArrayList<>();
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // init needs every control above to be bound, since it clears and fills them and attaches
        // listeners.
        init();

    }

    private void init() {

        // Empties every field first so only the prefill below ends up in the form.
        subject.clearText();
        description.clearText();
        address.setText("");
        addressNumber.clearText();
        phoneNumber.clearText();
        tz.clearText();
        name.clearText();
        email.clearText();
        lastName.clearText();

        String userName = UserBL.getUserName(getActivity());
        if (!General.isNullOrWhiteSpace(userName)) {

            // Both branches below set name again, so the stored or profile first name replaces
            // this value.
            name.setText(userName);
        }

        UserModel model = getApplicationInstance().getCurrentUser();
        // When a user is signed in, each profile value is passed as the fallback for its stored
        // key; otherwise the fallback is an empty string.
        if (model != null) {
            phoneNumber.setText(GeneralBL.getSharedValue(getActivity(), PHONE, model.getPhoneNumber()));
            tz.setText(GeneralBL.getSharedValue(getActivity(), TZ, model.getId()));
            name.setText(GeneralBL.getSharedValue(getActivity(), FIRST_NAME, model.getFirstName()));
            email.setText(GeneralBL.getSharedValue(getActivity(), EMAIL, model.getEmail()));

            lastName.setText(GeneralBL.getSharedValue(getActivity(), LAST_NAME, model.getLastName()));
        } else {
            phoneNumber.setText(GeneralBL.getSharedValue(getActivity(), PHONE, ""));
            tz.setText(GeneralBL.getSharedValue(getActivity(), TZ, ""));
            name.setText(GeneralBL.getSharedValue(getActivity(), FIRST_NAME, ""));

            email.setText(GeneralBL.getSharedValue(getActivity(), EMAIL, ""));

            lastName.setText(GeneralBL.getSharedValue(getActivity(), LAST_NAME, ""));
        }

        // Starts the form with no image, so handleSendTicket sends an image only after a new
        // upload succeeds.
        deleteImage();
        // The adapter's positions must match getStreets(), because handleSendTicket uses the
        // selected position to index that same list.
        address.setAdapter(getStreets());
        address.setOnItemSelectListener(new IExecutable<IDropDown>() {
            @Override
            public void execute(IDropDown selectedStreetVM) {
                // when the user select the Street we need to give the focus to address number
               scrollView.post(new Runnable() {
                   @Override
                   public void run() {
                        addressNumber.focus();
                    }
                });
            }
        });

        // The click goes to the abstract findLocation, so each subclass chooses whether to call
        // findLocationClick or do something else.
        findLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findLocation();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSendTicket();
            }
        });
    }

    /**
     * When we have find location activity,
     * When the user click on find location
     */
    public void findLocationClick() {
            // Asks the GPS tracker for a fix, then sends the coordinates to StreetsBL to look up
            // the street and house number; no fix unchecks the button.
            Log.d(TAG, "findLocationClick");

            // init GPSTRACKER that will give us the current Latitude, Longitude
            gps = new GPSTracker(getActivity());
            gps.getLocation(new IExecutable<Location>() {
                @Override
                public void execute(Location location) {
                    if (location != null) {
                        // The coordinates come from the tracker's getters, not from the Location
                        // object passed in; the object is only checked for null.
                        final double latitude = gps.getLatitude();
                        final double longitude = gps.getLongitude();

                        // The progress bar stays up until GeoSuccessCallback or GeoErrorCallback
                        // hides it.
                        showProgressBar(); //start a progress bar untill we finish the CALL and GEO logic
                        StreetsBL.loadSpesificStreets(getContext(), latitude, longitude, new GeoSuccessCallback(BaseNewTicketFragment.this), new GeoErrorCallback(BaseNewTicketFragment.this));
                    } else {
                        if(findLocation instanceof  CompoundButton) {
                            ((CompoundButton) findLocation).setChecked(false);
                        }
                    }
                }
            });
    }

    //<editor-fold desc="Classes">
    static class GeoSuccessCallback implements IExecutable<GpsGeoCodingVM> {
        /**
         * Holds the fragment so the geocoding result can be written into its address fields.
         */
        final BaseNewTicketFragment fragment;

        GeoSuccessCallback(BaseNewTicketFragment fragment)  {
            this.fragment = fragment;
        }
        @Override
        public void execute(GpsGeoCodingVM gpsGeoCodingVM) {
            fragment.hideProgressBar(); //stop progress bar after we finish call and geo logic
            Log.d(TAG, "on success");
            // Fills the street as plain text without a drop-down selection, so handleSendTicket
            // sends this text as the street and sends no street code.
            fragment.address.setText(gpsGeoCodingVM.getStreet());
            fragment.addressNumber.setText(gpsGeoCodingVM.getHouseNumber());

        }
    }

    /**
     * Runs when geocoding fails: hides the progress bar, shows the geocoding error and unchecks
     * the find-location button.
     */
    static class GeoErrorCallback implements IExecutable<Boolean>   {

        final BaseNewTicketFragment fragment;

        GeoErrorCallback(BaseNewTicketFragment fragment)    {
            this.fragment = fragment;
        }

        @Override
        public void execute(Boolean o) {
            fragment.hideProgressBar(); //hide progress bar if we got an error
                            /*
                            if here, an error occurred while trying to convert long, lat to streer, number
                             */

            if (fragment.getActivity() instanceof BaseMainActivity) {
                ((BaseMainActivity) fragment.getActivity()).showErrorAlert(fragment.getString(R.string.geo_coding_error));
            } else {
                // Falls back to a plain alert when the host activity is not a BaseMainActivity.
                AlertsUtil.showAlert(fragment.getContext(), fragment.getString(R.string.geo_coding_error), null);
            }
            // uncheck the find location button on the UI thread
            new Thread(new GeoErrorThread(fragment)).start();
        }
    }

    /**
     * Runs on a new thread and hands ClearLocationCheckbox to the activity's UI thread, because
     * view state may only change there.
     */
    static class GeoErrorThread implements Runnable    {

        final BaseNewTicketFragment fragment;

        GeoErrorThread(BaseNewTicketFragment fragment)  {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.getActivity().runOnUiThread(new ClearLocationCheckbox(fragment));    }
    }

    /**
     * Unchecks the find-location view only when it is a CompoundButton; other view types are left
     * alone.
     */
    static class ClearLocationCheckbox implements Runnable  {

        final BaseNewTicketFragment fragment;

        ClearLocationCheckbox(BaseNewTicketFragment fragment)   {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if(fragment.findLocation instanceof CompoundButton) {
                ((CompoundButton) fragment.findLocation).setChecked(false);
            }
        }
    }
    //</editor-fold>

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(BaseNewTicketFragment.class.getSimpleName(), "onActivityResult");
        // Only a successful picker result starts an upload; cancels and failures just fall through
        // to the superclass.
        if (resultCode == Activity.RESULT_OK) {

            // Shows upload progress before AddPictureDialog starts; both of its callbacks call
            // hideProgressBar.
            publishUploadProgress();

            String mediaUrl = ConfigurationManager.getInstance().getMediaUrl();
            AddPictureDialog.onActivityResult(getActivity(), mediaUrl, requestCode, resultCode, data, new IExecutable<ImageRes>() {
                @Override
                public void execute(ImageRes imageRes) {
                    Log.d("UploadFileControl", "onActivityResult");
                    hideProgressBar();
                    if (imageRes != null) {
                        Log.d(BaseNewTicketFragment.class.getSimpleName(), "imageRes != null");
                        // Shows the uploaded image and stores its name, which handleSendTicket
                        // later sends as the image id and name.
                        showImage(imageRes.getUrl());
                        setImageName(imageRes.getName());
                    } else {
                        Log.d(BaseNewTicketFragment.class.getSimpleName(), "imageRes == null");
                        // A null result is handled like a failure: the image is cleared so a stale
                        // name is never sent.
                        deleteImage();
                    }
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String error) {
                    hideProgressBar();
                    deleteImage();
                    // Clears the image and shows the upload error text as given.
                    AlertsUtil.showAlert(getActivity(), error, null);

                }
            });
        }
        // Runs for every result code, after any upload has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Blocks sending while the subclass is still loading, then validates and builds the request
     * from the fields, each control's toString() giving its entered text.
     */
    private void handleSendTicket() {

        if (isStillLoading()) {
            AlertsUtil.showAlert(getActivity(), R.string.still_loading, null);
        } else if (isValid()) {

            TicketReq ticketReq = new TicketReq();

            String name = this.name.toString();
            // An empty first name is sent as the localized anonymous string.
            if (name.isEmpty()) {
                name = getString(R.string.anonymous);
            }
            ticketReq.setApplicantFirstName(name);

            // With no selection from the list, the typed or geocoded text is sent as the street.
            if (address.getSelectedValue() == null)
                ticketReq.setStreet(address.getText());
            else
                ticketReq.setStreet(address.getSelectedValue().toString());

            ticketReq.setHouseNumber(addressNumber.toString());




            // check if imag is not empty
            if (!General.isNullOrWhiteSpace(getImageName())) {
                ticketReq.setImageId(getImageName());
                ticketReq.setImageName(getImageName());
            }
            else{
                ticketReq.setImageIds(new ArrayList<String>());
            }



            ticketReq.setSubject(subject.toString());
            ticketReq.setIdentityType(1);
            // A blank ID field is replaced by a fixed applicant id, so the request always carries
            // one.
            if (!General.isNullOrWhiteSpace(tz.toString())) {
                ticketReq.setApplicantId(tz.toString());
            } else
                ticketReq.setApplicantId("00999888");

            // With no ticket type in the arguments, "106" is used; for example a missing type
            // gives setType(106) and setToken("106").
            String type = getArguments().getString(TICKET_TYPE);
            if(General.isNullOrWhiteSpace(type))
                type = "106";

            ticketReq.setType(General.tryParseInt(type));
            ticketReq.setToken(type);
            ticketReq.setCellular(phoneNumber.toString());
            ticketReq.setPhoneNumber(phoneNumber.toString());

            String applicantEmail = email.toString();
            if(General.isNullOrWhiteSpace(applicantEmail))  {
                // A blank email is replaced by a fixed address before it is set.
                applicantEmail = "test@test.test";
            }
            ticketReq.setEmail(applicantEmail);


            // A blank last name falls back to the first name field, and to anonymous when that is
            // empty; for example a first name "Dana" with no last name sends "Dana" for both.
            if (General.isNullOrWhiteSpace(lastName.toString())) {
                if (this.name.toString().isEmpty())
                    ticketReq.setApplicantLastName(getString(R.string.anonymous));
                else
                    ticketReq.setApplicantLastName(this.name.toString());
            } else
                ticketReq.setApplicantLastName(lastName.toString());

            // Sets the subject a second time with the same value, then the description as the
            // content.
            ticketReq.setSubject(subject.toString());
            ticketReq.setContent(description.toString());

            // Assumes the drop-down's selected position indexes the same list returned by
            // getStreets(). The street code is sent only when a street was picked from that list.
            int position = address.getSelectedPosition();
            // The street code is sent only when a list item is selected and its position lies
            // inside the list, so the cast to StreetVM below gets a real entry.
            if (getStreets() != null && address.getSelectedValue() != null && position >= 0 && position < getStreets().size()) {
                StreetVM streetVM = (StreetVM) getStreets().get(position);
                ticketReq.setStreetCode(streetVM.getId());
            }

            // The flag is read as text; Boolean.parseBoolean gives true only for "true" in any
            // case, so a missing value reads "false".
            ticketReq.setIsCityCitizen(Boolean.parseBoolean(((ConfigurationManager) getActivity().getApplication()).getSharedValue("isCityzen", "false")));

            // The progress bar stays up until TicketAddedCallback or ErrorCallback hides it.
            showProgressBar();

            // Saves the entered details before the request goes out, so they are kept even if the
            // send fails.
            saveLocalUserDetails();


            TicketsBL.openNewTicket(getContext(), JsonUtil.SerializeToJson(ticketReq), new TicketAddedCallback(this), new ErrorCallback(this));

        }
    }

    //callback on new ticket.
    static class TicketAddedCallback implements IExecutable<TicketRes>  {

        /**
         * Holds the fragment so the response can update its views once the request ends.
         */
        final BaseNewTicketFragment fragment;

        TicketAddedCallback(BaseNewTicketFragment fragment)  {
            this.fragment = fragment;
        }
        @Override
        public void execute(TicketRes ticketRes) {
            // the fragment may have been closed while the request was running
            if (fragment.isAdded() && fragment.isVisible()) {
                fragment.hideProgressBar();
                // Copies the subject from the form onto the response before TicketsBL stores the
                // ticket.
                ticketRes.setSubject(fragment.subject.toString());
                TicketsBL.updateTicket(ticketRes);
                // Navigation waits until the user closes the success alert, which then runs
                // ReplaceTicketsCallback.
                AlertsUtil.showAlert(fragment.getActivity(), fragment.getString(R.string.ticket_added), new ReplaceTicketsCallback(fragment));
            }
        }
    }

    //called when the "ticket added" alert is closed
    static class ReplaceTicketsCallback implements IExecutable<Void>  {

        /**
         * Runs when the success alert closes and moves to the tickets screen chosen by the
         * subclass.
         */
        final BaseNewTicketFragment fragment;

        ReplaceTicketsCallback(BaseNewTicketFragment fragment)  {
            this.fragment = fragment;
        }
        @Override
        public void execute(Void param) {
            try {

                fragment.replaceToTicketsFragment();

            } catch (Exception e) {
                // Any exception from the move is printed and swallowed, so closing the alert never
                // crashes.
                e.printStackTrace();
            }
        }
    }

    //on require ticket error
    static class ErrorCallback implements IExecutable<String>  {

        /**
         * Turns a failed submission into one user-facing message.
         */
        final BaseNewTicketFragment fragment;

        ErrorCallback(BaseNewTicketFragment fragment)   {

            this.fragment = fragment;
        }
        @Override
        public void execute(String error) {
            // A null or empty error is replaced with the generic failure text.
            if(error == null || error.isEmpty())
                error = fragment.getString(R.string.ticket_add_failed);


            // check if internet in not availble
            if(!General.getIsActiveConnection(fragment.getActivity()))  {
                error = fragment.getString(R.string.no_internet_connection);
            }

            // Hides the progress bar started in handleSendTicket before the message appears.
            fragment.hideProgressBar();

            if (fragment.getActivity() instanceof BaseMainActivity) {
                ((BaseMainActivity) fragment.getActivity()).showMessageAlert(error);
            } else {
                AlertsUtil.showAlert(fragment.getActivity(), error, null);
            }
        }
    }

    /**
     * Adds optional controls to the list only when they hold text, then checks each one in list
     * order and returns whether all passed.
     */
    protected boolean isValid() {
        Log.d(TAG, "check if fields are valid");
        boolean isValid = true;
        editTextRefError = null;
        // tz and phone join the list once they hold text and stay in it on later calls, even if
        // later emptied.
        if (!tz.toString().isEmpty() && !fields.contains(tz)) {
            fields.add(tz);
        }
        if (!phoneNumber.toString().isEmpty() && !fields.contains(phoneNumber)) {
            fields.add(phoneNumber);
        }
        // email is removed first, so it is checked only while it holds text; since the removal
        // makes contains() false, spaces are always stripped before it is added back.
        fields.remove(email);
        if (!email.toString().isEmpty()) {
            if(!fields.contains(email)) {
                email.setText(General.removeSpaces(email.toString()));
            }
            fields.add(email);
        }

        for (IValidation control : fields) {
            ValidationObj validation = control.isValid();
            Log.d(TAG, control.toString() + ":" + validation.getError());
            if (!validation.isValid()) {
                // Keeps only the first failing control, which is the target of the scroll and
                // focus below.
                if (editTextRefError == null)
                    editTextRefError = control;
                isValid = false;
                String msg = validation.getError();
                // In TOP mode the first failure is alerted and the method returns right away, so
                // later controls are not checked and no scroll happens.
                if (getType() == MessageType.TOP) {
                    showMassage(msg);
                    return false;
                }
            }
        }
        if (editTextRefError != null) {

            // Scrolls so the bottom edge of the failing control comes into view, then gives focus
            // only to text controls.
            scrollView.scrollTo (0, editTextRefError.getBottom());
            if (editTextRefError instanceof EditTextControl)
                editTextRefError.focus();
        }
        return isValid;
    }

    /**
     * Shows an error through the host's error alert when there is one, otherwise as a plain alert;
     * isValid uses it in TOP mode.
     */
    protected void showMassage(String msg) {
        if (getActivity() instanceof BaseMainActivity) {
            ((BaseMainActivity) getActivity()).showErrorAlert(msg);
        } else {
            AlertsUtil.showAlert(getActivity(), msg, null);
        }
    }

    /**
     * Writes under the same keys init reads, so the next new-ticket form fills in these values.
     */
    private void saveLocalUserDetails() {
        GeneralBL.setSharedValue(getActivity(), PHONE, phoneNumber.toString());
        GeneralBL.setSharedValue(getActivity(), TZ, tz.toString());
        GeneralBL.setSharedValue(getActivity(), FIRST_NAME, name.toString());
        GeneralBL.setSharedValue(getActivity(), EMAIL, email.toString());
        GeneralBL.setSharedValue(getActivity(), LAST_NAME, lastName.toString());
    }

    @Override
    protected String getScreenNameForAnalytics() {
        // Appends the raw type argument; a missing type gives the text "null", as in "<screen
        // name> - null".
        String type = getArguments().getString(TICKET_TYPE);
        return getString(R.string.scr_new_ticket) + " - " + type;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Abstract Methods For Upload Images">
    protected abstract void setImageName(String image);

    /**
     * Returns the name set by setImageName; a non-blank value makes handleSendTicket attach the
     * image.
     */
    protected abstract String getImageName();

    protected abstract void showImage(String url);

    /**
     * Called by init and whenever an upload fails or returns nothing.
     */
    protected abstract void deleteImage();

    /**
     * Empty default that subclasses may override.
     */
    protected void hideUploadProgress() {
    }

    /**
     * Called just before an image upload starts; hideProgressBar ends it in both callbacks.
     */
    protected abstract void publishUploadProgress();

    /**
     * Must list StreetVM entries in the same order as the drop-down, since handleSendTicket casts
     * by selected position.
     */
    protected abstract List<IDropDown> getStreets();

    protected abstract MessageType getType();

    /**
     * While true, Send only shows the still-loading alert.
     */
    protected abstract boolean isStillLoading();

    /**
     * Called after the success alert closes.
     */
    protected abstract void replaceToTicketsFragment();

    /**
     * Runs when the find-location view is clicked; a subclass may call findLocationClick here.
     */
    protected abstract void findLocation();
    // </editor-fold>
}
