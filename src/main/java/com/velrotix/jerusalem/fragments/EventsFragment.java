/*
 * Shows the events layout and builds feed data from bundled JSON assets. getEvents reads
 * events.json and, only if that parses successfully, reads feeds.json. It then gives each feed the
 * events whose feed id matches the feed's node id and hands the feed list to onFinish.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.controls.CollapsePanel;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metrocity.models.VM.FeedModel;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EventsFragment extends BaseFragment {


    /**
     * Argument key under which newInstance stores the node id.
     */
    public static final String FEED_NODE_ID = "feedNodeId";

    public EventsFragment() {
    }

    public static EventsFragment newInstance(int nodeId) {

        EventsFragment myEventsFragment = new EventsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FEED_NODE_ID, nodeId);
        myEventsFragment.setArguments(bundle);

        return myEventsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public String getTitle() {
        return getString(R.string.titleAllEvents);
    }

    List<FeedModel> feeds;
    List<EventVM> events;
    List<CollapsePanel> collapses;

    /**
     * Runs synchronously on the calling thread. onError is never called, so a failure reaches
     * onFinish as a null list.
     */
    public void getEvents(final IExecutable<List<FeedModel>> onFinish, IExecutable<String> onError) {

        String js = General.readFromAsset(getActivity().getApplicationContext(), "events.json");
        ResponseTypes.ResponseOfListEvents res = JsonUtil.DeserializeFromJson(js, ResponseTypes.ResponseOfListEvents.class);
        List<EventVM> evs = null;
        // evs stays null when the asset fails to parse or the response is not successful, and then
        // feeds.json is not read.
        if (res != null && res.isSucceeded())
            evs = (List) res.getBody();
        List<FeedModel> fs = null;
        if (evs != null) {
            js = General.readFromAsset(getActivity().getApplicationContext(), "feeds.json");
            ResponseTypes.ResponseOfListFeeds feeds = JsonUtil.DeserializeFromJson(js, ResponseTypes.ResponseOfListFeeds.class);
            if (feeds != null && feeds.isSucceeded())
                fs = (List) feeds.getBody();
        }
        // A null feed list skips the grouping and is passed to onFinish as null.
        if (fs != null) {
            // Attach each event to its feed
            for (FeedModel f : fs) {
                // Every feed gets a new list built by scanning all events. Events whose feed id
                // matches no feed end up in no list, so with 3 feeds and 10 events the check runs
                // 30 times.
                List<EventVM> ef = new ArrayList<>();
                for (EventVM e : evs) {
                    if (f.getNodeId() == e.getFeedId()) {
                        ef.add(e);
                    }
                }
                f.setEvents(ef);
            }
        }
        // onFinish may be null, and then the result is dropped.
        if (onFinish != null) {
            onFinish.execute(fs);
        }
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_events);
    }
}
