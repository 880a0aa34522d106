/*
 * Configures the shared benefits list viewer for withdrawn benefits. It loads the list through the
 * hosting activity, shows coupons but not the benefit options, supplies an orange color, its own
 * default icon, no-result text and title, and leaves the screen after logout.
 */
package com.velrotix.jerusalem.fragments;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.BaseBenefitWithdrawalActivity;

import java.util.List;

public class BenefitsWithdrawalFragment extends BaseBenefitsListViewerFragment {

    public BenefitsWithdrawalFragment() {
    }

    @Override
    protected void getBenefits(boolean force, IExecutable<List<BenefitVM>> onLoaded, IExecutable<String> onError) {
        ((BaseBenefitWithdrawalActivity)getActivity()).loadBenefits(onLoaded, onError);
    }

    @Override
    protected boolean isToShowBenefitsOptions() {
        return false;
    }

    @Override
    protected boolean isToShowBenefitsCoupon() {
        return true;
    }

    @Override
    protected String getColor() {
        // Hex color given without a leading "#", with R.color.orange as the resource returned by
        // getDefaultColor.
        return "f3b612";
    }
    @Override
    protected int getDefaultColor(){
        return R.color.orange;
    }

    @Override
    protected String getIconUrl() {
        return "";
    }
    @Override
    protected int getDefaultIcon(){
        return R.drawable.benefit_withdrawal;
    }

    @Override
    protected String getNoResultMessage() {
        return getString(R.string.no_benefits_withdrawal);
    }

    @Override
    public String getTitle() {
        return getString(R.string.benefit_withdrawl);
    }
    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_benefits_withdrawal);
    }
    @Override
    public void afterLogout(){
        super.afterLogout();
        // After the base logout handling runs, a back press leaves this screen.
        getActivity().onBackPressed();
    }
}
