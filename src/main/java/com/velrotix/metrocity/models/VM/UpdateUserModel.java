/*
 * Holds user account fields: personal details, credentials, asset, payer, scope and subscription
 * ids, a notification token, SMS authentication state and campaign ids. It is a plain bean with a
 * getter and setter per field, except SMSAuthenticationRequired, which is a public field. No
 * validation or derivation happens here, so every value reaches a reader exactly as last set.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class UpdateUserModel {
    /**
     * The explicit null initializers match the Java default for reference fields; the other string
     * fields also start null.
     */
    private String Email = null;
    private String FirstName = null;
    private String LastName = null;
    private String PhoneNumber = null;
    private String ImageName = null;
    /**
     * Holds tickets as a list of plain strings, not TicketRes objects, and is null until set.
     */
    private List<String> Tickets = null;
    private String Username;
    private String PersonalIdentificationNumber;
    /**
     * Password and ConfirmPassword are stored side by side, and nothing in this class compares
     * them.
     */
    private String Password;
    private String ConfirmPassword;
    private String CarModel;

    private String AssetInternalId;
    private String InternalPayerId;
    private String ScopeId;
    private String SubscriptionId;
    private String NotificationRegistrationToken;
    private String SMSAuthenticationCode;
    /**
     * Public and boxed, with no accessor. It reads null until assigned, so unboxing it into a
     * boolean without a null check throws.
     */
    public Boolean SMSAuthenticationRequired;
    /**
     * Campaign ids as boxed integers; null until setCampaigns is called, not an empty list.
     */
    private List<Integer> Campaigns;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public List<String> getTickets() {
        return Tickets;
    }

    public void setTickets(List<String> tickets) {
        Tickets = tickets;
    }

    public String getUsername() {
        return this.Username;
    }

    /**
     * Sets Username directly. UserModel.getUsername, by contrast, builds its value from first and
     * last name.
     */
    public void setUsername(String name) {
        this.Username = name;
    }

    public String getPersonalIdentificationNumber() {
        return PersonalIdentificationNumber;
    }

    public void setPersonalIdentificationNumber(String personalIdentificationNumber) {
        PersonalIdentificationNumber = personalIdentificationNumber;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getConfirmPassword() {
        return ConfirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        ConfirmPassword = confirmPassword;
    }

    public String getCarModel() {
        return CarModel;
    }

    public void setCarModel(String carModel) {
        CarModel = carModel;
    }

    public String getInternalPayerId() {
        return InternalPayerId;
    }

    public void setInternalPayerId(String internalPayerId) {
        InternalPayerId = internalPayerId;
    }

    public String getAssetInternalId() {
        return AssetInternalId;
    }

    public void setAssetInternalId(String assetInternalId) {
        AssetInternalId = assetInternalId;
    }

    public String getScopeId() {
        return ScopeId;
    }

    public void setScopeId(String scopeId) {
        ScopeId = scopeId;
    }

    public String getSubscriptionId() {
        return SubscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        SubscriptionId = subscriptionId;
    }

    public String getNotificationRegistrationToken() {
        return NotificationRegistrationToken;
    }

    public void setNotificationRegistrationToken(String notificationRegistrationToken) {
        NotificationRegistrationToken = notificationRegistrationToken;
    }

    public String getSMSAuthenticationCode() {
        return SMSAuthenticationCode;
    }

    /**
     * The parameter shadows the field, so the this qualifier is what makes the assignment reach
     * the field; without it the parameter would be assigned to itself.
     */
    public void setSMSAuthenticationCode(String SMSAuthenticationCode) {
        this.SMSAuthenticationCode = SMSAuthenticationCode;
    }

    public List<Integer> getCampaigns() {
        return Campaigns;
    }

    public void setCampaigns(List<Integer> campaigns) {
        Campaigns = campaigns;
    }
}
