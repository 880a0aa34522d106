/*
 * Builds small MessageModel and EventVM items, stores them through MessagesBL and EventsBL in a
 * fixed order and compares only their titles, so each test checks which earlier stores a later one
 * wipes out.
 */
package com.velrotix.metrocity.utils;

import static org.junit.Assert.assertEquals;

import com.velrotix.metrocity.BL.EventsBL;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metrocity.models.VM.MessageModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cached lists are replaced per node (messages) and per node and month (events) through
 * RealmUtils, leaving other nodes and months alone.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmUtilsTest {

    private static MessageModel message(String title) {
        MessageModel m = new MessageModel();
        m.setTitle(title);
        return m;
    }

    private static EventVM event(String title, String starts) {
        EventVM e = new EventVM();
        e.setTitle(title);
        e.setStarts(starts);
        return e;
    }

    /**
     * Takes a mixed list: any item that is not an EventVM is cast to MessageModel, so an item of
     * another type would throw ClassCastException.
     */
    private static List<String> titles(List<?> items) {
        List<String> res = new ArrayList<>();
        for (Object o : items)
            res.add(o instanceof EventVM ? ((EventVM) o).getTitle() : ((MessageModel) o).getTitle());
        return res;
    }

    @Test
    public void storingANodeReplacesOnlyThatNodesRows() {
        // Node 5 is stored twice with node 6 in between; the second store must drop "a" and "b"
        // while "c" under node 6 survives.
        MessagesBL.storeToRealm(Arrays.asList(message("a"), message("b")), 5);
        MessagesBL.storeToRealm(Arrays.asList(message("c")), 6);
        MessagesBL.storeToRealm(Arrays.asList(message("d")), 5);

        assertEquals(Arrays.asList("d"), titles(MessagesBL.getMessages(5)));
        assertEquals(Arrays.asList("c"), titles(MessagesBL.getMessages(6)));
    }

    @Test
    public void storingAMonthReplacesOnlyThatMonthOfThatNode() {
        // The arguments after the list are month, year and node id, in the order getEventByDate
        // takes them; each event's start date lies inside the month it is stored under.
        EventsBL.updateRealm(Arrays.asList(event("june", "2030-06-15T20:00:00"), event("june2", "2030-06-20T20:00:00")), 6, 2030, 7);
        EventsBL.updateRealm(Arrays.asList(event("july", "2030-07-15T20:00:00")), 7, 2030, 7);
        EventsBL.updateRealm(Arrays.asList(event("other node", "2030-06-15T20:00:00")), 6, 2030, 8);
        // Replaces June of node 7 only: both earlier June items go, while July of node 7 and June
        // of node 8 stay.
        EventsBL.updateRealm(Arrays.asList(event("new june", "2030-06-10T20:00:00")), 6, 2030, 7);

        assertEquals(Arrays.asList("new june"), titles(EventsBL.getEventByDate(6, 2030, 7)));
        assertEquals(Arrays.asList("july"), titles(EventsBL.getEventByDate(7, 2030, 7)));
        assertEquals(Arrays.asList("other node"), titles(EventsBL.getEventByDate(6, 2030, 8)));
    }
}
