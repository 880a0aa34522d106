/*
 * Shows the current user's city card: name, id, card type, validity date, photo and, optionally,
 * number of children. refreshUI runs on every onResume and binds the views from the application's
 * current user. Subclasses decide whether the children count appears and supply the listeners for
 * the saved- and withdrawal-benefits views. Clicks on the refresh view go to this fragment's own
 * onClick as a View.OnClickListener.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.R;

public abstract class BaseMyCardFragment extends BaseFragment implements View.OnClickListener {


    TextView cardName;
    TextView cardType, tz;
    TextView cardValidation;
    TextView valid,childrenNum;
    UrlImageViewControl profileImage;
    View refreshBtn;

    protected View savedBenefits;
    View withdrawalBenefits;

    public BaseMyCardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * Needs a non-null getView, so it can only run after the view is created. With no current
     * user, the text fields keep their layout contents, but the listeners are still attached.
     */
    public void refreshUI() {

        View view = getView();
        savedBenefits=  view.findViewById(R.id.savedBenefits);

        tz = (TextView) view.findViewById(R.id.tv_id_number);
        childrenNum = (TextView) view.findViewById(R.id.tv_children_count);
        cardName = (TextView) view.findViewById(R.id.tvCardName);
        valid = (TextView) view.findViewById(R.id.tv_card_validity);
        profileImage = (UrlImageViewControl) view.findViewById(R.id.ivCardFace2);
        cardType = (TextView) view.findViewById(R.id.tv_card_type);
        savedBenefits=view.findViewById(R.id.savedBenefits);
        withdrawalBenefits =view.findViewById(R.id.withdrawalBenefits);
        refreshBtn=view.findViewById(R.id.refresh);

        UserModel user = getApplicationInstance().getCurrentUser();

        if (user!=null) {
            cardName.setText(user.getUsername());
            tz.setText(user.getId());
            // With no city card, the type and validity fields are set to empty text.
            cardType.setText(user.getCityCard() != null ? user.getCityCard().getTypeName() : "");
            valid.setText(user.getCityCard() != null ? DateUtils.getFromRFC3339(user.getCityCard().getValidThru(),"dd/MM/yyyy") : "");

            profileImage.loadImageFromUrl(user.getPhotoUrl(), R.drawable.defimgpro, null);

            if (shouldShowChildrenNumber()) {
                // Appending an empty string turns the count into a String, so setText shows it as
                // text rather than treating a number as a resource id.
                childrenNum.setText(user.getChildrenCount() + "");
            } else {
                // Nothing here makes the container visible again, so once hidden it stays hidden
                // for this view.
                view.findViewById(R.id.tv_child_number_container).setVisibility(View.GONE);
            }
        }

        savedBenefits.setOnClickListener(getSavedBenefitsListener());

        // Routes refresh clicks to this instance's onClick, which a concrete subclass has to
        // provide.
        refreshBtn.setOnClickListener(this);
        withdrawalBenefits.setOnClickListener(getWithdrawalBenefitsListener());

    }
    public abstract View.OnClickListener getSavedBenefitsListener();
    public abstract boolean shouldShowChildrenNumber();
    public abstract View.OnClickListener getWithdrawalBenefitsListener();

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_my_city_card);
    }

}
