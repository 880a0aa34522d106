/*
 * Declares a realmGet$/realmSet$ pair for each field of an ArrangmentDM record. The fields cover
 * bank, branch and card details, descriptions, dates and identifiers. Codes are ints, and
 * descriptions and identifiers are Strings.
 */
package io.realm;

public interface ArrangmentDMRealmProxyInterface {
    public String realmGet$serviceName();
    public void realmSet$serviceName(String value);
    public String realmGet$accountNumber();
    public void realmSet$accountNumber(String value);
    public int realmGet$bankCode();
    public void realmSet$bankCode(int value);
    public String realmGet$bankDescription();
    public void realmSet$bankDescription(String value);
    public int realmGet$branchCode();
    public void realmSet$branchCode(int value);
    public String realmGet$branchDescription();
    public void realmSet$branchDescription(String value);
    public int realmGet$branchTyp();
    public void realmSet$branchTyp(int value);
    /**
     * The expiration, due and starting values are all typed as String, so callers get them as text
     * rather than as date objects.
     */
    public String realmGet$cardClientExpirationString();
    public void realmSet$cardClientExpirationString(String value);
    public String realmGet$cardClientHolderId();
    public void realmSet$cardClientHolderId(String value);
    public int realmGet$code();
    public void realmSet$code(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$dueString();
    public void realmSet$dueString(String value);
    public String realmGet$startingString();
    public void realmSet$startingString(String value);
    public String realmGet$proofNumber();
    public void realmSet$proofNumber(String value);
    /**
     * arrangmentId is an int, while clientId is a String, so the two identifiers cannot be
     * compared directly.
     */
    public int realmGet$arrangmentId();
    public void realmSet$arrangmentId(int value);
    public String realmGet$clientId();
    public void realmSet$clientId(String value);
}
