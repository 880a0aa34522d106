/*
 * Carries one event's feed id, node id, timing strings, descriptive text, location, phone number,
 * two thumbnail image URLs and an all-day flag, plus an optional linked benefit id. It is
 * Serializable, can serialize itself to JSON through JsonUtil, prints as its title, and hashes on
 * its node id together with its Starts string.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.JsonUtil;

import java.io.Serializable;

public class EventVM implements Serializable{
	/**
	 * A fixed id keeps serialized instances readable after compatible changes to the fields.
	 */
	private static final long serialVersionUID = -4330249304861543722L;
	private int FeedId;
    private String NodeId;
    private String StartTime;
    private String EndTime;
    private String Topics;
    private String Audiences;
    private String Title;
    private String Description;
    private String Location;
    private String Address;
    /**
     * Starts and Ends are stored separately from StartTime and EndTime; no method here converts
     * one pair into the other.
     */
    private String Starts;
    private String Ends;
    private String PhoneNumber;
    private String Thumbnail1x1Image;
    private String Thumbnail1x2Image;
    private boolean AllDayEvent;
    /**
     * Starts at -1 rather than the int default of 0, so a caller can tell an unset benefit apart
     * from benefit id 0.
     */
    private int benefitId = -1;
    
    public int getBenefitId() {
        return benefitId;
    }

    public void setBenefitId(int benefitId) {
        this.benefitId = benefitId;
    }

    public int getFeedId() {
        return FeedId;
    }

    public void setFeedId(int feedId) {
        FeedId = feedId;
    }

    public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endDate) {
		this.EndTime = endDate;
	}

	public String getNodeId() {
		return NodeId;
	}
	public void setNodeId(String nodeId) {
		NodeId = nodeId;
	}
	
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startDate) {
		this.StartTime = startDate;
	}
	public String getTopics() {
		return Topics;
	}
	public void setTopics(String topics) {
		Topics = topics;
	}
	public String getAudiences() {
		return Audiences;
	}
	public void setAudiences(String audiences) {
		Audiences = audiences;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getStarts() {
		return Starts;
	}
	public void setStarts(String starts) {
		Starts = starts;
	}
	public String getEnds() {
		return Ends;
	}
	public void setEnds(String ends) {
		Ends = ends;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public String getThumbnail1x1Image() {
		return Thumbnail1x1Image;
	}
	public void setThumbnail1x1Image(String thumbnail1x1Image) {
		Thumbnail1x1Image = thumbnail1x1Image;
	}
    public boolean isAllDayEvent() {
        return AllDayEvent;
    }
    public void setAllDayEvent(boolean allDayEvent) {
        AllDayEvent = allDayEvent;
    }
    
    @Override
	public String toString() {
		return getTitle();
	}
	public String getThumbnail1x2Image() {
		return Thumbnail1x2Image;
	}
	public void setThumbnail1x2Image(String thumbnail1x2Image) {
		Thumbnail1x2Image = thumbnail1x2Image;
	}

    public String asJson(){
        // Passes EventVM.class explicitly, so JsonUtil is given the declared type along with the
        // instance.
        return JsonUtil.SerializeToJson(this, EventVM.class);
    }

    @Override
    public int hashCode(){
        long value = Long.parseLong(NodeId);
        int result = (int) (value ^ (value >>> 32));
        value = Starts.hashCode();
        result = 31 * result + (int) (value ^ (value >>> 32));
        return result;
    }
}
