/*
 * Shows a searchable phone book for an integer node id taken from the arguments. onViewCreated
 * binds the views, hooks the SearchView to the adapter's Filter and the swipe gesture to a forced
 * reload, then starts a non-forced load with the progress bar. loadPhoneBooks asks PhoneBookBL for
 * the list, which answers either with a list or with an error string. A list replaces the adapter,
 * while a null list or an error shows the no-data view and hides the list. The adapter field stays
 * null until the first successful load, which is why every filter call checks it first.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.PhoneBookBL;
import com.velrotix.metrocity.models.VM.PhonebookVM;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;

import java.util.List;

public abstract class BasePhoneBookFragment extends BaseFragment {

    /**
     * Read with getInt, so callers must store an int under "nodeId"; a missing key yields Bundle's
     * default of 0.
     */
    public static final String NODE_ID = "nodeId";
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on each successful load; the search listeners and onResume filter through whichever
     * adapter is current.
     */
    ArrayAdapter adapter;
    ListView listView;
    List<PhonebookVM> phonebooks;
    private View noData = null;
    /**
     * Kept as a field so that onClose and onResume can reach it.
     */
    SearchView searchView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_phone_book, container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        listView = (ListView) getView().findViewById(R.id.phoneBookList);
        General.enableScrollListViewAndSwipe(listView, swipeRefreshLayout);

        noData = view.findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);

        // Tapping the container calls setIconified(false), which expands the search field.
        view.findViewById(R.id.searchCon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local variable shadows the field; it looks the same view up again.
                SearchView searchView = (SearchView) getView().findViewById(R.id.phonebookSearchView);
                searchView.setIconified(false);
            }
        });

        searchView = (SearchView) view.findViewById(R.id.phonebookSearchView);

        // Submit and change both filter, so the list narrows on every keystroke. Filter.filter
        // runs the work off the UI thread and publishes the results back on it.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // The full list is restored explicitly here. Returning true replaces SearchView's
                // default close
                // handling.
                searchView.setQuery("", true);
                Log.d("adapter filter", "onClose");
                if (adapter != null) {
                    adapter.getFilter().filter("");
                }
                return true;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull forces a reload without the progress bar, because the swipe spinner
                // already shows.
                loadPhoneBooks(true, false);
            }
        });

        //populate phone book list view
        loadPhoneBooks(false, true);

        General.enableScrollListViewAndSwipe(listView, swipeRefreshLayout);
    }

    @Override
    public void onDestroyView() {
        // A load still running when the view goes away is discarded, so its progress bar is hidden here.
        hideProgressBar();
        super.onDestroyView();
    }

    /**
     * force is handed to PhoneBookBL unchanged; isToShowProgress is true only for the first load.
     */
    private void loadPhoneBooks(boolean force, boolean isToShowProgress) {

        // The load below starts whatever this prompt shows.
        General.promptIfNoInternetAvailable(getActivity());

        swipeRefreshLayout.setRefreshing(true);
        if (isToShowProgress) {
            showProgressBar();
        }

        noData.setVisibility(View.GONE);

        PhoneBookBL.loadPhoneBook(getContext(), force, getArguments().getInt(NODE_ID), new IExecutable<List<PhonebookVM>>() {
            @Override
            public void execute(List<PhonebookVM> phonebookVMs) {
                // Results that arrive after the fragment was detached or hidden are ignored.
                if (isAdded() && isVisible()) {
                    hideProgressBar();
                    // An empty but non-null list takes the else branch, which installs an empty
                    // adapter and leaves the no-data view hidden.
                    if (
                            (phonebookVMs == null || getActivity() == null)) {

                        noResults();

                        listView.setVisibility(View.GONE);
                    }
                    else {
                        // The last successful list is kept here.
                        phonebooks = phonebookVMs;
                        adapter = getPhoneBookAdapter(phonebookVMs);

                        listView.setAdapter(adapter);
                        listView.setVisibility(View.VISIBLE);

                        // Called again because the adapter behind the list has just been replaced.
                        General.enableScrollListViewAndSwipe(listView, swipeRefreshLayout);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String error) {
                // The error string is not shown; the user sees the generic no-results message
                // instead.
                if (isAdded() && isVisible()) {

                    hideProgressBar();
                    swipeRefreshLayout.setRefreshing(false);
                    if (isAdded()) {
                        ((BaseMainActivity) getActivity()).showMessageAlert(getString(R.string.no_results));
                    }
                    noResults();
                    listView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the no-data view only; callers hide the list themselves.
     */
    protected void noResults() {
        noData.setVisibility(View.VISIBLE);
    }

    /**
     * Search calls getFilter() on this adapter, so its filtering decides what a query matches.
     */
    protected abstract ArrayAdapter getPhoneBookAdapter(List<PhonebookVM> phonebookVMs);

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_phonebook);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the query here fires onQueryTextChange with "", which resets the filter.
        if (searchView != null && adapter != null && adapter.getFilter() != null) {
            searchView.setQuery("", true);
        }
    }
}
