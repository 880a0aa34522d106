/*
 * Shows the user's saved benefits in the shared benefits-list screen. The saved IDs are read from
 * a shared value, sent to the benefits service in one request, and the result or a generic error
 * goes back to the base list. An empty wish list short-circuits to a null result without any
 * request. The other overrides fix the screen's look: green colour, saved icon, no coupon. Options
 * appear only for logged-in users or for users flagged "isCityzen".
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.models.VM.BenefitVM;

import java.util.List;

public class WishListFragment extends BaseBenefitsListViewerFragment {


    @Override
    protected void getBenefits(boolean force, final IExecutable<List<BenefitVM>> onPost, final IExecutable<String> onError) {
        // The list is stored as comma-terminated IDs, e.g. "12,34,". A missing value defaults to a
        // lone ",", which is treated the same as empty.
        String ids = GeneralBL.getSharedValue(getActivity(), "benefitsWishList", ",");
        if (ids.length() != 0 && !ids.equals(",")) {
            // Drops the trailing comma: "12,34," becomes "12,34", the form sent to
            // getBenefitsByIds.
            ids = ids.substring(0, ids.lastIndexOf(","));
            BenefitsBL.getBenefitsByIds(getContext(), ids, new IExecutable<List<BenefitVM>>() {
                @Override
                public void execute(List<BenefitVM> benefitVMs) {
                    onPost.execute(benefitVMs);
                }
            }, new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean aBoolean) {
                    // Whatever the failure, the caller only ever receives the generic error text.
                    onError.execute(getString(R.string.error_general));
                }
            });
        } else {
            if (onPost != null) {
                // A null list signals "nothing saved" to the base screen, and no network call is
                // made.
                onPost.execute(null);
            }
        }
    }

    @Override
    protected boolean isToShowBenefitsCoupon() {
        return false;
    }

    @Override
    protected String getColor() {
        return "B5D331";
    }

    @Override
    protected int getDefaultColor() {
        return R.color.green;
    }

    @Override
    protected String getIconUrl() {
        return null;
    }

    @Override
    protected boolean isToShowBenefitsOptions() {
        // The stored flag is parsed as a boolean, so any value other than "true"
        // (case-insensitive) counts as false, and then login state decides.
        return Boolean.parseBoolean(GeneralBL.getSharedValue(getActivity(), "isCityzen", "false")) || getApplicationInstance().isLoggedIn();
    }

    @Override
    protected int getDefaultIcon() {
        return R.drawable.saved_benefits;
    }

    @Override
    public String getTitle() {
        return getString(R.string.benefit_saved);
    }

    public static WishListFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        WishListFragment fragment = new WishListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_wish_list);
    }

    @Override
    public void afterLogout() {
        super.afterLogout();
        // The screen closes after the base class has handled the logout.
        finish();
    }
}
