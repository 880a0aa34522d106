/*
 * News screen for one configuration component. newInstance writes the arguments, and onViewCreated
 * sets the header background from the stored component once the base view exists.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.fragments.NewsFragment;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

public class UmanNewsFragment extends NewsFragment {
    public static UmanNewsFragment newInstance(ConfigurationComponent component) {
        Bundle args = new Bundle();
        // The node id is stored as text, so 42 becomes "42" and must be read with getString;
        // Bundle.getInt on this key would give the default instead of the id.
        args.putString("NodeId", "" + component.getParametrs().getValueAsNodeId());
        args.putString("title", component.getName());
        args.putString("lobby_bg", component.getLobbyBackgroundImage());
        args.putSerializable("component", component);

        UmanNewsFragment fragment = new UmanNewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TopView topView = view.findViewById(R.id.top_view);

        // Missing arguments or a missing component leave the header as it is.
        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }
        }
    }
}
