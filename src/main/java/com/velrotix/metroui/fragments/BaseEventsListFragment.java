/*
 * Base for event list screens: loading is left to subclasses through getEvents, while this class
 * manages only the refresh spinner and the empty-state view. onViewCreated binds the list, the
 * spinner and the no-data view, and registers the fragment as the pull-to-refresh listener. init
 * asks for a non-forced load, while a pull asks for a forced one. Results go to refreshUI or
 * onNoResults, and both do nothing once the fragment is no longer added and visible.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.R;

import java.util.List;

public abstract class BaseEventsListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Held as a plain AdapterView; this class only toggles its visibility and never sets an
     * adapter.
     */
    protected AdapterView listView;

    public static final String FEED_NODE_ID = "feedNodeId";
    public static final String IS_DATE_SORTING = "isDateSorting";

    private View noData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.fragment_events, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (AdapterView) view.findViewById(R.id.event_list);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(
                R.id.swipeRefreshLayout);

        noData = view.findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);

    }

    /**
     * Not called by this class, so a subclass must call it, and only after onViewCreated, because
     * refreshEvents uses swipeRefreshLayout.
     */
    protected void init() {
        refreshEvents(false);
    }

    protected abstract void getEvents(boolean force, final IExecutable<List<EventVM>> onResult, final IExecutable<String> onNoResult);

    protected void refreshEvents(boolean force) {
        // The load starts only when promptIfNoInternetAvailable returns false. Otherwise the
        // spinner is stopped, so a pull gesture does not leave it spinning.
        if (!General.promptIfNoInternetAvailable(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            getEvents(force, new IExecutable<List<EventVM>>() {
                @Override
                public void execute(List<EventVM> params) {
                    refreshUI(params);
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    onNoResults();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * A null or empty list falls through to onNoResults, which shows the no-data view and hides
     * the list.
     */
    protected void refreshUI(List<EventVM> params) {
        if(isAdded() && isVisible()) {
            swipeRefreshLayout.setRefreshing(false);
            noData.setVisibility(View.GONE);
            if (params!= null && params.size() != 0) {
                listView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
            } else {
                onNoResults();
            }
        }
    }

    protected void onNoResults() {
        if(isAdded() && isVisible()) {
            noData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public String getTitle() {
        // With no arguments this call throws, and BaseFragment.onResume then falls back to an
        // empty activity title.
        return getArguments().getString(TITLE);
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_events);
    }

    @Override
    public void onRefresh() {
        // A pull always forces a load, unlike the first load from init.
        refreshEvents(true);
    }
}
