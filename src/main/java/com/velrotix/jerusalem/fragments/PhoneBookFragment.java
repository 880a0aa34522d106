/*
 * Phone book screen that plugs into BasePhoneBookFragment. It builds its arguments from a
 * configuration component, supplies the row adapter and shows a message alert when there are no
 * results.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.PhoneBookAdapter;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.PhonebookVM;
import com.velrotix.metroui.fragments.BasePhoneBookFragment;

import java.util.List;

public class PhoneBookFragment extends BasePhoneBookFragment
{

    /**
     * Reads the node id from the component's parameters and takes the title and lobby background
     * from the component itself; they are stored under "nodeId", "title" and "lobby_bg".
     */
    public static BasePhoneBookFragment getInstance(ConfigurationComponent conponent)
    {
        PhoneBookFragment fragment = new PhoneBookFragment();
        Bundle b = new Bundle();
        int nodeId = conponent.getParametrs().getValueAsNodeId();
        b.putInt("nodeId", nodeId);
        b.putString("title", conponent.getName());
        b.putString("lobby_bg", conponent.getLobbyBackgroundImage());
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected ArrayAdapter getPhoneBookAdapter(List<PhonebookVM> phonebooks)
    {
        // Wraps the given entries in PhoneBookAdapter bound to the host activity.
        return new PhoneBookAdapter(getActivity(), phonebooks);
    }

    /**
     * Called by the base when the phone book is empty; the host is cast to MainActivity to show
     * the alert.
     */
    @Override
    protected void noResults()
    {
        ((MainActivity) getActivity())
           .showMessageAlert(
              getString(R.string.no_results));
    }

}
