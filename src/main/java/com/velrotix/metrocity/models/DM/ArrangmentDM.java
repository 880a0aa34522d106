/*
 * Holds one payment arrangement as a Realm model: the service it pays for, the bank account or
 * card details, its codes and its proof number. Each public getter goes through the matching
 * realmGet$ accessor. A managed instance returned by Realm therefore reads the stored row, while
 * an instance built with new reads its own fields. There are no public setters, so only Realm's
 * import or proxy fills the values. The object carries clientId and arrangmentId but no Realm link
 * or @PrimaryKey, so rows are found by querying those values.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.ArrangmentDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a payment arrangement of an asset. The expiration, due and starting values are
 * kept as the strings the server sends.
 */
@RealmClass
public class ArrangmentDM extends RealmObject implements ArrangmentDMRealmProxyInterface {

    private String serviceName;
    /**
     * Kept as text, so leading zeros survive: "00123456" stays as written, where an int would hold
     * 123456.
     */
    private String accountNumber;
    /**
     * bankCode, branchCode and branchTyp are ints, so a code such as 012 is held as 12; compare
     * them as numbers, not as padded text.
     */
    private int bankCode;
    private String bankDescription;
    private int branchCode;
    private String branchDescription;
    private int branchTyp;
    /**
     * The card expiry, like dueString and startingString, stays the server's text. Nothing here
     * parses it, so ordering or comparing these values compares characters, not dates.
     */
    private String cardClientExpirationString;
    /**
     * Text, so a holder id with leading zeros keeps them.
     */
    private String cardClientHolderId;
    private int code;
    private String description;
    private String dueString;
    private String startingString;
    private String proofNumber;
    private int arrangmentId;
    private String clientId;

    /**
     * Realm's generated proxy subclass implements RealmObjectProxy and gets its Realm context
     * injected here before any accessor runs; a plain new ArrangmentDM() skips the call.
     */
    public ArrangmentDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getClientId() {
        return realmGet$clientId();
    }

    public int getCode() {
        return realmGet$code();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public int getArrangmentId() {
        return realmGet$arrangmentId();
    }

    public int getBranchTyp() {
        return realmGet$branchTyp();
    }

    public int getBankCode() {
        return realmGet$bankCode();
    }

    public String getBankDescription() {
        return realmGet$bankDescription();
    }

    public int getBranchCode() {
        return realmGet$branchCode();
    }

    public String getBranchDescription() {
        return realmGet$branchDescription();
    }

    public String getAccountNumber() {
        return realmGet$accountNumber();
    }

    public String getProofNumber() {
        return realmGet$proofNumber();
    }

    public String getStartingString() {
        return realmGet$startingString();
    }

    public String getDueString() {
        return realmGet$dueString();
    }

    public String getCardClientHolderId() {
        return realmGet$cardClientHolderId();
    }

    public String getCardClientExpirationString() {
        return realmGet$cardClientExpirationString();
    }

    public String getServiceName() {
        return realmGet$serviceName();
    }

    /**
     * The realmGet$/realmSet$ pairs below implement the interface Realm generates for this class.
     * A managed proxy overrides them to read and write the database row, so these fields hold
     * values only on an unmanaged instance.
     */
    @Override
    public String realmGet$serviceName() {
        return serviceName;
    }

    @Override
    public String realmGet$accountNumber() {
        return accountNumber;
    }

    @Override
    public int realmGet$bankCode() {
        return bankCode;
    }

    @Override
    public String realmGet$bankDescription() {
        return bankDescription;
    }

    @Override
    public int realmGet$branchCode() {
        return branchCode;
    }

    @Override
    public String realmGet$branchDescription() {
        return branchDescription;
    }

    @Override
    public int realmGet$branchTyp() {
        return branchTyp;
    }

    @Override
    public String realmGet$cardClientExpirationString() {
        return cardClientExpirationString;
    }

    @Override
    public String realmGet$cardClientHolderId() {
        return cardClientHolderId;
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$dueString() {
        return dueString;
    }

    @Override
    public String realmGet$startingString() {
        return startingString;
    }

    @Override
    public String realmGet$proofNumber() {
        return proofNumber;
    }

    @Override
    public int realmGet$arrangmentId() {
        return arrangmentId;
    }

    @Override
    public String realmGet$clientId() {
        return clientId;
    }

    /**
     * On a managed instance the proxy's override of these setters writes the row, which Realm
     * allows only inside a write transaction. On a plain instance they just set the field.
     */
    @Override
    public void realmSet$serviceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void realmSet$accountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public void realmSet$bankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    @Override
    public void realmSet$bankDescription(String bankDescription) {
        this.bankDescription = bankDescription;
    }

    @Override
    public void realmSet$branchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    @Override
    public void realmSet$branchDescription(String branchDescription) {
        this.branchDescription = branchDescription;
    }

    @Override
    public void realmSet$branchTyp(int branchTyp) {
        this.branchTyp = branchTyp;
    }

    @Override
    public void realmSet$cardClientExpirationString(String cardClientExpirationString) {
        this.cardClientExpirationString = cardClientExpirationString;
    }

    @Override
    public void realmSet$cardClientHolderId(String cardClientHolderId) {
        this.cardClientHolderId = cardClientHolderId;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$dueString(String dueString) {
        this.dueString = dueString;
    }

    @Override
    public void realmSet$startingString(String startingString) {
        this.startingString = startingString;
    }

    @Override
    public void realmSet$proofNumber(String proofNumber) {
        this.proofNumber = proofNumber;
    }

    @Override
    public void realmSet$arrangmentId(int arrangmentId) {
        this.arrangmentId = arrangmentId;
    }

    @Override
    public void realmSet$clientId(String clientId) {
        this.clientId = clientId;
    }
}
