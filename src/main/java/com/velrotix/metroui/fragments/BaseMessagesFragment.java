/*
 * Shows a pull-to-refresh list of messages for the node whose id is passed in the fragment
 * arguments, leaving the row adapter and click handling to subclasses. onViewCreated finds the
 * views, wires the pull-to-refresh and item-click listeners, and starts the first load through
 * loadMessages. loadMessages asks MessagesBL for the messages and hands it two callbacks: one for
 * a result and one for an error. A non-empty adapter replaces the list contents; an empty result
 * or an error falls through to onNoMessages, which shows the empty-state view instead. The
 * arguments must hold "NodeId" and "title".
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metroui.R;

import java.util.List;

public abstract class BaseMessagesFragment extends BaseFragment {

     protected ListView listView;
     protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in onViewCreated; loadMessages and onNoMessages dereference it, so they can only run
     * once the view exists.
     */
    private View noData=null;

    public BaseMessagesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noData = view.findViewById(R.id.no_data);
        noData.setVisibility(View.GONE);
        swipeRefreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        listView = (ListView) view.findViewById(R.id.messagesList);
        General.enableScrollListViewAndSwipe(listView, swipeRefreshLayout);
        // Pulling down reruns the same load, which replaces the adapter rather than appending to
        // it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                loadMessages();
            }
        });
        loadMessages();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the subclass adapter returning MessageModel items from
                // getItem.
                MessageModel message = (MessageModel) parent.getAdapter().getItem(position);
                onMessageClick(message);
            }
        });

    }

    /**
     * Puts the screen into a loading state, hiding any earlier empty view, before requesting
     * messages for the "NodeId" argument.
     */
    public void loadMessages() {
        swipeRefreshLayout.setRefreshing(true);
        showProgressBar();
        noData.setVisibility(View.GONE);
        MessagesBL.loadGlobalMessages(getContext(), getArguments().getInt("NodeId"), new IExecutable<List<MessageModel>>() {
            @Override
            public void execute(List<MessageModel> messages) {
                // Results for a fragment that is no longer added or visible are dropped, so no
                // views are updated for a screen the user has left.
                if(!isAdded()||!isVisible()){
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                if (messages != null&&messages.size()>0) {
                    // A subclass adapter may end up empty even for a non-empty list, for example
                    // three messages giving a count of 0; that case is treated like no messages.
                    ArrayAdapter adapter = getAdapter(messages);
                    if(adapter.getCount()>0) {
                        listView.setAdapter(adapter);
                        listView.invalidate();
                        swipeRefreshLayout.setRefreshing(false);
                        noData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        hideProgressBar();
                    }else{
                        hideProgressBar();
                        onNoMessages();
                    }
                }else{
                    if(!isAdded()||!isVisible()){
                        return;
                    }
                    hideProgressBar();
                    onNoMessages();

                }
            }
        }, new IExecutable<String>() {
            // The error text is not shown; a failure ends in the same empty state as an empty
            // list.
            @Override
            public void execute(String s) {
               hideProgressBar();
                swipeRefreshLayout.setRefreshing(false);
                onNoMessages();

            }
        });
    }

    /**
     * Protected so subclasses can change the empty state; it prompts about connectivity, then
     * shows the no-data view in place of the list.
     */
    protected void onNoMessages() {
        General.promptIfNoInternetAvailable(getActivity());
        noData.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_personal_messages);
    }

    @Override
    public String getTitle(){
        return getArguments().getString("title");
    }

    /**
     * Builds the adapter for one loaded batch; its count decides whether the list or the empty
     * state is shown.
     */
    protected abstract ArrayAdapter getAdapter(List<MessageModel> messages);
    protected abstract void onMessageClick(MessageModel message);
}
