/*
 * Shows the details of one benefit and lets a signed-in user with a valid city card request a
 * coupon for it. newInstance stores the benefit in the argument bundle under BENEFIT, and
 * onViewCreated reads it back to fill the title, dates, HTML description, image and the business
 * and event rows. addLocations builds those rows from adapters straight into plain LinearLayouts.
 * onClick sends the order button to orderBenefit and any other clicked view to map navigation
 * using the address in its tag. orderBenefit checks login first, then the city card, and only then
 * sends a request for a single coupon and shows the returned codes.
 */
package com.velrotix.jerusalem.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.BusinessInBenefitDrillDownAdapter;
import com.velrotix.jerusalem.adapters.EventsInBenefitDrillDownAdapter;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.models.VM.BenefitRealizationModel;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metrocity.utils.Consts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.utils.ActionBarUtils;
import com.velrotix.metroui.utils.ActivitiesStarter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class BenefitDrilldownFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout businessList;
    LinearLayout eventsList;
    BenefitVM benefit;
    TextView dateTime;
    TextView title;
    TextView benefitTitle;
    TextView description;
    UrlImageViewControl imageViewControl;
    Button strip = null;
    Button orderBenefit = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in the base class field _rootView as well as returned.
        _rootView = inflater.inflate(R.layout.fragment_benefit_drilldown_upcon, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must have been built through newInstance, because the arguments are read
        // here without a null check.
        benefit = (BenefitVM) getArguments().getSerializable(BENEFIT);

        businessList = (LinearLayout) view.findViewById(R.id.businessLits);
        eventsList = (LinearLayout) view.findViewById(R.id.eventsList);
        dateTime = (TextView) view.findViewById(R.id.validation);
        title = (TextView) view.findViewById(R.id.title);
        benefitTitle = (TextView) view.findViewById(R.id.sub_title);
        description = (TextView) view.findViewById(R.id.descreption);
        imageViewControl = (UrlImageViewControl) view.findViewById(R.id.image);

        title.setText(benefit.getTitle());
        benefitTitle.setText(benefit.getSubTitle());
        dateTime.setText(benefit.getValidationDates());

        // The description is parsed as HTML, and LinkMovementMethod makes its embedded links
        // tappable; a null or whitespace-only description clears the text instead.
        if (!General.isNullOrWhiteSpace(benefit.getDescription())) {
            description.setText(Html.fromHtml(benefit.getDescription()));
            description.setClickable(true);
            description.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            description.setText("");
        }

        imageViewControl.loadImageFromUrl(benefit.getThumbnail1x2Image(), null);

        addLocations();

        // getView() here returns the view that onCreateView produced, so it finds the same button
        // as view.findViewById would.
        orderBenefit = (Button) getView().findViewById(R.id.benefit_ask);
        // Among benefits that allocate coupons, an available one shows the order button and an
        // unavailable one shows the strip; when coupons are not allocated, both stay hidden.
        if (benefit.isAllocateCoupons() && benefit.isIsAvailable()) {
            orderBenefit.setOnClickListener(this);
            orderBenefit.setVisibility(View.VISIBLE);
        } else {
            orderBenefit.setVisibility(View.GONE);
        }

        strip = (Button) view.findViewById(R.id.strip);
        if (!benefit.isIsAvailable() && benefit.isAllocateCoupons()) {
            strip.setVisibility(View.VISIBLE);
        } else {
            strip.setVisibility(View.GONE);
        }

    }

    private void addLocations() {
        int i;
        // The third argument is true only when the benefit has no linked event.
        BusinessInBenefitDrillDownAdapter businessAdapter = new BusinessInBenefitDrillDownAdapter(getActivity(), benefit.getBusineeses(), benefit.getEvent() == null);
        businessList.removeAllViews();
        // Each row comes from getView with a null convertView and parent, so every row is a fresh
        // view added directly to the LinearLayout.
        for (i = 0; i < businessAdapter.getCount(); i++)
            businessList.addView(businessAdapter.getView(i, null, null));

        // Only show the linked event if it has not ended yet
        if (benefit.getEvent() != null) {
            // A missing end date keeps the event; otherwise it is kept unless its RFC 3339 end is
            // strictly before now, so an end equal to the current instant still shows.
            if (benefit.getEvent().getEnds() == null || !DateUtils.fromRFC3339(benefit.getEvent().getEnds()).before(new Date())) {
                // Copies the benefit's thumbnails onto the event object itself, changing the model
                // held in the benefit.
                benefit.getEvent().setThumbnail1x1Image(benefit.getThumbnail1x1Image());
                benefit.getEvent().setThumbnail1x2Image(benefit.getThumbnail1x2Image());
                // The single event is wrapped in a one-element list, so the adapter count is 1.
                EventsInBenefitDrillDownAdapter eventsAdapter = new EventsInBenefitDrillDownAdapter(getActivity(), Arrays.asList(benefit.getEvent()));
                eventsList.removeAllViews();
                for (i = 0; i < eventsAdapter.getCount(); i++)
                    eventsList.addView(eventsAdapter.getView(i, null, null));
            }
        }

        // Clearing first keeps the business rows from being added twice.
        businessList.removeAllViews();
        for (i = 0; i < businessAdapter.getCount(); i++)
            businessList.addView(businessAdapter.getView(i, null, null));
    }

    @Override
    public String getTitle() {
        // Returns null until onViewCreated has read the benefit from the arguments.
        return benefit != null ? benefit.getTitle() : null;
    }

    /**
     * The bundle key that newInstance writes and onViewCreated reads.
     */
    private static final String BENEFIT = "benefit";

    public static BenefitDrilldownFragment newInstance(BenefitVM benefit) {
        Bundle args = new Bundle();
        BenefitDrilldownFragment fragment = new BenefitDrilldownFragment();
        args.putSerializable(BENEFIT, benefit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        // Produces the benefit label, a colon and the benefit title, or only the label before the
        // benefit is loaded.
        return benefit != null ? getString(R.string.benefit) + ":" + benefit.getTitle() : getString(R.string.benefit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.benefit_ask) {
            orderBenefit();
        } else {
            // Any view other than the order button must carry its address as a String tag; for a
            // tag "Main St", navigation gets "Main St ," followed by the municipality string.
            String address = (String) v.getTag();
            General.navigateByAddress(getContext(), address + " ," + getContext().getString(R.string.municipality));

        }
    }

    private void orderBenefit() {

        UtilsConfigurationManager configurationManager = getApplicationInstance();
        // Both the logged-in flag and a current user object are required before the card check.
        if (!configurationManager.isLoggedIn() || configurationManager.getCurrentUser() == null) {
            AlertsUtil.showConfirmationOkCancel(getContext(), getContext().getString(R.string.unauthorized_benefit), getContext().getString(R.string.registration), new IExecutable<Void>() {
                        @Override
                        public void execute(Void aVoid) {
                            Bundle bundle = new Bundle();
                            // Passes shouldFinish=false to registration, and the result comes back
                            // to the activity under the RETURN_FROM_REGISTER request code.
                            bundle.putBoolean("shouldFinish", false);
                            ActivitiesStarter.startActivityForResult(ActivitiesStarter.ActivitiesNames.REGISTRATION, getActivity(), bundle, Consts.RETURN_FROM_REGISTER);
                        }
                    }, getContext().getString(com.velrotix.metroui.R.string.cancel),
                    null);
        } else {
            // A missing or invalid city card stops the request and offers registration instead.
            if (getApplicationInstance().getCurrentUser().getCityCard() == null || !getApplicationInstance().getCurrentUser().getCityCard().isValid()) {
                AlertsUtil.showConfirmation2buttons(getActivity(), R.string.cardNotValid, new IExecutable<Void>() {
                    @Override
                    public void execute(Void aVoid) {
                        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.REGISTRATION, getActivity());
                    }
                }, null, R.string.register, R.string.ok);
            } else {
                // The progress bar shown here is hidden in both the success and the error
                // callbacks.
                showProgressBar();
                UserModel userModel = getApplicationInstance().getCurrentUser();
                BenefitRealizationModel benefitRealizationModel = new BenefitRealizationModel();
                benefitRealizationModel.setFirstName(userModel.getFirstName());
                benefitRealizationModel.setLastName(userModel.getLastName());
                benefitRealizationModel.setPhoneNumber(userModel.getPhoneNumber());
                benefitRealizationModel.setEmailAddress(userModel.getEmail());
                benefitRealizationModel.setBenefitNodeId(benefit.getId());
                benefitRealizationModel.setScopeID(getApplicationInstance().getScope());
                // Each request asks for exactly one coupon.
                benefitRealizationModel.setCouponsAmount(1);

                // The realization model is sent in its toString() form.
                BenefitWithdrawalBL.realizationBenefit(getActivity(), benefitRealizationModel.toString(), new IExecutable<List<String>>() {
                    @Override
                    public void execute(List<String> couponCodes) {
                        hideProgressBar();
                        // The response may arrive after the fragment has been detached; with no
                        // context, no alert is shown.
                        if (getContext() == null)
                            return;

                        if (couponCodes != null) {
                            // List.toString gives "[A1, B2]", and stripping the brackets leaves
                            // "A1, B2" for the message.
                            String coupons = couponCodes.toString().replace("[", "").replace("]", "");
                            AlertsUtil.showAlert(getContext(), getContext().getString(R.string.send_benefit_sucsess, coupons, getContext().getString(R.string.my_card)), null);
                        } else
                            AlertsUtil.showAlert(getActivity(), R.string.error_general, null);
                    }
                }, new IExecutable<Boolean>() {
                    @Override
                    public void execute(Boolean aBoolean) {
                        hideProgressBar();
                    }
                });


            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A boolean resource decides whether the action bar's menu button is hidden for this
        // screen.
        if (getResources().getBoolean(R.bool.should_hide_right_button))
            ActionBarUtils.hideMenuBtn(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
