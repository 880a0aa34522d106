/*
 * Declares the accessor pairs Realm uses for a message model, linking it by int ids to an
 * interest, a neighborhood and a parent, with a type code, title and text.
 */
package io.realm;

import java.util.Date;

public interface MessageDMRealmProxyInterface {
    public int realmGet$InterestId();
    public void realmSet$InterestId(int value);
    /**
     * Start and end dates are each kept twice, as a Date value and as a string, and nothing here
     * keeps the two forms in step, so a setter must update both.
     */
    public Date realmGet$EndDateValue();
    public void realmSet$EndDateValue(Date value);
    public String realmGet$EndDate();
    public void realmSet$EndDate(String value);
    public String realmGet$StartDate();
    public void realmSet$StartDate(String value);
    public Date realmGet$StartDateValue();
    public void realmSet$StartDateValue(Date value);
    public int realmGet$Type();
    public void realmSet$Type(int value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    /**
     * IsEmergency is a boxed Boolean, so unlike the primitive fields it can hold and return null
     * when no value was stored.
     */
    public Boolean realmGet$IsEmergency();
    public void realmSet$IsEmergency(Boolean value);
    public int realmGet$NeighborhoodId();
    public void realmSet$NeighborhoodId(int value);
    public int realmGet$ParentId();
    public void realmSet$ParentId(int value);
    public String realmGet$Text();
    public void realmSet$Text(String value);
}
