/*
 * Holds the details of one cheque: number, issue date, account number, a payment-type code, and
 * the bank and branch it is drawn on. Values are stored and returned as given, with no parsing or
 * validation.
 */
package com.velrotix.metrocity.models.VM;

public class ChequeVM {

    private String number;
    /**
     * Kept as raw text; nothing here parses it as a date.
     */
    private String dateIssued;
    private String accountNumber;
    private int paymentType;
    private BankVM bank;
    private BranchVM branch;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDateIssued() {
        return dateIssued;
    }

    public void setDateIssued(String dateIssued) {
        this.dateIssued = dateIssued;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public BankVM getBank() {
        return bank;
    }

    public void setBank(BankVM bank) {
        this.bank = bank;
    }

    public BranchVM getBranch() {
        return branch;
    }

    public void setBranch(BranchVM branch) {
        this.branch = branch;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
