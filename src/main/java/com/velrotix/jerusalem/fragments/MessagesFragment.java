/*
 * Shows the messages of one node through MessagesAdapter rows, ignores taps on a message and shows
 * an alert when there are none.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.MessagesAdapter;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metroui.fragments.BaseMessagesFragment;

import java.util.List;

public class MessagesFragment extends BaseMessagesFragment  {

    public static MessagesFragment newInstance(String title , int nodeId) {
        Bundle args = new Bundle();
        // Stored under "NodeId", which is a different key from the "feedNodeId" used by the events
        // fragment.
        args.putInt("NodeId",nodeId);
        args.putString("title", title);
        MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onMessageClick(MessageModel messageVM) {

    }

    @Override
    protected ArrayAdapter getAdapter(List<MessageModel> messageVMs) {
        return new MessagesAdapter(getActivity(), messageVMs);
    }

    @Override
    protected void onNoMessages() {
        // The alert appears only while the fragment is attached and on screen, and it needs
        // MainActivity as the host.
        if (isAdded() && !isDetached() && isVisible())
        {
            ((MainActivity)getActivity()).showErrorAlert(getString(R.string.no_messages_results));
        }
    }
}
