/*
 * Lists the future events of one feed in an expandable list that the user can narrow by search
 * text and by a picked date. getEvents downloads the events for the feed id stored in the
 * arguments, sorts them by start time, attaches benefit ids and passes them to the base class
 * callback. refreshUI then replaces the adapter. The adapter stays null until the first results
 * arrive, so every filter path checks for it first. The text filter and the date filter work
 * together, because a date change re-runs the adapter filter with the current query.
 */
package com.velrotix.jerusalem.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.EventsExpanableAdapter;
import com.velrotix.metrocity.BL.EventsBL;
import com.velrotix.metrocity.loaders.DownloadAppData;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metroui.fragments.BaseEventsListFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class EventsListFragment extends BaseEventsListFragment  implements View.OnClickListener{

    private Button chooseDate = null;
    private Button cleanDate = null;

    private EventsExpanableAdapter customAdapter = null;
    private ExpandableListView expandableListView = null;
    private SearchView searchView;




    public EventsListFragment() {
    }

    /**
     * The feed id is stored under "feedNodeId", and getEvents reads it back with that same key, so
     * the two must stay in step.
     */
    public static EventsListFragment newInstance(String title, int feedId) {
        Bundle args = new Bundle();
        args.putInt("feedNodeId", feedId);
        args.putString("title", title);
        EventsListFragment fragment = new EventsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandableListView = (ExpandableListView) view.findViewById(R.id.event_list);
        // Points the inherited listView field at this same widget, so base-class code acts on the
        // expandable list.
        listView = expandableListView;
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing both run the adapter filter, so the list narrows on every
                // keystroke.
                if (customAdapter != null)
                    customAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (customAdapter != null)
                    customAdapter.getFilter().filter(newText);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Clearing with submit set to true also fires the text listener, and the explicit
                // empty filter then resets the list.
                searchView.setQuery("", true);
                if (customAdapter != null)
                    customAdapter.getFilter().filter("");
                return true;
            }
        });
        chooseDate = (Button) getView().findViewById(R.id.choose_date);
        chooseDate.setOnClickListener(this);
        cleanDate = (Button) getView().findViewById(R.id.clean_date);
        cleanDate.setOnClickListener(this);

        General.enableScrollListViewAndSwipe(expandableListView, swipeRefreshLayout);

        // init runs only after the widgets and listeners above are wired.
        init();

    }

    @Override
    protected void getEvents(boolean force, final IExecutable<List<EventVM>> onPost, final IExecutable<String> onError) {
        DownloadAppData.handleFutureEvents(getContext(), new IExecutable<List<EventVM>>() {
            @Override
            public void execute(List<EventVM> eventVMs) {
                // Results that arrive after the fragment has left the screen are dropped, and
                // onPost is never called for them.
                if (isAdded() && isVisible()) {
                    Log.d("events", "sorting");
                    Collections.sort(eventVMs, new Comparator<EventVM>() {
                        @Override
                        public int compare(EventVM t2, EventVM t1) {
                            Date d2 = DateUtils.fromRFC3339(t2.getStarts());
                            Date d1 = DateUtils.fromRFC3339(t1.getStarts());
                            // This compares the first argument to the second, so the order is
                            // ascending by start even though the parameter names look swapped:
                            // starts on the 5th and the 3rd come out as the 3rd, then the 5th.
                            return d2.compareTo(d1);
                        }
                    });
                    // Benefit ids are looked up only when there is a callback to receive the list.
                    if (onPost != null) {
                        for (EventVM eventVM : eventVMs) {
                            int benefitId = EventsBL.getBenefitIdByEventId(eventVM.getNodeId());
                            // -1 means the event has no benefit, so any benefit id already set is
                            // kept.
                            if (benefitId != -1)
                                eventVM.setBenefitId(benefitId);
                        }
                        onPost.execute(eventVMs);
                    }
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                // Stops the pull-to-refresh spinner before forwarding the error, so a failed load
                // does not leave it spinning.
                swipeRefreshLayout.setRefreshing(false);
                if (onError != null) {
                    onError.execute(s);
                }
            }
        }, getArguments().getInt("feedNodeId"), force);
    }

    @Override
    protected void refreshUI(List<EventVM> events) {
        super.refreshUI(events);
        if (isAdded() && isVisible()) {
            // Each refresh builds a new adapter around the new list instead of updating the old
            // one.
            customAdapter = new EventsExpanableAdapter(getActivity(), events);
            expandableListView.setAdapter(customAdapter);
        }
    }


    @Override
    protected void onNoResults() {
        if (isAdded() && isVisible()) {
            ((MainActivity) getActivity()).showMessageAlert(getString(R.string.no_results));
        }
    }


    /**
     * Receives the date chosen in the dialog that showDatePicker opens.
     */
    DatePickerDialog.OnDateSetListener mEventDateListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar calendar = Calendar.getInstance();
                    // Calendar.getInstance starts at the current moment, so only year, month and
                    // day change and the time of day is kept. monthOfYear is zero-based, as
                    // Calendar expects.
                    calendar.set(year, monthOfYear, dayOfMonth);

                    // For example, day 5 with monthOfYear 0 shows as "05/01/" followed by the
                    // year.
                    chooseDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime()));
                    filterByDate(calendar.getTime());
                    cleanDate.setVisibility(View.VISIBLE);
                }
            };

    /**
     * A null date clears the date filter. If no adapter exists yet, there is nothing to filter, so
     * the no-results alert is shown instead.
     */
    private void filterByDate(Date time) {
        if (customAdapter != null)
        {
            customAdapter.setSelectedDate(time);
            // Re-applies the current search text, so the new date and the existing query narrow
            // the list together.
            customAdapter.getFilter().filter(searchView.getQuery());
        }
        else
        {
            onNoResults();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.choose_date )
        {
            showDatePicker();
        }
        // This is a separate check rather than an else branch. Clearing does nothing until an
        // adapter exists, so the label and button stay as they are.
        if (v.getId()==R.id.clean_date)
            if (customAdapter != null)
            {
                chooseDate.setText(R.string.choose_date);
                filterByDate(null);
                cleanDate.setVisibility(View.GONE);
            }

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clicks the clear button in code to reset the date label and filter, then clears the
        // query, then forces a reload from the network.
        cleanDate.callOnClick();
        searchView.setQuery("",true);
        refreshEvents(true);
    }

    protected void showDatePicker()
    {
        Calendar c = Calendar.getInstance();
        // The dialog opens on today's date each time.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), mEventDateListener, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

}
