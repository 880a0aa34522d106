/*
 * Stores one event as a Realm model object with the same fields and accessors as EventBenefitDM,
 * and it also implements Serializable. Its fields are strings, ints, a boolean and a Date, and the
 * fixed serialVersionUID pins the serialized form's version. Public getters and setters forward to
 * realmGet$ and realmSet$, which read or write the fields directly unless a Realm proxy subclass
 * overrides them. The only constructor takes no arguments, so every value arrives through a
 * setter.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.EventDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;

@SuppressWarnings("unused")
@RealmClass
public class EventDM extends RealmObject implements Serializable, EventDMRealmProxyInterface {

    /* EVENT DETAILS */

    private static final long serialVersionUID = -4330249304861543722L;

    /**
     * NodeId is text while parentId is an int. A new plain instance reads null and 0 for them
     * until they are set.
     */
    private String NodeId;
    private int parentId;

    /**
     * FeedId is a bare int with no range check, defaulting to 0.
     */
    private int FeedId;
    /**
     * Only the start is a Date. Ends, EndTime and StartTime stay as whatever strings callers
     * supply, and nothing here parses them or checks them against Starts.
     */
    private Date Starts;
    private String Ends;
    private String EndTime;
    private String StartTime;
    /**
     * Topics and Audiences each hold one String, not a collection.
     */
    private String Topics;
    private String Audiences;
    private String Title;
    private String Description;
    private String Location;
    private String Address;
    private String PhoneNumber;
    /**
     * The two thumbnail fields are independent strings; setting one never touches the other.
     */
    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;
    /**
     * Defaults to false until setAllDayEvent is called.
     */
    private boolean AllDayEvent;

    /* CONSTRUCTOR */

    public EventDM() {
        // The check passes only for a generated proxy subclass, which needs its Realm object
        // context injected before its accessors are used.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /* PUBLIC METHODS */

    public int getFeedId() {
        // Reading through realmGet$ rather than the field lets a proxy's override supply the
        // value; every getter in this class follows that rule.
        return realmGet$FeedId();
    }

    public void setFeedId(int feedId) {
        realmSet$FeedId(feedId);
    }

    public String getEndTime() {
        return realmGet$EndTime();
    }

    public void setEndTime(String endTime) {
        realmSet$EndTime(endTime);
    }

    public String getNodeId() {
        return realmGet$NodeId();
    }

    public void setNodeId(String nodeId) {
        realmSet$NodeId(nodeId);
    }

    public String getStartTime() {
        return realmGet$StartTime();
    }

    public void setStartTime(String startTime) {
        realmSet$StartTime(startTime);
    }

    public String getTopics() {
        return realmGet$Topics();
    }

    public void setTopics(String topics) {
        realmSet$Topics(topics);
    }

    public String getAudiences() {
        return realmGet$Audiences();
    }

    public void setAudiences(String audiences) {
        realmSet$Audiences(audiences);
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public String getDescription() {
        return realmGet$Description();
    }

    public void setDescription(String description) {
        realmSet$Description(description);
    }

    public String getLocation() {
        return realmGet$Location();
    }

    public void setLocation(String location) {
        realmSet$Location(location);
    }

    public String getAddress() {
        return realmGet$Address();
    }

    public void setAddress(String address) {
        realmSet$Address(address);
    }

    public Date getStarts() {
        // For a plain instance this hands back the same Date object that was stored, not a copy.
        return realmGet$Starts();
    }

    public void setStarts(Date starts) {
        realmSet$Starts(starts);
    }

    public String getEnds() {
        return realmGet$Ends();
    }

    public void setEnds(String ends) {
        realmSet$Ends(ends);
    }

    public String getPhoneNumber() {
        return realmGet$PhoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$PhoneNumber(phoneNumber);
    }

    public String getThumbnail1x1Image() {
        return realmGet$Thumbnail1x1Image();
    }

    public void setThumbnail1x1Image(String thumbnail1x1Image) {
        realmSet$Thumbnail1x1Image(thumbnail1x1Image);
    }

    public String getThumbnail1x2Image() {
        return realmGet$Thumbnail1x2Image();
    }

    public void setThumbnail1x2Image(String thumbnail1x2Image) {
        realmSet$Thumbnail1x2Image(thumbnail1x2Image);
    }

    public boolean isAllDayEvent() {
        return realmGet$AllDayEvent();
    }

    public void setAllDayEvent(boolean allDayEvent) {
        realmSet$AllDayEvent(allDayEvent);
    }

    public int getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(int parentId) {
        realmSet$parentId(parentId);
    }

    /* REALM ACCESSORS */

    @Override
    public String realmGet$Address() {
        // Plain-object accessors that return their fields unchanged; the matching realmSet$
        // methods below assign without validation.
        return Address;
    }

    @Override
    public boolean realmGet$AllDayEvent() {
        return AllDayEvent;
    }

    @Override
    public String realmGet$Audiences() {
        return Audiences;
    }

    @Override
    public String realmGet$Description() {
        return Description;
    }

    @Override
    public String realmGet$EndTime() {
        return EndTime;
    }

    @Override
    public String realmGet$Ends() {
        return Ends;
    }

    @Override
    public int realmGet$FeedId() {
        return FeedId;
    }

    @Override
    public String realmGet$Location() {
        return Location;
    }

    @Override
    public String realmGet$NodeId() {
        return NodeId;
    }

    @Override
    public String realmGet$PhoneNumber() {
        return PhoneNumber;
    }

    @Override
    public String realmGet$StartTime() {
        return StartTime;
    }

    @Override
    public Date realmGet$Starts() {
        return Starts;
    }

    @Override
    public String realmGet$Thumbnail1x1Image() {
        return Thumbnail1x1Image;
    }

    @Override
    public String realmGet$Thumbnail1x2Image() {
        return Thumbnail1x2Image;
    }

    @Override
    public String realmGet$Title() {
        return Title;
    }

    @Override
    public String realmGet$Topics() {
        return Topics;
    }

    @Override
    public int realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$Address(String address) {
        Address = address;
    }

    @Override
    public void realmSet$AllDayEvent(boolean allDayEvent) {
        AllDayEvent = allDayEvent;
    }

    @Override
    public void realmSet$Audiences(String audiences) {
        Audiences = audiences;
    }

    @Override
    public void realmSet$Description(String description) {
        Description = description;
    }

    @Override
    public void realmSet$EndTime(String endTime) {
        EndTime = endTime;
    }

    @Override
    public void realmSet$Ends(String ends) {
        Ends = ends;
    }

    @Override
    public void realmSet$FeedId(int feedId) {
        FeedId = feedId;
    }

    @Override
    public void realmSet$Location(String location) {
        Location = location;
    }

    @Override
    public void realmSet$NodeId(String nodeId) {
        NodeId = nodeId;
    }

    @Override
    public void realmSet$PhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$StartTime(String startTime) {
        StartTime = startTime;
    }

    @Override
    public void realmSet$Starts(Date starts) {
        // Stores the caller's Date reference directly, so mutating that Date later also changes
        // what getStarts() returns.
        Starts = starts;
    }

    @Override
    public void realmSet$Thumbnail1x1Image(String thumbnail1x1Image) {
        Thumbnail1x1Image = thumbnail1x1Image;
    }

    @Override
    public void realmSet$Thumbnail1x2Image(String thumbnail1x2Image) {
        Thumbnail1x2Image = thumbnail1x2Image;
    }

    @Override
    public void realmSet$Title(String title) {
        Title = title;
    }

    @Override
    public void realmSet$Topics(String topics) {
        Topics = topics;
    }

    @Override
    public void realmSet$parentId(int parentId) {
        // Uses this. because the parameter shadows the field of the same name. The capitalised
        // fields avoid that by differing from their parameters in case.
        this.parentId = parentId;
    }
}
