/*
 * Shows a pull-to-refresh list of benefits loaded through BenefitWithdrawalBL, and leaves the list
 * adapter and the item click handling to subclasses. Once the view exists, init wires up the swipe
 * gesture and starts the first load. Each load shows the progress bar and hands a success callback
 * and a failure callback to refreshBenefitsWithdrawal. Both callbacks act only while the fragment
 * is added and visible. They then either bind a new adapter built from the returned list or switch
 * the screen to the no-results text.
 */
package com.velrotix.metroui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.BenefitsModel;
import com.velrotix.metroui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBenefitsWithdrawalFragment extends BaseFragment {
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView = null;
    /**
     * Rebuilt on every successful load; it holds the latest benefits list and an empty category
     * list.
     */
    BenefitsModel model = null;

    private BaseAdapter adapter;
    List<BenefitVM> benefitWithdrawalVMs;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_benefit_withdrawal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        // A load still running when the view goes away is discarded, so its progress bar is hidden here.
        hideProgressBar();
        super.onDestroyView();
    }

    /**
     * Runs from onViewCreated because it reads views through getView(), which is null before the
     * view exists. A pull gesture logs an analytics event and then reloads through the same path
     * as the first load.
     */
    protected void init() {
        showProgressBar();
        listView = (ListView) getView().findViewById(R.id.list_view);
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(
                R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_benefits, R.string.act_pull_to_refresh, R.string.lbl_from_events_screen);
                handleRefresh();
            }
        });
        handleRefresh();
    }

    private void handleRefresh() {
        showProgressBar();
        // The first callback receives the loaded list and the last one receives a string on
        // failure. Both check isAdded and isVisible, because a response can arrive after the
        // fragment has left the screen, when getView() and the views it holds are no longer
        // usable.
        BenefitWithdrawalBL.refreshBenefitsWithdrawal(getActivity(), new IExecutable<List<BenefitVM>>() {
            @Override
            public void execute(List<BenefitVM> benefitWithdrawal) {

                if(isAdded() && isVisible()) {
                    hideProgressBar();
                    swipeRefreshLayout.setRefreshing(false);
                    model = new BenefitsModel();
                    model.setBenefits(benefitWithdrawal);

                    // An empty list goes to the no-results state instead of binding an empty
                    // adapter.
                    if (model.getBenefits().size() == 0) {
                        noResults();
                    } else {
                        model.setCategories(new ArrayList<>());
                        adapter = getBenefitsAdapter(model.getBenefits());
                        listView.setAdapter(adapter);
                        // The click listener factory gets the same adapter and list view, so a
                        // subclass can look up the clicked item from the adapter it built.
                        listView.setOnItemClickListener(getBenefitsItemClickListener(adapter, listView));
                        listView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                        // Hides the no-results text that an earlier empty or failed load may have
                        // shown.
                        getView().findViewById(R.id.noResultsTv).setVisibility(View.GONE);
                    }
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                if(isAdded() && isVisible()) {
                    swipeRefreshLayout.setRefreshing(false);
                    hideProgressBar();
                    noResults();
                }
            }
        });
    }

    public abstract BaseAdapter getBenefitsAdapter(List<BenefitVM> benefits);

    public abstract AdapterView.OnItemClickListener getBenefitsItemClickListener(BaseAdapter adapter, ListView listView);


    /**
     * Protected so that subclasses can change the empty state. It hides the list rather than
     * clearing its adapter.
     */
    protected void noResults() {
        hideProgressBar();
        listView.setVisibility(View.GONE);
        getView().findViewById(R.id.noResultsTv).setVisibility(View.VISIBLE);
    }

    /**
     * Sets RESULT_OK when the user is not logged in and RESULT_CANCELED when logged in. The result
     * is set before finish, which goes through the activity's back handling.
     */
    public void onBackPressed() {
        if (!ConfigurationManager.getInstance().isLoggedIn())
        {
            getActivity().setResult(Activity.RESULT_OK);
        }
        else
        {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public String getTitle() {
        // Reads the "title" argument, and returns an empty string when the fragment has no
        // arguments.
        return getArguments() != null ? getArguments().getString("title") : "";
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_benefits_withdrawal);
    }
}
