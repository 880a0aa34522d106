/*
 * Builds the new-ticket form on top of BaseNewTicketFragment. It adds its input fields to the
 * base's fields list and hides the activity's right button for ticket type "106", restoring it in
 * onDetach. The base's image hooks are routed to an UploadFileControl. After submission, the base
 * calls replaceToTicketsFragment, which removes this screen and opens the tickets list.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.fragments.BaseNewTicketFragment;

import java.util.List;

public class NewTicketFragment extends BaseNewTicketFragment {

    /**
     * Set in onViewCreated; the display hooks check it for null, but getImageName and
     * isStillLoading assume it exists.
     */
    protected UploadFileControl uploadImage;

    /**
     * Stores the ticket type and the title under the "ticketType" and "title" keys; onViewCreated
     * reads the type back.
     */
    public static NewTicketFragment newInstance(String tiketType, String title) {
        Bundle args = new Bundle();
        args.putString("ticketType", tiketType);
        args.putString("title", title);

        NewTicketFragment fragment = new NewTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        uploadImage =(UploadFileControl)view.findViewById(R.id.ticketUploadImage);
        // Empty title, with this fragment passed as the control's owner.
        uploadImage.setTitle("",this, null);

        // The subject, phone, description, address and address-number fields are added to the
        // base's fields list in this order.
        this.fields.add(subject);
        this.fields.add(phoneNumber);
        this.fields.add(description);
        this.fields.add(address);
        this.fields.add(addressNumber);

        String ticketType = getArguments().getString("ticketType");
        // The blank check runs first, so a missing type never reaches equals and the right button
        // stays visible.
        if (!General.isNullOrWhiteSpace(ticketType) && ticketType.equals("106")) {
            ((MainActivity)getActivity()).hideRightButton();
        }


        // While a finger is down on the description, the parent scroll view is told not to
        // intercept, so the text box scrolls by itself; ACTION_UP hands scrolling back to the
        // parent.
        description.getView().setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                if (v.getId() == R.id.ticketDescription) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    // ACTION_MASK strips the pointer-index bits so the action compares correctly
                    // during multi-touch.
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves normal touch handling, such as focus and cursor
                // placement, to the view.
                return false;
            }
        });
    }

    /**
     * The image hooks here forward to uploadImage and do nothing when it has not been created.
     */
    @Override
    protected void publishUploadProgress() {
        if (uploadImage != null) {
            uploadImage.showProgress();
        }
    }


    @Override
    protected void showImage(String url) {
        if (uploadImage != null ) {
            uploadImage.showImage(url);
        }
    }

    @Override
    protected void setImageName(String name) {
        if (uploadImage != null) {
            uploadImage.setImageName(name);
        }
    }


    @Override
    protected void deleteImage() {
        if (uploadImage != null) {
            uploadImage.deleteImage();
        }
    }

    @Override
    protected String getImageName() {
        return uploadImage.getImageName();
    }

    @Override
    protected MessageType getType() {
        return MessageType.TOP;
    }

    /**
     * The fragment is removed and the back stack popped before the tickets list is pushed, so back
     * does not return to the submitted form.
     */
    @Override
    protected void replaceToTicketsFragment() {
        Log.d("jerusalem", "replaceToTicketsFragment");
        getFragmentManager().beginTransaction().remove(this).commit();
        getFragmentManager().popBackStack();
        ((MainActivity)getActivity()).replaceFragment(new TicketsFragment(), TicketsFragment.class.getSimpleName(), true);
    }

    @Override
    protected List<IDropDown> getStreets() {
        return StreetsBL.getStreets(getActivity());
    }

    @Override
    protected void findLocation() {
        this.findLocationClick();
    }

    /**
     * Reports loading while the picture dialog's static flag is set or the control is still
     * fetching the image; getIsCurrent only appears in the log line. Any exception, such as a null
     * uploadImage, is caught and yields false.
     */
    @Override
    protected boolean isStillLoading() {
        boolean loadingStatus = false;
        try {
            String s = "";
            s += AddPictureDialog.isInProgress ||  uploadImage.getIsCurrent() || uploadImage.isImageStillLoading();
            Log.d("loadingStatus", s);

            loadingStatus = AddPictureDialog.isInProgress || uploadImage.isImageStillLoading();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return loadingStatus;
    }

    /**
     * Restores the right button hidden for type "106"; the call runs whatever the type was.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        ((MainActivity) getActivity()).showRightButton();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // The alert is hidden only when the host is MainActivity, which owns hideAlert.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).hideAlert(0);
        }
    }
}
