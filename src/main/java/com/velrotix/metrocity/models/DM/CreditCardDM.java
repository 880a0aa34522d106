/*
 * Holds one payment card's details as a Realm model object: the card number, its last four digits,
 * issue and expiry text, a holder id, an issuer code, name and type, and a payment type. Every
 * public getter and setter forwards to the matching realmGet$ or realmSet$ method, and those read
 * or write the plain Java fields. When the instance is a Realm proxy subclass, the proxy's
 * overrides of those methods take over instead. Both constructors inject the proxy's object
 * context first, so the nine-argument constructor's setter calls already run against it.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.CreditCardDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Suppresses unused-member warnings for the whole class; no public getter or setter is called from
 * inside it.
 */
@SuppressWarnings("unused")
@RealmClass
public class CreditCardDM extends RealmObject implements CreditCardDMRealmProxyInterface {

    /* CREDIT CARD DETAILS */

    private String cardNumber;
    /**
     * Kept as a separate field: neither the constructor nor setCardNumber derives it from
     * cardNumber, so the two agree only when callers pass matching values.
     */
    private String lastFourDigits;
    /**
     * The issue and expiry dates are plain strings; nothing here parses or compares them, so their
     * format is whatever the caller stored.
     */
    private String dateIssued;
    private String validThru;
    private String holderId;
    /**
     * Issuer code, issuer type and payment type are bare ints with no range check; on an object
     * made with the no-argument constructor they read 0 until set.
     */
    private int issuerCode;
    private String issuerName;
    private int issuerType;
    private int paymentType;

    /* CONSTRUCTOR */

    public CreditCardDM() {
        // Only a generated proxy subclass passes this check, and it gets its Realm object context
        // before anything else touches it. A plain new CreditCardDM() skips it and keeps Java
        // defaults, so getCardNumber() returns null and getIssuerCode() returns 0.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public CreditCardDM(String cardNumber, String lastFourDigits, String dateIssued, String validThru, String holderId, int issuerCode, String issuerName, int issuerType, int paymentType) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ rather than straight into the fields, so on a proxy its
        // overrides store them; the context injection above has to run first for that. Arguments
        // are stored as given, nulls included.
        realmSet$cardNumber(cardNumber);
        realmSet$lastFourDigits(lastFourDigits);
        realmSet$dateIssued(dateIssued);
        realmSet$validThru(validThru);
        realmSet$holderId(holderId);
        realmSet$issuerCode(issuerCode);
        realmSet$issuerName(issuerName);
        realmSet$issuerType(issuerType);
        realmSet$paymentType(paymentType);
    }

    /* PUBLIC METHODS */

    public String getCardNumber() {
        // Reads through realmGet$ instead of the field, so on a proxy the overriding accessor
        // supplies the value rather than this object's own field.
        return realmGet$cardNumber();
    }

    public void setCardNumber(String cardNumber) {
        realmSet$cardNumber(cardNumber);
    }

    public String getLastFourDigits() {
        return realmGet$lastFourDigits();
    }

    public void setLastFourDigits(String lastFourDigits) {
        realmSet$lastFourDigits(lastFourDigits);
    }

    public String getDateIssued() {
        return realmGet$dateIssued();
    }

    public void setDateIssued(String dateIssued) {
        realmSet$dateIssued(dateIssued);
    }

    public String getValidThru() {
        return realmGet$validThru();
    }

    public void setValidThru(String validThru) {
        realmSet$validThru(validThru);
    }

    public String getHolderId() {
        return realmGet$holderId();
    }

    public void setHolderId(String holderId) {
        realmSet$holderId(holderId);
    }

    public int getIssuerCode() {
        return realmGet$issuerCode();
    }

    public void setIssuerCode(int issuerCode) {
        realmSet$issuerCode(issuerCode);
    }

    public String getIssuerName() {
        return realmGet$issuerName();
    }

    public void setIssuerName(String issuerName) {
        realmSet$issuerName(issuerName);
    }

    public int getIssuerType() {
        return realmGet$issuerType();
    }

    public void setIssuerType(int issuerType) {
        realmSet$issuerType(issuerType);
    }

    public int getPaymentType() {
        return realmGet$paymentType();
    }

    public void setPaymentType(int paymentType) {
        realmSet$paymentType(paymentType);
    }

    /* REALM ACCESSORS */

    @Override
    public String realmGet$cardNumber() {
        // Plain-object accessor that returns the Java field. Each realmSet$ below just assigns its
        // field, with no validation or copying.
        return cardNumber;
    }

    @Override
    public String realmGet$dateIssued() {
        return dateIssued;
    }

    @Override
    public String realmGet$holderId() {
        return holderId;
    }

    @Override
    public int realmGet$issuerCode() {
        return issuerCode;
    }

    @Override
    public String realmGet$issuerName() {
        return issuerName;
    }

    @Override
    public int realmGet$issuerType() {
        return issuerType;
    }

    @Override
    public String realmGet$lastFourDigits() {
        return lastFourDigits;
    }

    @Override
    public int realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public String realmGet$validThru() {
        return validThru;
    }

    @Override
    public void realmSet$cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public void realmSet$dateIssued(String dateIssued) {
        this.dateIssued = dateIssued;
    }

    @Override
    public void realmSet$holderId(String holderId) {
        this.holderId = holderId;
    }

    @Override
    public void realmSet$issuerCode(int issuerCode) {
        this.issuerCode = issuerCode;
    }

    @Override
    public void realmSet$issuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    @Override
    public void realmSet$issuerType(int issuerType) {
        this.issuerType = issuerType;
    }

    @Override
    public void realmSet$lastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    @Override
    public void realmSet$paymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public void realmSet$validThru(String validThru) {
        this.validThru = validThru;
    }
}
