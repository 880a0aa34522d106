/*
 * Holds the string keys, file names, format patterns and integer codes shared across the app in
 * one constant-only class. Most strings are lookup keys: user profile fields, login and session
 * flags, cached content, and per-content timestamps. The integer codes identify which screen a
 * result came back from.
 */
package com.velrotix.metrocity.utils;

public class Consts {

    /**
     * Key names for the stored user profile and login state; each constant holds the literal key
     * string.
     */
    public static final String IS_CITYZEN = "isCityzen";
    public static final String SHARED_USER_QUARTER_ID = "SHARED_USER_QUARTER_ID";
    public static final String SHARED_USER_NEIGHBORHOOD_ID = "userNeighborhoodId";
    public static final String SHARED_USER_QUARTER_NAME = "SHARED_USER_QUARTER_NAME";
    public static final String SHARED_USER_NEIGHBORHOOD_NAME = "userNeighborhoodName";
    public static final String SHARED_FIRST_NAME = "firstName";
    public static final String SHARED_STREET = "street";
    public static final String SHARED_LAST_NAME = "lastName";
    public static final String SHARED_STREET_NUM = "streetsNum";
    public static final String SHARED_USER_CITY_CARD = "userCityCard";
    public static final String SHARED_USER_NAME = "userName";
    public static final String SHARED_USER_HOBBY = "userHobby";
    public static final String SHARED_IMEI = "imei";
    public static final String IS_LOGOUT = "IsLogout";
    /**
     * Takes its value from UrlsConsts.SCOPE rather than defining its own, so both names always
     * hold the same string.
     */
    public static final String SCOPE = UrlsConsts.SCOPE;

    /**
     * Flags and stored items for the session and cached content, such as the token, news, city
     * data and device id.
     */
    public static final String IS_LOGGED_IN = "IsLoggedIn";
    public static final String IS_FIRST_OPEN = "isFirstOpen";
    public static final String TOKEN = "Token";
    public static final String BURSTING_IMAGE = "burstingImage";
    public static final String MY_CITY_NEWS = "MyCityNews";
    public static final String LAST_TICKET = "LastTicket";
    public static final String MY_CITY_DATA = "MyCityData";
    public static final String DEVICE_ID = "DeviceID";
    public static final String REGISTER_USER = "registerUser";
    /**
     * File names used for locally cached content.
     */
    public static final String MAIN_CONTENT_JSON = "mainContent.json.v1";
    public static final String GIS_STREET_CONTENT_JSON = "gis_street.json";
    public static final String STREETS_CONTENT_JSON = "streetsContent.json";
    /**
     * Language and region tag, Hebrew as used in Israel.
     */
    public static final String LOCALE = "he-il";
    /**
     * SimpleDateFormat-style patterns. The first gives 8 digits (year, month, day). The second
     * appends 24-hour hours, minutes and seconds, for 14 digits.
     */
    public static final String ISO_DATE_FORMAT = "yyyyMMdd";
    public static final String ISO_DATE_FORMAT_WITH_HOURS = "yyyyMMddHHmmss";
    /**
     * Keys for the last-update timestamp of each kind of content. STREET_CONTENT_TIMESTAMP and
     * STREETS_TIMESTAMP hold the same string, so they name one entry.
     * NEIGHBORHOOD_MESSAGES_CONTENT_TIMESTAMP and GENERAL_MESSAGES_CONTENT_TIMESTAMP also share a
     * string.
     */
    public static final String GIS_STREET_CONTENT_TIMESTAMP = "GIS_StreetsTimestamp";
    public static final String STREET_CONTENT_TIMESTAMP = "StreetsTimestamp";
    public static final String TOKEN_TIMESTAMP = "TokenTimeStamp";
    public static final String MAP_CONTENT = "mapsLayersPoints";
    public static final String BENEFITS_CONTENT = "benefitsContent";
    public static final String BENEFITS_WISH_LIST = "benefitsWishList";
    public static final String PERSONAL_MESSAGES_CONTENT_TIMESTAMP = "PersonalMessagesTimestamp";
    public static final String AGGREGATED_NEWS_CONTENT_TIMESTAMP = "AggregatedNewsTimestamp";
    public static final String PROMOTED_ITEMS_CONTENT_TIMESTAMP = "PromotedItemsTimestamp";
    public static final String STREETS_TIMESTAMP = "StreetsTimestamp";
    public static final String MAP_CONTENT_TIMESTAMPE = "MapTimestamp";
    public static final String BENEFITS_CONTENT_TIMESTAMPE = "BenefitsTimestamp";
    public static final String BENEFITS_WITHDRAWAL_CONTENT_TIMESTAMPE = "benefitsWithdrawalTimestamp";
    public static final String PHONEBOOK_CONTENT_TIMESTAMP = "PhonebookTimestamp";
    public static final String NEIGHBORHOOD_CONTENT_TIMESTAMP = "NeighborhoodTimestamp";
    public static final String QUARTERS_CONTENT_TIMESTAMP = "Quarters_CONTENT_TIMESTAMP";
    public static final String ACCOUNT_STATUS_TIMESTAMP = "ACCOUNT_STATUS_TIMESTAMP";
    public static final String ACCOUNT_STATUS_DETAILS_TIMESTAMP = "ACCOUNT_STATUS_DETAILS_TIMESTAMP";
    public static final String TICKETS_CONTENT_TIMESTAMP = "TicketsTimestamp";
    public static final String NEWS_CONTENT_TIMESTAMP = "NewsTimestamp";
    public static final String EVENTS_CONTENT_TIMESTAMP = "EventsTimestamp";
    public static final String NEIGHBORHOOD_MESSAGES_CONTENT_TIMESTAMP = "GeneralMessagesTimestamp";
    public static final String GENERAL_MESSAGES_CONTENT_TIMESTAMP = "GeneralMessagesTimestamp";
    public static final String BEACHES_TIMESTAMP = "BeachesTimestamp";
    public static final String HOBBIES_TIMESTAMP = "InterestsTimestamp";
    public static final String HOBBIES_CONTENT_TIMESTAMP = "HobbiesItemsTimestamp";
    public static final String CONFIGURATION_CONTENT_TIMESTAMP = "ConfigurationTimestamp";
    public static final String BENEFITS_CATEGORIES_CONTENT_TIMESTAMP = "BenefitsCategoriesTimestamp";
    public static final String BUSINESSES_CONTENT_TIMESTAMP = "BusinessesTimestamp";
    public static final String PAYMENTS_TIMESTAMP = "PAYMENTS_TIMESTAMP";
    public static final String ASSETS_TIMESTAMP = "ASSETS_TIMESTAMP";
    /**
     * Keys that are not timestamps: a saved version value and a removeOldApp flag.
     */
    public static final String SAVED_VERSION = "SAVED_VERSION";
    public static final String REMOVE_OLD_APP = "removeOldApp";
    /**
     * Codes identifying which screen returned a result. Each value is distinct, so a handler can
     * match on it without ambiguity.
     */
    public static final int RETURN_FROM_LOGIN = 198;
    public static final int RETURN_FROM_REGISTER = 199;
    public static final int RETURN_FROM_NEW_TICKET = 200;
    public static final int RETURN_FROM_LOGOUT = 201;
    public static final int RETURN_FROM_FORGOT_PASSWORD = 205;
    public static final int RETURN_FROM_CHANGE_PICTURE_CAMERA = 206;
    public static final int RETURN_FROM_CHANGE_PICTURE_GALLERY = 207;
    public static final int RETURN_FROM_UPDATE_PROFILE = 208;
}
