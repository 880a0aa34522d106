/*
 * Holds one city message: title, text, start and end dates as strings, an emergency flag and the
 * neighborhood ids it targets. Being Serializable, a whole message can be passed on as one object.
 */
package com.velrotix.metrocity.models.VM;

import java.io.Serializable;
import java.util.List;

/**
 * A city message. A message with neighborhoods is personal to them; one without is general.
 */
public class MessageModel implements Serializable {
    private String Title;
    private String Text;
    private String StartDate;
    private String EndDate;
    private boolean IsEmergency;
    private List<Integer> Neighborhoods;

    public String getTitle() {
        return Title;
    }

    public String getText() {
        return Text;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public boolean isEmergency() {
        return IsEmergency;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * message. It is null while nothing has been assigned.
     */
    public List<Integer> getNeighborhoods() {
        return Neighborhoods;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setText(String text) {
        Text = text;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    /**
     * Named setIsEmergency while the getter is isEmergency, but both use the same IsEmergency
     * field.
     */
    public void setIsEmergency(boolean isEmergency) {
        IsEmergency = isEmergency;
    }
}
