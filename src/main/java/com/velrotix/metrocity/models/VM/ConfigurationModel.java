/*
 * Holds one app-wide configuration snapshot as plain mutable fields with getters and setters and
 * no logic. It covers the feed list, the navigation order and default home screen, content node
 * ids for the sections, lists of visible and promoted module ids, and assorted text and URLs.
 * Nothing validates or defaults a value, so an unset int reads 0 and an unset string or list reads
 * null. Each list getter returns the same reference that was passed in, not a copy.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class ConfigurationModel {

    /**
     * Kept exactly as given, so a caller that mutates the returned list changes the configuration
     * too.
     */
    private List<FeedModel> CityMouseFeeds;
    private int DefaultHomeScreen;
    /**
     * The class only stores these codes; it does not check that DefaultHomeScreen appears in this
     * ordered list.
     */
    private List<Integer> OrderedNavigationComponents;
    private String GATrackingId;
    private String MayorNote;
    private String FacebookUrl;
    private String InstagramUrl;
    private String BurstingImageUrl;
    private String CityHallWebsiteUrl;
    /**
     * PhonebookId and NewsId are strings, while the other ids below are ints, so their accessors
     * take and return String.
     */
    private String PhonebookId;
    private String NewsId;
    /**
     * These int node ids default to 0 when never set, and a reader cannot tell that apart from an
     * explicit 0.
     */
    private int EventsNodeId;
    private int BenefitsCategoryNodeId;
    private int BenefitsNodeId;
    /**
     * No method of this class assigns this field, so unless it is filled reflectively the getter
     * returns 0.
     */
    private int ArtsCenterBenefitsOverviewId;
    private int PromotedFoldersOverviewId;
    private int PersonalMessagesId;
    private int MapsNodeId;
    /**
     * VisibleUIModules and VisibleUIModulesDecription are separate lists; nothing here keeps them
     * the same length or aligned by index.
     */
    private List<Integer> VisibleUIModules;
    private List<Integer> PromotedModules;
    private List<String> VisibleUIModulesDecription;
    private String PerformanceArtsCenter;
    private String CultureAndLeisure;

    public int getArtsCenterBenefitsOverviewId() {
        return ArtsCenterBenefitsOverviewId;
    }

    public int getBenefitsCategoryNodeId() {
        return BenefitsCategoryNodeId;
    }

    public void setBenefitsCategoryNodeId(int benefitsCategoryNodeId) {
        BenefitsCategoryNodeId = benefitsCategoryNodeId;
    }

    public int getBenefitsNodeId() {
        return BenefitsNodeId;
    }

    public void setBenefitsNodeId(int benefitsNodeId) {
        BenefitsNodeId = benefitsNodeId;
    }

    public String getCultureAndLeisure() {
        return CultureAndLeisure;
    }

    public void setCultureAndLeisure(String cultureAndLeisure) {
        CultureAndLeisure = cultureAndLeisure;
    }

    public String getPerformanceArtsCenter() {
        return PerformanceArtsCenter;
    }

    public void setPerformanceArtsCenter(String performanceArtsCenter) {
        PerformanceArtsCenter = performanceArtsCenter;
    }

    public String getCityHallWebsiteUrl() {
        return CityHallWebsiteUrl;
    }

    public void setCityHallWebsiteUrl(String cityHallWebsiteUrl) {
        CityHallWebsiteUrl = cityHallWebsiteUrl;
    }

    public String getFacebookUrl() {
        return FacebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        FacebookUrl = facebookUrl;
    }

    public String getInstagramUrl() {
        return InstagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        InstagramUrl = instagramUrl;
    }

    public String getMayorNote() {
        return MayorNote;
    }

    /**
     * Writes the same MayorNote field as setMayorNote further down, so either setter works and the
     * last call wins.
     */
    public void setMayorNotel(String mayorNote) {
        MayorNote = mayorNote;
    }

    public String getGATrackingId() {
        return GATrackingId;
    }

    public void setGATrackingId(String GATrackingId) {
        this.GATrackingId = GATrackingId;
    }

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getPhonebookId() {
        return PhonebookId;
    }

    public void setPhonebookId(String phonebookId) {
        PhonebookId = phonebookId;
    }

    public List<Integer> getOrderedNavigationComponents() {
        return OrderedNavigationComponents;
    }

    public void setOrderedNavigationComponents(List<Integer> orderedNavigationComponents) {
        OrderedNavigationComponents = orderedNavigationComponents;
    }

    public int getDefaultHomeScreen() {
        return DefaultHomeScreen;
    }

    public void setDefaultHomeScreen(int defaultHomeScreen) {
        DefaultHomeScreen = defaultHomeScreen;
    }

    public void setMayorNote(String mayorNote) {
        MayorNote = mayorNote;
    }

    public List<Integer> getVisibleUIModules() {
        return VisibleUIModules;
    }

    public void setVisibleUIModules(List<Integer> visibleUIModules) {
        VisibleUIModules = visibleUIModules;
    }

    public int getEventsNodeId() {
        return EventsNodeId;
    }

    public void setEventsNodeId(int eventsNodeId) {
        EventsNodeId = eventsNodeId;
    }

    public int getPersonalMessagesId() {
        return PersonalMessagesId;
    }

    public void setPersonalMessagesId(int personalMessagesId) {
        PersonalMessagesId = personalMessagesId;
    }

    public String getBurstingImageUrl() {
        return BurstingImageUrl;
    }

    public void setBurstingImageUrl(String burstingImageUrl) {
        BurstingImageUrl = burstingImageUrl;
    }

    public int getMapsNodeId() {
        return MapsNodeId;
    }

    public void setMapsNodeId(int mapsNodeId) {
        MapsNodeId = mapsNodeId;
    }

    public List<String> getVisibleUIModulesDecription() {
        return VisibleUIModulesDecription;
    }

    public void setVisibleUIModulesDecription(List<String> visibleUIModulesDecription) {
        VisibleUIModulesDecription = visibleUIModulesDecription;
    }

    public List<Integer> getPromotedModules() {
        return PromotedModules;
    }

    public void setPromotedModules(List<Integer> promotedModules) {
        PromotedModules = promotedModules;
    }

    public int getPromotedFoldersOverviewId() {
        return PromotedFoldersOverviewId;
    }

    public void setPromotedFoldersOverviewId(int promotedFoldersOverviewId) {
        PromotedFoldersOverviewId = promotedFoldersOverviewId;
    }

    /**
     * Returns the stored list itself, or null if setCityMouseFeeds was never called.
     */
    public List<FeedModel> getCityMouseFeeds() {
        return CityMouseFeeds;
    }

    public void setCityMouseFeeds(List<FeedModel> cityMouseFeeds) {
        CityMouseFeeds = cityMouseFeeds;
    }

}
