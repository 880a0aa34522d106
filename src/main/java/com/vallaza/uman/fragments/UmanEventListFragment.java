/*
 * Builds an event-list screen for one configuration component. newInstance packs the component and
 * its node id into the fragment arguments. onViewCreated lets the base class build the view first,
 * then reads the component back to set the header image.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.fragments.EventsListFragment;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

public class UmanEventListFragment extends EventsListFragment {

    public static UmanEventListFragment newInstance(ConfigurationComponent component) {
        int NodeId = component.getParametrs().getValueAsNodeId();
        Bundle args = new Bundle();
        args.putInt("NodeId", NodeId);
        args.putString("title", component.getName());
        args.putString("lobby_bg", component.getLobbyBackgroundImage());
        args.putSerializable("component", component);
        // Same value as "NodeId" above, stored again under a second key.
        args.putInt("feedNodeId", component.getParametrs().getValueAsNodeId());
        UmanEventListFragment fragment = new UmanEventListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TopView topView = view.findViewById(R.id.top_view);

        // The image comes from the serialized component rather than the "lobby_bg" string; with no
        // arguments or no component the header keeps its default.
        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }
        }

    }
}
