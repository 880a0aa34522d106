/*
 * Realm-persisted message with a title, text, type code, emergency flag, parent, neighborhood and
 * interest ids, and start and end dates kept both as text and as Date values. Each accessor
 * touches only its own field.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class MessageDM extends RealmObject {
    private String Title;

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        ParentId = parentId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * StartDateValue is set independently of StartDate, and EndDateValue of EndDate. Callers that
     * change one form must set the other themselves, or the two can disagree.
     */
    public Date getStartDateValue() {
        return StartDateValue;
    }

    public void setStartDateValue(Date startDateValue) {
        StartDateValue = startDateValue;
    }

    public Date getEndDateValue() {
        return EndDateValue;
    }

    public void setEndDateValue(Date endDateValue) {
        EndDateValue = endDateValue;
    }

    /**
     * An int id that was never set reads as 0, so for ParentId, NeighborhoodId and InterestId a 0
     * cannot be told apart from a missing value.
     */
    private int ParentId;

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    private String StartDate;
    private Date StartDateValue;
    private String EndDate;
    private Date EndDateValue;



    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Returns a boxed Boolean that is null until it is set. Using it directly as an if condition
     * then throws NullPointerException on unboxing.
     */
    public Boolean getIsEmergency() {
        return IsEmergency;
    }

    public void setIsEmergency(Boolean isEmergency) {
        IsEmergency = isEmergency;
    }

    private String Text;
    private Boolean IsEmergency;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    private int Type;

    public int getNeighborhoodId() {
        return NeighborhoodId;
    }

    public void setNeighborhoodId(int neighborhoodId) {
        NeighborhoodId = neighborhoodId;
    }

    public int getInterestId() {
        return InterestId;
    }

    public void setInterestId(int interestId) {
        InterestId = interestId;
    }

    private int NeighborhoodId;
    private int InterestId;

}
