/*
 * Carries one arrangement record as plain data: client and service identifiers, bank and branch
 * codes with their descriptions, an account and a proof number, start and due values, and card
 * holder details. Values are stored and returned exactly as given, with no validation or derived
 * fields. toString renders all sixteen fields on one line.
 */
package com.velrotix.metrocity.models.VM;

public class ArrangmentVM {

    /**
     * The fields have no access modifier, so other classes in this package can read and change
     * them directly, bypassing the accessors.
     */
    String clientId;
    /**
     * The int fields default to 0, so an unset code, id, branch type or bank code cannot be told
     * apart from a real 0.
     */
    int code;
    String description;
    int arrangmentId;
    int branchTyp;
    int bankCode;
    String bankDescription;
    int branchCode;
    String branchDescription;
    /**
     * Account and proof numbers are Strings, so leading zeros and non-digit characters are kept
     * exactly as given.
     */
    String accountNumber;
    String proofNumber;
    /**
     * Start, due and card expiration values are held as raw strings; no date parsing or format
     * check happens anywhere in this class.
     */
    String startingString;
    String dueString;
    String cardClientHolderId;
    String cardClientExpirationString;
    String serviceName;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getArrangmentId() {
        return arrangmentId;
    }

    public void setArrangmentId(int arrangmentId) {
        this.arrangmentId = arrangmentId;
    }

    public int getBranchTyp() {
        return branchTyp;
    }

    public void setBranchTyp(int branchTyp) {
        this.branchTyp = branchTyp;
    }

    public int getBankCode() {
        return bankCode;
    }

    public void setBankCode(int bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankDescription() {
        return bankDescription;
    }

    public void setBankDescription(String bankDescription) {
        this.bankDescription = bankDescription;
    }

    public int getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(int branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchDescription() {
        return branchDescription;
    }

    public void setBranchDescription(String branchDescription) {
        this.branchDescription = branchDescription;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getProofNumber() {
        return proofNumber;
    }

    public void setProofNumber(String proofNumber) {
        this.proofNumber = proofNumber;
    }

    public String getStartingString() {
        return startingString;
    }

    public void setStartingString(String startingString) {
        this.startingString = startingString;
    }

    public String getDueString() {
        return dueString;
    }

    public void setDueString(String dueString) {
        this.dueString = dueString;
    }

    public String getCardClientHolderId() {
        return cardClientHolderId;
    }

    public void setCardClientHolderId(String cardClientHolderId) {
        this.cardClientHolderId = cardClientHolderId;
    }

    public String getCardClientExpirationString() {
        return cardClientExpirationString;
    }

    public void setCardClientExpirationString(String cardClientExpirationString) {
        this.cardClientExpirationString = cardClientExpirationString;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Builds one line beginning with "Arrangment{", putting string fields in single quotes and int
     * fields bare; a null string prints as 'null'. Example: clientId "7" and code 3 give
     * Arrangment{clientId='7', code=3, description='null', ...}.
     */
    @Override
    public String toString() {
        return "Arrangment{" +
                "clientId='" + clientId + '\'' +
                ", code=" + code +
                ", description='" + description + '\'' +
                ", arrangmentId=" + arrangmentId +
                ", branchTyp=" + branchTyp +
                ", bankCode=" + bankCode +
                ", bankDescription='" + bankDescription + '\'' +
                ", branchCode=" + branchCode +
                ", branchDescription='" + branchDescription + '\'' +
                ", accountNumber='" + accountNumber + '\'' +
                ", proofNumber='" + proofNumber + '\'' +
                ", startingString='" + startingString + '\'' +
                ", dueString='" + dueString + '\'' +
                ", cardClientHolderId='" + cardClientHolderId + '\'' +
                ", cardClientExpirationString='" + cardClientExpirationString + '\'' +
                ", serviceName='" + serviceName + '\'' +
                '}';
    }
}
