/*
 * Holds one payment card's details: the full number, the last four digits, the issue and
 * valid-thru strings, a holder id, an issuer code, name and type, and a payment type code. It is a
 * plain bean with no validation or formatting.
 */
package com.velrotix.metrocity.models.VM;

public class CreditCardVM {
	/**
	 * Leaves every string null and every int 0; callers fill the fields through the setters.
	 */
	public CreditCardVM() {}
	
	/**
	 * Routes each argument through its setter in order, so dataIssued becomes dateIssued and ID
	 * becomes holderId. lastFourDigits is stored as given and is not derived from cardNum.
	 */
	public CreditCardVM(String cardNum, String lastFourDigits, String dataIssued, String validThru, String ID, int issuerCode, String issuerName, int issuerType, int paymentType){
		setCardNumber(cardNum);
		setLastFourDigits(lastFourDigits);
		setDateIssued(dataIssued);
		setValidThru(validThru);
		setHolderId(ID);
		setIssuerCode(issuerCode);
		setIssuerName(issuerName);
		setIssuerType(issuerType);
		setPaymentType(paymentType);
	}

	/**
	 * These fields are package-private, so other classes in this package can read and write them
	 * without going through the accessors.
	 */
	String cardNumber;
	String lastFourDigits;
	String dateIssued;
	String validThru;
	String holderId;
	int issuerCode;
	String issuerName;
	int issuerType;
	int paymentType;

	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getLastFourDigits() {
		return lastFourDigits;
	}
	public void setLastFourDigits(String lastFourDigits) {
		this.lastFourDigits = lastFourDigits;
	}
	public String getDateIssued() {
		return dateIssued;
	}
	public void setDateIssued(String dateIssued) {
		this.dateIssued = dateIssued;
	}
	public String getValidThru() {
		return validThru;
	}
	public void setValidThru(String validThru) {
		this.validThru = validThru;
	}
	public String getHolderId() {
		return holderId;
	}
	public void setHolderId(String holderId) {
		this.holderId = holderId;
	}
	public int getIssuerCode() {
		return issuerCode;
	}
	public void setIssuerCode(int issuerCode) {
		this.issuerCode = issuerCode;
	}
	public String getIssuerName() {
		return issuerName;
	}
	public void setIssuerName(String issuerName) {
		this.issuerName = issuerName;
	}
	public int getIssuerType() {
		return issuerType;
	}
	public void setIssuerType(int issuerType) {
		this.issuerType = issuerType;
	}
	public int getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
}
