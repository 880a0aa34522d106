/*
 * Describes a payment source made of an account number, its BankVM and BranchVM, and an int
 * payment type code; no field is checked or derived.
 */
package com.velrotix.metrocity.models.VM;

public class EftVM {
	private String accountNumber;
	private BankVM bank;
	private BranchVM branch;
	private int paymentType;
	
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	/**
	 * Returns the stored BankVM reference, which is null until setBank is called.
	 */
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
