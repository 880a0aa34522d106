/*
 * An abstract fragment that lists benefits inside a CollapsePanel, while subclasses supply the
 * data source, colours, icons and option flags. onViewCreated shows the progress bar, configures
 * the panel and then requests data through getBenefits. The success callback installs a
 * BenefitsCategoryAdapter, and the error callback shows the message in the TopAlert.
 * Pull-to-refresh and wish-list changes reload the list with force set to true.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.BenefitsCategoryAdapter;
import com.velrotix.jerusalem.controls.CollapsePanel;
import com.velrotix.jerusalem.controls.TopAlert;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBenefitsListViewerFragment extends BaseFragment {
    List<BenefitVM> benefits;
    BenefitsCategoryAdapter adapter;
    TopAlert topAlert;


    CollapsePanel collapsePanel;
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_benefits_category, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgressBar();
        initCollapsePanel(view);
        // Only BenefitsWithdrawalFragment forces its first load, while every other subclass
        // receives false here.
        setBenefitsUI(this instanceof BenefitsWithdrawalFragment);
    }

    private void initCollapsePanel(View view) {

        topAlert = (TopAlert) view.findViewById(R.id.topAlert);
        collapsePanel = (CollapsePanel) view.findViewById(R.id.b1);
        collapsePanel.setDivider(android.R.color.transparent);
        collapsePanel.setDividerHeight(getResources().getDimension(R.dimen.dividerHeight));
        collapsePanel.setTitle(getTitle());
        if (getResources().getBoolean(R.bool.benefit_inner_text_change_color))
            collapsePanel.setTitleColor(getColor());
        setCollapseIcon();
        collapsePanel.lockOpen();
        // The panel passes its SwipeRefreshLayout into this callback, which keeps it so the load
        // callbacks can stop its spinner and then reloads with force.
        collapsePanel.setOnRefresh(new IExecutable<SwipeRefreshLayout>() {
            @Override
            public void execute(SwipeRefreshLayout param) {
                swipeRefreshLayout = param;
                setBenefitsUI(true);
            }
        });
        collapsePanel.setOnBackClick(new IExecutable<CollapsePanel>() {
            @Override
            public void execute(CollapsePanel param) {
                getActivity().onBackPressed();
            }
        });
    }

    private void setBenefitsUI(boolean force) {
        getBenefits(force, new IExecutable<List<BenefitVM>>() {
            @Override
            public void execute(List<BenefitVM> param) {
                // Results can arrive after the fragment has been detached or hidden, and returning
                // early keeps the callback from touching its views or getActivity then.
                if (!isAdded() || !isVisible()) {
                    return;
                }

                benefits = param;
                // A null or empty result still installs an empty adapter, so earlier rows are
                // cleared before getNoResultMessage appears in the TopAlert.
                if (benefits != null && benefits.size() > 0) {
                    adapter = new
                            BenefitsCategoryAdapter(
                            (BaseActivity) getActivity(), benefits, getColor(), isToShowBenefitsOptions());
                    collapsePanel.setCategories(adapter, null, null);
                    adapter.setOnWishListChangeListener(getOnWishListChangeListener());
                } else {
                    adapter = new
                            BenefitsCategoryAdapter(
                            (BaseActivity) getActivity(), new ArrayList<BenefitVM>(), getColor(), isToShowBenefitsOptions());
                    adapter.notifyDataSetChanged();
                    collapsePanel.setCategories(adapter, null, null);
                    topAlert.showErrorTopAlert(getNoResultMessage());
                }


                // Stays null until the first pull-to-refresh, so on the initial load only the
                // fragment progress bar is hidden.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                hideProgressBar();
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                if (!isAdded() || !isVisible()) {
                    return;
                }

                hideProgressBar();
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);

                topAlert.showErrorTopAlert(param);
            }
        });
    }

    /**
     * By default any wish-list change reloads the whole list with force, and subclasses may
     * override this to react differently.
     */
    protected IExecutable<Integer> getOnWishListChangeListener() {

        return new IExecutable<Integer>() {
            @Override
            public void execute(Integer param) {
                setBenefitsUI(true);
            }
        };
    }



    protected String getNoResultMessage() {
        return getString(R.string.no_results);
    }


    /**
     * A non-blank remote icon URL is used first; otherwise the subclass's default icon resource
     * and colour are applied.
     */
    private void setCollapseIcon() {
        if (!General.isNullOrWhiteSpace(getIconUrl()))
            collapsePanel.loadIconFromUrl(getIconUrl());
        else
            collapsePanel.setIcon(getDefaultIcon(), getDefaultColor());
    }

    protected abstract boolean isToShowBenefitsOptions();

    protected abstract boolean isToShowBenefitsCoupon();

    protected abstract String getColor();

    /**
     * Subclasses report data through onSuccess, where a null or empty list shows the no-results
     * alert, or report error text through onError, which is shown unchanged in the TopAlert.
     */
    protected abstract void getBenefits(boolean force, IExecutable<List<BenefitVM>> onSuccess,
                                        IExecutable<String> onError);

    protected abstract String getIconUrl();

    protected abstract int getDefaultIcon();

    protected abstract int getDefaultColor();
}
