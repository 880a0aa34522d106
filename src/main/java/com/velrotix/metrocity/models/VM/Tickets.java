/*
 * Wraps a list of TicketRes and hands it out sorted by ticket id.
 */
package com.velrotix.metrocity.models.VM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Tickets {

    private List<TicketRes> tickets = new ArrayList<>();

    public List<TicketRes> getTickets() {
        // Sorts the held list in place on every call, descending by getCrmcTicketID and ignoring
        // case, so "b2" comes before "A1". A null id throws, and the caller receives the same list
        // object, not a copy.
        Collections.sort(tickets, new Comparator<TicketRes>() {
            @Override
            public int compare(TicketRes o1, TicketRes o2) {
                return o2.getCrmcTicketID().compareToIgnoreCase(o1.getCrmcTicketID());
            }
        });
        return tickets;
    }

    public void setTickets(List<TicketRes> tickets) {
        this.tickets = tickets;
    }
}
