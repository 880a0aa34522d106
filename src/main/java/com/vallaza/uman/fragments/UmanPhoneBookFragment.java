/*
 * Phone-book screen for one configuration component. getInstance fills the arguments,
 * getPhoneBookAdapter wraps the given entries in a list adapter, and noResults shows an alert
 * through the host activity. onViewCreated sets the header image and recolours the platform search
 * box.
 */
package com.vallaza.uman.fragments;

import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.adapters.PhoneBookAdapter;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.PhonebookVM;
import com.velrotix.metroui.fragments.BasePhoneBookFragment;

import java.util.List;

public class UmanPhoneBookFragment extends BasePhoneBookFragment {

    @Override
    protected ArrayAdapter getPhoneBookAdapter(List<PhonebookVM> phonebook) {
        return new PhoneBookAdapter(getActivity(), phonebook);
    }

    public static BasePhoneBookFragment getInstance(ConfigurationComponent component) {
        UmanPhoneBookFragment fragment = new UmanPhoneBookFragment();
        Bundle bundle = new Bundle();
        int nodeId = component.getParametrs().getValueAsNodeId();
        // The key is "nodeId" in lower camel case, unlike the "NodeId" key used by the other
        // screens.
        bundle.putInt("nodeId", nodeId);
        bundle.putString("title", component.getName());
        bundle.putString("lobby_bg", component.getLobbyBackgroundImage());
        bundle.putSerializable("component", component);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Casts the host to MainActivity, so this fragment must be attached to that activity or the
     * cast throws ClassCastException.
     */
    @Override
    protected void noResults() {
        ((MainActivity) getActivity()).showMessageAlert(getString(R.string.no_results));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TopView topView = view.findViewById(R.id.top_view);

        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }

            // The styling runs only inside the arguments check, so a fragment with no arguments
            // keeps the default search box colours.
            SearchView searchView = view.findViewById(R.id.phonebookSearchView);
            // Finds the platform SearchView's inner text field by resource name, since the app's R
            // class has no id for it.
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView textView = searchView.findViewById(id);
            textView.setTextColor(Color.BLACK);
            textView.setHintTextColor(Color.GRAY);


            int idSearchIcon = searchView.getContext().getResources().getIdentifier("android:id/search_button", null, null);
            ImageView searchIcon = searchView.findViewById(idSearchIcon);
            // LightingColorFilter multiplies each RGB channel by the first colour and adds the
            // second; black for both gives 0*c+0 = 0, so the icon turns black and its alpha is
            // kept.
            searchIcon.setColorFilter(new LightingColorFilter(Color.BLACK, Color.BLACK));

        }
    }
}
