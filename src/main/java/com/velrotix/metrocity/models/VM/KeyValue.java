package com.velrotix.metrocity.models.VM;

/**
 * A node id with its name, as the user's neighborhood and interests arrive.
 */
public class KeyValue {
    private int NodeId;
    private String Name;

    public int getNodeId() {
        return NodeId;
    }

    public String getName() {
        return Name;
    }
}
