/*
 * Plain holder for one payment record: type id, display name, amount, bounced flag, date text,
 * voucher number and three detail objects for EFT, cheque and credit card. The fields are
 * package-private, so code in this package can read and write them without the accessors. Nothing
 * checks which of the three detail objects is filled.
 */
package com.velrotix.metrocity.models.VM;

public class PaymentVM {

    int typeId;
    String friendlyName;
    float amount;
    /**
     * Boxed, so it can be null as well as true or false, and unboxing a null in a condition throws
     * NullPointerException.
     */
    Boolean bounced;
    String paymentDate;
    int voucher;
    EftVM eft;
    ChequeVM cheque;
    CreditCardVM creditCard;

    /**
     * Leaves typeId, voucher and amount at zero and every reference field null.
     */
    public PaymentVM() { }


    /**
     * Copies each argument as given, with no checks.
     */
    public PaymentVM(int typeId, String friendlyName, float amount, Boolean bounced, String paymentDate, int voucher, EftVM eft, ChequeVM cheque, CreditCardVM creditCard) {
        this.typeId = typeId;
        this.friendlyName = friendlyName;
        this.amount = amount;
        this.bounced = bounced;
        this.paymentDate = paymentDate;
        this.voucher = voucher;
        this.eft = eft;
        this.cheque = cheque;
        this.creditCard = creditCard;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public Boolean getBounced() {
        return bounced;
    }

    public void setBounced(Boolean bounced) {
        this.bounced = bounced;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public EftVM getEft() {
        return eft;
    }

    public void setEft(EftVM eft) {
        this.eft = eft;
    }

    public ChequeVM getCheque() {
        return cheque;
    }

    public void setCheque(ChequeVM cheque) {
        this.cheque = cheque;
    }

    public CreditCardVM getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCardVM creditCard) {
        this.creditCard = creditCard;
    }
}
