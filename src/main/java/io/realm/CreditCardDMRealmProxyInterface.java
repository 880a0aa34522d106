/*
 * Declares the accessor pairs through which Realm persists a credit card model's issuer, holder,
 * validity, issue date, card number and last four digits. All dates and numbers here are held as
 * text.
 */
package io.realm;

public interface CreditCardDMRealmProxyInterface {
    public String realmGet$issuerName();
    public void realmSet$issuerName(String value);
    public int realmGet$issuerCode();
    public void realmSet$issuerCode(int value);
    public String realmGet$holderId();
    public void realmSet$holderId(String value);
    public String realmGet$validThru();
    public void realmSet$validThru(String value);
    public String realmGet$dateIssued();
    public void realmSet$dateIssued(String value);
    public String realmGet$cardNumber();
    public void realmSet$cardNumber(String value);
    public int realmGet$issuerType();
    public void realmSet$issuerType(int value);
    public String realmGet$lastFourDigits();
    public void realmSet$lastFourDigits(String value);
    /**
     * paymentType, issuerType and issuerCode are primitive ints, so a field that was never set
     * reads back as 0, never null.
     */
    public int realmGet$paymentType();
    public void realmSet$paymentType(int value);
}
