/*
 * Realm model for one payment: a type code, display name, amount, bounced flag, date string,
 * voucher number and optional links to EFT, cheque and credit-card detail objects. Each public
 * getter and setter forwards to a matching realmGet$/realmSet$ method, and only those methods
 * touch the fields. On an unmanaged instance the realm methods just read and write the plain
 * fields. A managed Realm proxy subclass overrides them, so sending all access through them keeps
 * reads and writes aimed at the database once the object is stored.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.PaymentDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class PaymentDM extends RealmObject implements PaymentDMRealmProxyInterface {
    private int typeId;
    private String friendlyName;
    /**
     * Held as a float, so an amount such as 0.1 is stored as the nearest binary value, not
     * exactly.
     */
    private float amount;
    private boolean bounced;
    private String paymentDate;
    private int voucher;
    /**
     * Three optional links to payment detail objects; nothing here limits how many are set, and
     * any of them may be null.
     */
    private EftDM eft;
    private ChequeDM cheque;
    private CreditCardDM creditCard;

    /**
     * Realm needs this no-argument constructor to create instances; when the object is itself a
     * proxy, it first injects the object context so that later realm calls work.
     */
    public PaymentDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets every field through the realmSet$ methods, after context injection, rather than by
     * direct assignment, so a proxy subclass has its overrides called. The bounced argument is a
     * boxed Boolean that is unboxed into the boolean setter, so passing null throws a
     * NullPointerException.
     */
    public PaymentDM(int TypeId, String friendlyName, float amount, Boolean bounced, String paymentDate, int voucher, EftDM eft, ChequeDM cheque, CreditCardDM credit) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$typeId(TypeId);
        realmSet$friendlyName(friendlyName);
        realmSet$amount(amount);
        realmSet$bounced(bounced);
        realmSet$paymentDate(paymentDate);
        realmSet$voucher(voucher);
        realmSet$eft(eft);
        realmSet$cheque(cheque);
        realmSet$creditCard(credit);
    }

    public int getTypeId() {
        return realmGet$typeId();
    }

    public void setTypeId(int typeId) {
        realmSet$typeId(typeId);
    }

    public String getFriendlyName() {
        return realmGet$friendlyName();
    }

    public void setFriendlyName(String friendlyName) {
        realmSet$friendlyName(friendlyName);
    }

    public float getAmount() {
        return realmGet$amount();
    }

    public void setAmount(float amount) {
        realmSet$amount(amount);
    }

    public boolean getBounced() {
        return realmGet$bounced();
    }

    public void setBounced(boolean bounced) {
        realmSet$bounced(bounced);
    }

    public String getPaymentDate() {
        return realmGet$paymentDate();
    }

    public void setPaymentDate(String paymentDate) {
        realmSet$paymentDate(paymentDate);
    }

    public int getVoucher() {
        return realmGet$voucher();
    }

    public void setVoucher(int voucher) {
        realmSet$voucher(voucher);
    }

    public EftDM getEft() {
        return realmGet$eft();
    }

    public void setEft(EftDM eft) {
        realmSet$eft(eft);
    }

    public ChequeDM getCheque() {
        return realmGet$cheque();
    }

    public void setCheque(ChequeDM cheque) {
        realmSet$cheque(cheque);
    }

    public CreditCardDM getCreditCard() {
        return realmGet$creditCard();
    }

    public void setCreditCard(CreditCardDM creditCard) {
        realmSet$creditCard(creditCard);
    }

    /**
     * The realmGet$ and realmSet$ pairs below implement the proxy interface; on a plain instance
     * each one only reads or writes its field with no checks, so null strings and links pass
     * through unchanged.
     */
    @Override
    public float realmGet$amount() {
        return amount;
    }

    @Override
    public boolean realmGet$bounced() {
        return bounced;
    }

    @Override
    public ChequeDM realmGet$cheque() {
        return cheque;
    }

    @Override
    public CreditCardDM realmGet$creditCard() {
        return creditCard;
    }

    @Override
    public EftDM realmGet$eft() {
        return eft;
    }

    @Override
    public String realmGet$friendlyName() {
        return friendlyName;
    }

    @Override
    public String realmGet$paymentDate() {
        return paymentDate;
    }

    @Override
    public int realmGet$typeId() {
        return typeId;
    }

    @Override
    public int realmGet$voucher() {
        return voucher;
    }

    @Override
    public void realmSet$amount(float amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$bounced(boolean bounced) {
        this.bounced = bounced;
    }

    @Override
    public void realmSet$cheque(ChequeDM cheque) {
        this.cheque = cheque;
    }

    @Override
    public void realmSet$creditCard(CreditCardDM creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public void realmSet$eft(EftDM eft) {
        this.eft = eft;
    }

    @Override
    public void realmSet$friendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public void realmSet$paymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    @Override
    public void realmSet$typeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public void realmSet$voucher(int voucher) {
        this.voucher = voucher;
    }
}
