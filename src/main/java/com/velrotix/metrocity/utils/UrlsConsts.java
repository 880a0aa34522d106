/*
 * Builds the app's endpoint addresses once, when the class is first initialized, by reading scope,
 * subscription id and base addresses from the UtilsConfigurationManager singleton and joining them
 * into public string constants. API endpoints start from the base API address and CMS content
 * endpoints from the base CMS address, and most put the scope in the path or query. Entries
 * holding %s are templates that are filled with String.format, with arguments in the order the
 * placeholders appear. Any exception from the configuration calls during static initialization
 * surfaces as ExceptionInInitializerError, and later uses of the class then fail with
 * NoClassDefFoundError.
 */
package com.velrotix.metrocity.utils;

public class UrlsConsts
{



    /**
     * A true compile-time constant, so unlike the URL fields it does not depend on configuration
     * and is inlined into code that reads it.
     */
    public static final String TICKET = "ticket";



    /**
     * Static fields initialize in textual order, so these configuration reads must stay above
     * every URL constant that concatenates them. subscriptionid is read here but used by none of
     * the URLs below.
     */
    private static String scope = UtilsConfigurationManager.getInstance().getScope();
    private static String subscriptionid = UtilsConfigurationManager.getInstance().getSubscriptionId();
    private static String baseApiUrl = UtilsConfigurationManager.getInstance().getBaseApiUrl();
    private static String baseCmsUrl = UtilsConfigurationManager.getInstance().getBaseCmsUrl();
    private static String appSpecificServiceUrl = UtilsConfigurationManager.getInstance().getappSpecificServiceUrl();

    /**
     * Holds the same value as scope, but because it comes from a runtime call it is not a
     * compile-time constant and is not inlined into other classes.
     */
    public static final String SCOPE = scope;

    public static final String URL_MY_CITY_NEWS = baseCmsUrl + "/mobile/aggregatedNews?scope=" + scope + "&locale=he-il";


    public static final String URL_STREETS = baseApiUrl + "/" + scope + "/street";
    public static final String URL_STREETS_OBJ = baseApiUrl + "/street/" + scope;
    public static final String URL_STREETS_BY_LANGUAGE = baseApiUrl + "/street/" + scope + "/localized";
    public static final String URL_GIS_STREETS_OBJ = baseApiUrl + "/street/" + scope;
    /**
     * Formatted with latitude first and longitude second. The query key is spelled longtitude, and
     * the request URL carries that exact spelling.
     */
    public static final String URL_GET_STREET = baseApiUrl + "/" + scope + "/street?latitude=%s&longtitude=%s";

    public static final String URL_TOKEN = baseApiUrl + "/Token";
    /**
     * appSpecificServiceUrl is joined to the scope with no separator, so it must begin with a
     * slash to form its own path segment.
     */
    public static final String URL_NEW_TICKET = baseApiUrl + "/" + scope + appSpecificServiceUrl + "/ticket";
    public static final String URL_FORGOT_PASSWORD_SEND_CODE = baseApiUrl + "/" + scope + "/account/resetPasswordSendCode";
    public static final String URL_BENEFITS_BY_IDS = baseCmsUrl + "/Benefit/Benefits";
    public static final String URL_UPDATE_ACCOUNT = baseApiUrl + "/" + scope + "/account";
    public static final String URL_FORGOT_PASSWORD = baseApiUrl + "/" + scope + "/account/resetPassword";

    public static final String URL_SEND_OTP = baseApiUrl + "/account/sendOtp";

    /**
     * For example, formatting with 42 gives baseApiUrl + "/" + scope + "/Ticket/42".
     */
    public static final String URL_DELETE_TICKET = baseApiUrl + "/" + scope + "/Ticket/%s";
    /**
     * Ends in a slash and has no placeholder, so a ticket id has to be appended to the string
     * rather than passed to String.format.
     */
    public static final String URL_GET_TICKET = baseApiUrl + "/" + scope + "/Ticket/";
    public static final String URL_IMAGE = baseApiUrl + "/Image";
    public static final String URL_NEW_ACCOUNT = baseApiUrl + "/Account";
    public static final String URL_REGISTRATION_BENEFIT = baseCmsUrl + "/Benefit/RegistrationBenefit";

    /**
     * The scope is fixed at initialization and the single %s takes the device identifier. As in
     * the other mobile CMS URLs, the locale is fixed to he-il.
     */
    public static final String URL_DOWNLOAD_BENEFIT = baseCmsUrl + "/mobile/BurstingAd?scopeId=" + scope + "&deviceIdentifier=%s&locale=he-il";

    public static final String URL_LOGOUT = baseApiUrl + "/Account/Logout";
    public static final String URL_GET_TICKETS = baseApiUrl + "/" + scope + "/ticket/all";
    /**
     * force=true is part of the constant, so every request built from it sends that flag.
     */
    public static final String URL_GET_USER = baseApiUrl + "/" + scope + "/user?force=true";
    public static final String URL_POST_NOTIFICATION = baseApiUrl + "/" + scope + "/user/notification_token";
    public static final String URL_BENEFITS_WITHDRAWAL = baseApiUrl + "/" + scope + "/user/BenefitWithdrawal";
    public static final String URL_ALL_BENEFITS_WITHDRAWAL = baseApiUrl + "/" + scope + "/user/BenefitWithdrawal";
    public static final String URL_POST_BENEFITS_IMPLEMENT = baseCmsUrl + "/Benefit/BenefitWithdrawal";
    public static final String URL_POST_DOWNLOAD_BENEFITS_IMPLEMENT = baseCmsUrl + "/" + SCOPE + "/benefit/%s/withdrawal";
    public static final String URL_CONFIGURATION = baseCmsUrl + "/mobile/Configuration?scope=" + scope + "&locale=he-il";
    public static final String URL_NEWS = baseCmsUrl + "/mobile/news?nodeId=%s";
    public static final String URL_MY_CITY_PHONEBOOK = baseCmsUrl + "/mobile/phonebook?nodeId=%s&view=0";
    /**
     * Needs three arguments in order: node id, month, year.
     */
    public static final String URL_EVENTS = baseCmsUrl + "/mobile/events?nodeId=%s&month=%s&year=%s";
    public static final String URL_PERSONAL_MESSAGES = baseCmsUrl + "/mobile/PersonalMessages?nodeId=%s";
    public static final String URL_GET_PHYSICAL_CARD = baseApiUrl + "/" + scope + "/physicalCard/%s";
    public static final String URL_GET_IS_RESIDENT = baseApiUrl + "/" + scope + "/resident/%s";

    /**
     * Takes two path values, filled in argument order.
     */
    public static final String URL_GET_CITY_CARD_TYPES = baseApiUrl + "/" + scope + "/CityCardType/%s/%s";
    public static final String URL_MAP_LAYERS = baseCmsUrl + "/mobile/Layers?nodeId=%s";

    public static final String URL_BENEFITS = baseCmsUrl + "/Benefit/Benefits?benefitsNodeId=%s";
    public static final String URL_ALL_BENEFITS = baseCmsUrl + "/mobile/Benefits?scopeId=" + scope + "&locale=he-il";

    public static final String URL_CONFIGURATION2 = baseCmsUrl + "/mobile/HeirarchicConfiguration?scope=" + scope + "&locale=he-il";
    public static final String URL_NEIGHBORHOOD = baseCmsUrl + "/mobile/Neighborhoods/?scope=" + scope + "&locale=he-il";
    public static final String URL_QUARTERS = baseApiUrl + "/" + scope + "/quarters";
    /**
     * Unlike most API URLs, the scope is not baked in: the first %s fills the scope path segment,
     * followed by street id and house number.
     */
    public static final String URL_NEIGHBORHOOD_BY_STREET = baseApiUrl + "/%s/Neighborhood/?streetId=%s&houseNumber=%s";
    public static final String URL_HOBBIES = baseCmsUrl + "/mobile/Interests/?scopeId=" + scope + "&locale=he-il";
    public static final String URL_PROMOTED_ITEMS = baseCmsUrl + "/mobile/PromotedItems?promotedFoldersOverviewId=%s";
    public static final String URL_MESSAGES = baseCmsUrl + "/mobile/Messages";
    public static final String URL_FUTURE_EVENTS = baseCmsUrl + "/mobile/FutureEvents?nodeId=%s";
    public static final String URL_GET_TICKET_STATUS = baseApiUrl + "/" + scope + "/provider/ticket/%s/status";
    public static final String URL_BENEFITS_CATEGORY = baseCmsUrl + "/mobile/BenefitCategories?scopeId=" + scope + "&locale=he-il";
    public static final String URL_BUSINESSES = baseCmsUrl + "/mobile/Businesses?scopeId=" + scope + "&locale=he-il";


    /**
     * forceDBFetch=true is fixed in this and the following payment and asset URLs.
     */
    public static final String URL_ACCOUNT_STATUS = baseApiUrl + "/" + SCOPE + "/payment/summary?forceDBFetch=true";

    public static final String URL_PAYMENTS = baseApiUrl + "/" + SCOPE + "/payment?forceDBFetch=true";
    public static final String URL_ASSETS = baseApiUrl + "/" + SCOPE + "/asset?forceDBFetch=true&lazy=true";
    /**
     * The %s sits inside the path between summary and service, so the argument must be URL-path
     * safe.
     */
    public static final String URL_ACCOUNT_STATUS_DETAILS = baseApiUrl + "/" + SCOPE + "/payment/summary/%s/service?forceDBFetch=true";
    public static final String URL_CREATE_CITY_CARD = baseApiUrl + "/" + SCOPE + "/cityCard";
    public static final String URL_GET_USER_TOKEN_DETAILS = baseApiUrl + "/user/notificationToken/%s";
    public static final String URL_BEACHES = baseCmsUrl + "/mobile/Beaches?beachesOverviewId=%s";

    /**
     * The scope is a placeholder here, so callers pass it explicitly instead of it being read from
     * configuration.
     */
    public static final String URL_BENEFITS_COUPONS_WITHDRAWALS = baseCmsUrl + "/benefit/BenefitCouponWithdrawals?scope=%s";

    public static final String URL_IS_RESIDENT = baseApiUrl + "/" + scope + "/Resident/%s";

}
