/*
 * New-ticket screen for one configuration component. newInstance fills the arguments.
 * onViewCreated waits for the base view, sets the header image from the stored component, then
 * drops the address and address-number entries from the inherited form fields.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.fragments.NewTicketFragment;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

public class UmanNewTicketFragment extends NewTicketFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This layout's header id is top, not top_view as in the other screens.
        TopView topView = view.findViewById(R.id.top);
        if (getArguments() != null) {
            ConfigurationComponent configurationComponent = (ConfigurationComponent) getArguments().getSerializable("component");
            if (configurationComponent != null) {
                topView.setBackgroundImage(configurationComponent.getLobbyBackgroundImage());
            }
        }

        // Runs after super.onViewCreated, so the removal acts on the fields collection as the base
        // class left it.
        this.fields.remove(this.address);
        this.fields.remove(this.addressNumber);
    }

    public static NewTicketFragment newInstance(ConfigurationComponent component) {
        int nodeId = component.getParametrs().getValueAsNodeId();
        Bundle args = new Bundle();
        args.putInt("NodeId", nodeId);
        args.putString("title", component.getName());
        args.putString("lobby_bg", component.getLobbyBackgroundImage());
        args.putSerializable("component", component);
        UmanNewTicketFragment fragment = new UmanNewTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
