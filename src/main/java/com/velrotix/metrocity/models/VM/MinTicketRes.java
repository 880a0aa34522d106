package com.velrotix.metrocity.models.VM;

/**
 * Answer to a new ticket: the id under which the full ticket can be read.
 */
public class MinTicketRes {
    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }
}
