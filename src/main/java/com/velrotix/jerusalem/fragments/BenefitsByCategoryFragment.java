/*
 * Lists the benefits of one category inside the shared benefits list viewer, and supplies that
 * category's color, icon and titles. The category is kept only in a field that newInstance sets,
 * while the benefits node id goes into the argument bundle. When the category is null, the
 * fragment falls back to an empty list and to default color, icon and titles.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.models.VM.BenefitCategoryVM;
import com.velrotix.metrocity.models.VM.BenefitVM;

import java.util.ArrayList;
import java.util.List;

public class BenefitsByCategoryFragment extends BaseBenefitsListViewerFragment {
    BenefitCategoryVM category;

    @Override
    protected boolean isToShowBenefitsCoupon() {
        return false;
    }

    /**
     * componentId is saved in the arguments because getBenefits reads it back whenever it forces a
     * reload.
     */
    public static BenefitsByCategoryFragment newInstance(BenefitCategoryVM category, String benefitsNodeId) {
        Bundle args = new Bundle();
        args.putString("componentId", benefitsNodeId);
        BenefitsByCategoryFragment fragment = new BenefitsByCategoryFragment();
        fragment.setArguments(args);
        fragment.category = category;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void getBenefits(boolean force, final IExecutable<List<BenefitVM>> onPost, final IExecutable<String> onError) {
        // With no category there is nothing to filter by, so the callback receives an empty list
        // at once.
        if (category == null) {
            onPost.execute(new ArrayList<BenefitVM>());
            return;
        }
        // A forced load refreshes the benefits, businesses and categories for the componentId
        // first, and only then filters by category id; without force it filters what is already
        // loaded.
        if (force) {
            BenefitsBL.loadBenefitsBusinessesCategories(getContext(), getArguments().getString("componentId"), new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean aBoolean) {
                    onPost.execute(BenefitsBL.getBenefitsVMByCategoryId(category.getId()));
                }
            }, true);
        } else
            onPost.execute(BenefitsBL.getBenefitsVMByCategoryId(category.getId()));
    }

    @Override
    protected boolean isToShowBenefitsOptions() {
        return true;
    }

    @Override
    protected String getColor() {
        // Uses the category's color when it is set and not blank, otherwise a fixed fallback color
        // string.
        return category != null && !General.isNullOrWhiteSpace(category.getColor()) ? category.getColor() : "B5D331";
    }

    @Override
    protected int getDefaultColor() {
        return R.color.green;
    }

    @Override
    protected String getIconUrl() {
        // Uses the category's icon URL when it is set and not blank, otherwise a fixed fallback
        // URL.
        return category != null && !General.isNullOrWhiteSpace(category.getIconUrl()) ? category.getIconUrl() : "https://cms-qa.app.example/media/8582653/icon_big__0004_8.png";
    }

    @Override
    protected int getDefaultIcon() {
        return R.drawable.saved_benefits;
    }

    @Override
    public String getTitle() {
        return category != null ? category.getName() : getString(R.string.benefit);
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return category != null ? getString(R.string.scr_benefits) + ":" + category.getName() : getString(R.string.scr_benefits);
    }

}
