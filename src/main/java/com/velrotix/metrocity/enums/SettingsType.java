/*
 * String keys for configuration settings; DownloadAppData looks up EVENT_MODE_ID,
 * PROMOTED_ITEMS_MODE_ID and GA_TRACKING_ID in UtilsConfigurationManager's settings map. Lookups
 * need exact matches, so case and the spaces inside PROMOTED_ITEMS_MODE_ID's value matter.
 */
package com.velrotix.metrocity.enums;

public class SettingsType {
    public static final String EVENT_MODE_ID = "EventsNodeId";
    public static final String PROMOTED_ITEMS_MODE_ID = "Promoted Items Overview";
    public static final String HOME_PAGE = "HomePage";
    public static final String REGISTER_POPUP = "registrationPopup";
    public static final String TIK_TOSHAV = "TikToshav";
    public static final String POLICY = "policy";
    public static final String CITY_CARD_MIN_AGE = "CityCardMinAge";
    public final static String MESSAGE_NODE_ID = "MessagesNodeID";
    public final static String BURSTING_IMAGE_URL = "BurstingImageUrl";
    public final static String IS_SECURE = "IsSecure";
    public final static String GA_TRACKING_ID = "GATrackingId";
}
