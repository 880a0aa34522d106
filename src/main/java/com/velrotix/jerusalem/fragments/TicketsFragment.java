/*
 * Plugs this app's ticket list adapter into the shared tickets screen. An empty result hides the
 * list and raises an error alert through the host activity. Logging out runs the base class
 * handling and then closes the screen.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;

import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.TicketsAdapter;
import com.velrotix.metrocity.models.VM.TicketRes;
import com.velrotix.metroui.fragments.BaseTicketsFragment;

import java.util.List;

public class TicketsFragment extends BaseTicketsFragment {

    /**
     * The title is kept in the arguments bundle under "title", so it is still there when the
     * system re-creates the fragment.
     */
    public static TicketsFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        TicketsFragment fragment = new TicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BaseAdapter getAdapter(List<TicketRes> data) {
        return new TicketsAdapter(getContext(), data);
    }

    @Override
    protected void noResults() {
        // Assumes the host is MainActivity; the cast below fails under any other activity.
        ticketsList.setVisibility(View.GONE);
        ((MainActivity)getActivity()).showErrorAlert(getString(R.string.no_tickets_found_1));
    }

    @Override
    public void afterLogout() {
        // Base logout handling runs first, and only then does the screen close.
        super.afterLogout();
        finish();
    }
}
