package com.velrotix.metrocity.models.VM;

import java.util.List;

/**
 * An events feed. Events holds the events whose FeedId is this feed's NodeId.
 */
public class FeedModel {
    private int NodeId;
    private List<EventVM> Events;

    public int getNodeId() {
        return NodeId;
    }

    public void setEvents(List<EventVM> events) {
        Events = events;
    }
}
