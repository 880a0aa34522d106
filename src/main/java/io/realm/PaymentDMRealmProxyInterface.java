/*
 * Declares the accessor pairs Realm uses for a payment: an int type id, friendly name, amount,
 * bounced flag, payment date held as text, an int voucher, and three optional links to card, EftDM
 * and cheque details.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.ChequeDM;
import com.velrotix.metrocity.models.DM.CreditCardDM;
import com.velrotix.metrocity.models.DM.EftDM;

public interface PaymentDMRealmProxyInterface {
    /**
     * The creditCard, eft and cheque links are independent fields; a getter returns null for any
     * link that was never set, so callers should check before dereferencing.
     */
    public CreditCardDM realmGet$creditCard();
    public void realmSet$creditCard(CreditCardDM value);
    public int realmGet$typeId();
    public void realmSet$typeId(int value);
    public String realmGet$friendlyName();
    public void realmSet$friendlyName(String value);
    public EftDM realmGet$eft();
    public void realmSet$eft(EftDM value);
    public ChequeDM realmGet$cheque();
    public void realmSet$cheque(ChequeDM value);
    /**
     * amount is a float, so monetary values are subject to binary rounding.
     */
    public float realmGet$amount();
    public void realmSet$amount(float value);
    public boolean realmGet$bounced();
    public void realmSet$bounced(boolean value);
    public String realmGet$paymentDate();
    public void realmSet$paymentDate(String value);
    public int realmGet$voucher();
    public void realmSet$voucher(int value);
}
