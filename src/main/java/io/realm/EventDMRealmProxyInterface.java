/*
 * Declares the accessor pairs Realm uses for an event model: a parent id, descriptive text,
 * location details, audiences, topics, two thumbnail image strings, a feed id, a node id and
 * timing fields.
 */
package io.realm;

import java.util.Date;

public interface EventDMRealmProxyInterface {
    public int realmGet$parentId();
    public void realmSet$parentId(int value);
    /**
     * Starts is the only field held as a Date; Ends, StartTime and EndTime are kept as text and
     * must be parsed before any date arithmetic.
     */
    public Date realmGet$Starts();
    public void realmSet$Starts(Date value);
    public String realmGet$Ends();
    public void realmSet$Ends(String value);
    public String realmGet$Audiences();
    public void realmSet$Audiences(String value);
    /**
     * A primitive boolean, so an unset value reads as false rather than null.
     */
    public boolean realmGet$AllDayEvent();
    public void realmSet$AllDayEvent(boolean value);
    public String realmGet$Thumbnail1x1Image();
    public void realmSet$Thumbnail1x1Image(String value);
    public String realmGet$Thumbnail1x2Image();
    public void realmSet$Thumbnail1x2Image(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public String realmGet$Location();
    public void realmSet$Location(String value);
    public int realmGet$FeedId();
    public void realmSet$FeedId(int value);
    public String realmGet$Topics();
    public void realmSet$Topics(String value);
    public String realmGet$NodeId();
    public void realmSet$NodeId(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$Address();
    public void realmSet$Address(String value);
    public String realmGet$PhoneNumber();
    public void realmSet$PhoneNumber(String value);
    public String realmGet$EndTime();
    public void realmSet$EndTime(String value);
    public String realmGet$StartTime();
    public void realmSet$StartTime(String value);
}
