/*
 * Shows the tickets that TicketsBL holds, then refreshes them. refreshTickets first renders the
 * current list at once from TicketsBL.getTickets. When the fragment is added and visible, it also
 * starts TicketsBL.refreshLocalTickets. That call's per-ticket callback swaps each updated ticket
 * into the list and rebuilds the adapter, and its completion callback stops the spinner.
 * refreshTickets runs on view creation, on swipe and on every resume, and subclasses supply the
 * adapter.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.models.VM.TicketRes;
import com.velrotix.metroui.R;

import java.util.List;

public abstract class BaseTicketsFragment extends BaseFragment {
    BaseAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    List<TicketRes> tickets;
    View noData = null;
    protected ListView ticketsList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tikets, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noData = view.findViewById(R.id.no_data);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        //populate items list
        ticketsList = (ListView) view.findViewById(R.id.tiketsList);
        // isVisible() also needs the view attached to a window, so the remote part may be skipped
        // here; onResume runs refreshTickets again.
        refreshTickets();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshTickets();
            }
        });
        General.enableScrollListViewAndSwipe(ticketsList, swipeRefreshLayout);
    }

    /**
     * The counterpart of the success branch: it shows noData and hides the list.
     */
    protected void noResults() {
        noData.setVisibility(View.VISIBLE);
        ticketsList.setVisibility(View.GONE);
    }

    private void refreshTickets() {
        tickets = TicketsBL.getTickets();
        // A null or empty list shows the no-data state.
        if (tickets != null && tickets.size() > 0) {
            adapter = getAdapter(tickets);
            ticketsList.setAdapter(adapter);
            noData.setVisibility(View.GONE);
            ticketsList.setVisibility(View.VISIBLE);
        } else {
            noResults();
        }

        if (isAdded() && isVisible()) {
            swipeRefreshLayout.setRefreshing(true);

            // The list is read again and the adapter rebuilt, but it is attached only when an
            // updated ticket arrives.
            tickets = TicketsBL.getTickets();
            adapter = getAdapter(tickets);
            if (tickets == null || tickets.size() == 0) {
                noResults();
            }

            TicketsBL.refreshLocalTickets(getContext(), new IExecutable<TicketRes>() {
                @Override
                public void execute(TicketRes ticketRes) {
                    // If tickets is null, indexOf throws; the exception is caught and printed.
                    try {
                        // A match depends on TicketRes.equals, and results with no match are
                        // dropped. For example, with [A, B] and a result equal to B, index 1 is
                        // replaced.
                        int index = tickets.indexOf(ticketRes);
                        if (index != -1) {
                            tickets.set(index, ticketRes);
                            adapter = getAdapter(tickets);
                            ticketsList.setVisibility(View.VISIBLE);
                            ticketsList.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                            if (adapter.getCount() == 0) {
                                noResults();
                            } else {
                                noData.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, new IExecutable<Void>() {
                // Ends the spinner once refreshLocalTickets reports it is done.
                @Override
                public void execute(Void aVoid) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public String getTitle() {
        // An exception, such as from null arguments, leaves the title empty.
        String title = "";
        try {
            title = getArguments().getString("title");
        } catch (Exception e) {
        }
        return title;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_my_tickets);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTickets();
    }

    /**
     * The re-read after the visibility check passes the list on even when it is null or empty, so
     * implementations must accept both.
     */
    public abstract BaseAdapter getAdapter(List<TicketRes> tickets);
}
