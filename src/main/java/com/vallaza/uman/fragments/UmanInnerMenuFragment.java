/*
 * Inner-menu screen for one configuration component. newInstance stores the component both in the
 * arguments and on the fragment itself, and onViewCreated uses the argument copy to set the header
 * background.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metroui.fragments.InnerMenuFragment;

public class UmanInnerMenuFragment extends InnerMenuFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TopView topView = view.findViewById(R.id.top_view);

        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }
        }
    }

    /**
     * No node id is stored here, unlike the sibling screens.
     */
    public static UmanInnerMenuFragment newInstance(ConfigurationComponent component) {
        Bundle args = new Bundle();

        args.putString("title", component.getName());
        args.putString("lobby_bg", component.getLobbyBackgroundImage());
        args.putSerializable("component", component);

        UmanInnerMenuFragment fragment = new UmanInnerMenuFragment();
        // Sets the component through the inherited setter; only the argument copy is kept when
        // Android recreates the fragment from its arguments.
        fragment.setConfigurationComponent(component);
        fragment.setArguments(args);

        return fragment;
    }
}
