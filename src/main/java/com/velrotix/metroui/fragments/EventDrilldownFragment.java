/*
 * Shows the details of one event: its title, three tagged info fields, a description, an image,
 * and buttons for navigating, calling and opening a linked benefit. The event comes either from a
 * node id stored in the arguments and looked up through EventsBL in onViewCreated, or from an
 * EventVM handed to newInstance and kept in a field. onViewCreated binds the views first and then
 * resolves the event. Only when an event is found does it fill the views and set up each button.
 * The click handlers later read the same eventVM field.
 */
package com.velrotix.metroui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.EventsBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.ZoomImageActivity;

public class EventDrilldownFragment extends BaseFragment {
    //region Fields
    private TextView title;
    private TextView field1;
    private TextView field2;
    private TextView field3;
    private View navigate = null;
    private View call = null;
    private Button link = null;
    private Button benefit = null;
    private TextView description;
    private View upCon;
    private View downCon;

    /**
     * Set by setEvent before display, or replaced in onViewCreated by the lookup result when
     * arguments exist. While it is null the views stay unfilled.
     */
    EventVM eventVM;

    /**
     * Argument key under which the event's node id is stored.
     */
    public static final String EVENT = "event";

    //endregion

    public static EventDrilldownFragment newInstance(int nodeId) {
        EventDrilldownFragment eventsDrilldownFragment = new EventDrilldownFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EVENT, nodeId);
        eventsDrilldownFragment.setArguments(bundle);
        return eventsDrilldownFragment;
    }

    /**
     * This form sets no arguments, so onViewCreated keeps the given event instead of looking one
     * up. The event is held only in the field.
     */
    public static EventDrilldownFragment newInstance(EventVM feedVM) {
        EventDrilldownFragment fragment = new EventDrilldownFragment();
        fragment.setEvent(feedVM);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = (TextView) view.findViewById(R.id.title);
        field1 = (TextView) view.findViewById(R.id.field1);
        field2 = (TextView) view.findViewById(R.id.field2);
        field3 = (TextView) view.findViewById(R.id.field3);
        navigate = view.findViewById(R.id.navigate);
        call = view.findViewById(R.id.call);
        link = (Button) view.findViewById(R.id.link);
        benefit = (Button) view.findViewById(R.id.benefit);
        description = (TextView) view.findViewById(R.id.descreption);
        // If either id field is missing at run time, both containers are treated as absent. A null
        // upCon then makes the image below load even without a thumbnail.
        try {
            upCon = view.findViewById(R.id.upCon);
            downCon = view.findViewById(R.id.downCon);
        } catch (NoSuchFieldError e) {
            upCon = null;
            downCon = null;
        }

        if (getArguments() != null) {
            // getInt returns 0 when the key is missing.
            int eventNodeId = getArguments().getInt(EVENT);
            eventVM = EventsBL.getEventByNodeId(eventNodeId);
            // the stored event carries no benefit id: attach it as the events list does
            if (eventVM != null)
                eventVM.setBenefitId(EventsBL.getBenefitIdByEventId(eventVM.getNodeId()));
        }
        if (eventVM != null) {
            title.setText(Html.fromHtml(eventVM.getTitle()));
            setTextField(field1, eventVM);
            setTextField(field2, eventVM);
            setTextField(field3, eventVM);
            description.setText(General.cleanHTML(eventVM.getDescription()));
            // When upCon exists, the image is loaded only for a non-blank thumbnail; without upCon
            // it is always loaded.
            if (upCon == null || !General.isNullOrWhiteSpace(eventVM.getThumbnail1x1Image())) {
                UrlImageViewControl urlImageViewControl = ((UrlImageViewControl) view.findViewById(R.id.image));
                urlImageViewControl.loadImageFromUrl(eventVM.getThumbnail1x1Image(), null);
                urlImageViewControl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventVM != null) {
                            startActivity(new Intent(getActivity(), ZoomImageActivity.class).putExtra("url", eventVM.getThumbnail1x1Image()).putExtra("title", eventVM.getTitle()));
                        }
                    }
                });
            }
            // A debug-mode boolean resource hides the image while keeping its space in the layout.
            if ((getContext() != null) && (getContext().getResources().getBoolean(R.bool.is_debug_mode))) {
                view.findViewById(R.id.image).setVisibility(View.INVISIBLE);
            }
            // Each of these init methods dereferences eventVM, so they run only inside this
            // non-null branch.
            initNavigationButton();
            initLinkButton();
            initPhoneButton();
            initBenefitButton();
        }

    }

    private void initBenefitButton() {
        // A benefit id of -1 means there is no benefit. Otherwise the benefit is looked up again
        // at click time, and a missing one shows a generic error.
        if (eventVM.getBenefitId() != -1) {
            benefit.setVisibility(View.VISIBLE);
            benefit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the benefit needs a BaseMainActivity host; in any other host the
                    // click does nothing.
                    if (getActivity() instanceof BaseMainActivity) {
                        BaseMainActivity baseMainActivity = (BaseMainActivity) getActivity();
                        BenefitVM benefit = BenefitsBL.getBenefitsById(eventVM.getBenefitId());
                        if (benefit != null) {
                            BaseFragment benefitDrilldownFragment = baseMainActivity.getBenefitDrillDownFragment(benefit);
                            // The new fragment's simple class name is used as its tag.
                            baseMainActivity.replaceFragment(benefitDrilldownFragment, benefitDrilldownFragment.getClass().getSimpleName(), true);
                        } else {
                            AlertsUtil.showAlert(getActivity(), R.string.error_general, null);
                        }
                    }
                }
            });
        } else {
            benefit.setVisibility(View.GONE);
        }
    }

    private void initLinkButton() {
    }

    private void initPhoneButton() {
        // Calling isEmpty requires a non-null phone number. An empty number hides the call view.
        if (!eventVM.getPhoneNumber().isEmpty()) {
            call.setVisibility(View.VISIBLE);
            // The call view may be any kind of View in the layout. Only when it is a Button does
            // it also show the number as its text.
            if (call instanceof Button) {
                ((Button) call).setText(eventVM.getPhoneNumber());
            }
            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    General.dial(getActivity(), eventVM.getPhoneNumber());
                }
            });
        } else {
            call.setVisibility(View.GONE);
        }
    }

    private void initNavigationButton() {
        // As with the phone number, the address must be non-null, and an empty one hides the
        // navigate view.
        if (!eventVM.getAddress().isEmpty()) {
            navigate.setVisibility(View.VISIBLE);
            navigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    General.navigateByAddress(getActivity(), eventVM.getAddress());
                }
            });
        } else {
            navigate.setVisibility(View.GONE);
        }
    }

    private enum FieldsTags {DATE, TIME, DATE_TIME, ADDRESS, LOCATION, LOCATION_ADDRESS }

    // The view's tag names which event field it shows
    private void setTextField(TextView textView, final EventVM eventVM) {
        // valueOf needs the tag text to match a constant name exactly; for example, a tag of
        // "DATE_TIME" selects the date-and-time branch. An unmatched tag throws, and so does a
        // missing one.
        FieldsTags fieldsTags = FieldsTags.valueOf(textView.getTag().toString());
        switch (fieldsTags) {
            case DATE: {
                textView.setText(DateUtils.getFromRFC3339(eventVM.getStarts(), "dd/MM/yyyy"));
                break;
            }
            case TIME: {
                textView.setText(DateUtils.getFromRFC3339(eventVM.getStarts(), "HH:mm"));
                break;
            }
            case DATE_TIME: {

                // All-day events show only the date. Other events also show the start time in
                // 24-hour form, for example "dd/MM/yyyy HH:mm".
                textView.setText(DateUtils.getFromRFC3339(eventVM.getStarts(), eventVM.isAllDayEvent() ? "dd/MM/yyyy": "dd/MM/yyyy HH:mm"));
                break;
            }
            case ADDRESS: {
                textView.setText(eventVM.getAddress());
                break;
            }
            case LOCATION: {
                textView.setText(eventVM.getLocation());
                break;
            }
            case LOCATION_ADDRESS: {
                // The address and location are joined by a single space.
                textView.setText(eventVM.getAddress() + " " + eventVM.getLocation());
                break;
            }
        }
    }

    @Override
    public String getTitle() {
        // Starts empty, so any failure while reading the title yields an empty title. A null
        // eventVM before the event is resolved is one such failure.
        String name = "";
        try {
            // Appending the parsed HTML turns it into its plain-text form.
            name += Html.fromHtml(eventVM.getTitle());
        } catch (Exception ex) {

        }
        return name;
    }

    public void setEvent(EventVM eventVM) {
        this.eventVM = eventVM;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_event);
    }
}
