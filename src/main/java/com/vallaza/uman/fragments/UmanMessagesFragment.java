/*
 * Messages screen tied to one configuration component. newInstance puts the component's node id,
 * name, lobby image and the component itself into the arguments. onViewCreated reads the component
 * back once the base view exists and sets the header background.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.fragments.MessagesFragment;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

public class UmanMessagesFragment extends MessagesFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        TopView topView = view.findViewById(R.id.top_view);

        // The header stays unchanged when the arguments or the component are missing.
        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }
        }
    }

    /**
     * Declared to return the base MessagesFragment type, though the object built is always this
     * subclass.
     */
    public static MessagesFragment newInstance(ConfigurationComponent component) {
        int nodeId = component.getParametrs().getValueAsNodeId();

        Bundle args = new Bundle();
        args.putInt("NodeId", nodeId);
        args.putString("title", component.getName());
        args.putString("lobby_bg", component.getLobbyBackgroundImage());
        args.putSerializable("component", component);

        UmanMessagesFragment fragment = new UmanMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
