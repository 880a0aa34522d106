/*
 * Registration request holding the user's identity, contact, address, family, card and campaign
 * details, which asJson turns into JSON. The three argument constructors share the same setup:
 * confirmPassword copies password, the id fills personalIdentificationNumber, scopeId comes from
 * Consts.SCOPE, the brand code is 20 and tickets starts as an empty list. The no-arg constructor
 * skips all of that except the brand code and leaves the rest to the setters. houseNumber is
 * written by both setStreetNumber and setHouseNumber and read by getStreetNumber.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.utils.Consts;

import java.util.ArrayList;
import java.util.List;

public class RegisterModel {

	private String username;
	private String email;
	private String password;
	private String confirmPassword;
	private String phoneNumber;
    private String firstname;
    private String lastname;
    private String personalIdentificationNumber;
    private String scopeId;
    private String subscriptionId;
    private String notificationRegistrationToken;
    /**
     * This initializer runs for every constructor, including the no-arg one, and the other
     * constructors assign 20 again.
     */
    private int mobileDeviceBrand = 20;
    private String mobilePhoneNumber;
    /**
     * Null after the no-arg constructor and an empty ArrayList after the others.
     */
    private List<String> tickets;
    private String imageName;
    private String assetInternalId;
    private List<Integer> campaigns;
    private String carModel;
    private String internalPayerId;
    private String sMSAuthenticationCode;
    private String address;
    private String street;
    private String houseNumber;
    private NeighborhoodVM Quarter;
    /**
     * Written only by setFullAddress, and no getter in this class reads it.
     */
    private FullAddress fullAddress;
    /**
     * Boxed so that a missing value can be null, and getChilds turns that null into "".
     */
    private Integer childs;
    private String birthDate;
    private int gender;
    private String cardName;
    private String imageUrl;

    /**
     * Package-private, and its accessors are named getCityCardModel and setCityCardModel rather
     * than after the field.
     */
    CityCardModel cityCardRegistrationModel;

	/**
	 * Leaves scopeId, tickets, childs and the other reference fields null and gender at 0, so only
	 * mobileDeviceBrand starts at 20.
	 */
	public RegisterModel() {
    }

	/**
	 * Uses id for both username and personalIdentificationNumber and leaves mobilePhoneNumber
	 * null.
	 */
	public RegisterModel(String first, String lastname, String email, String password, String phone, String id, String subscriptionId) {
		this.firstname = first;
		this.lastname = lastname;
		this.email = email;
		this.password = password;
		// Starts equal to password, but setConfirmPassword can later make the two differ, and
		// nothing here compares them.
		this.confirmPassword = password;
		this.phoneNumber = phone;
		this.username = id;
        // The same id fills both fields, so changing one later through its setter does not update
        // the other.
        this.personalIdentificationNumber = id;
		// Taken from com.velrotix.metrocity.utils.Consts, not the core Consts used by
		// RegistrationBenefit.
		this.scopeId = Consts.SCOPE;
        this.mobileDeviceBrand = 20;
        // A new list for each instance, so adding tickets to one model never affects another.
        this.tickets = new ArrayList<>();
        this.subscriptionId = subscriptionId;
	}

    /**
     * Works like the seven-argument constructor and also stores mobile in mobilePhoneNumber.
     * Because mobile sits before id, callers moving between the two constructors must shift that
     * argument.
     */
    public RegisterModel(String first, String lastname, String email, String password, String phone, String mobile, String id, String subscriptionId) {
        this.firstname = first;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
        this.confirmPassword = password;
        this.phoneNumber = phone;
        this.mobilePhoneNumber = mobile;
        this.username = id;
        this.personalIdentificationNumber = id;
        this.scopeId = Consts.SCOPE;
        this.mobileDeviceBrand = 20;
        this.tickets = new ArrayList<>();
        this.subscriptionId = subscriptionId;
    }

    /**
     * Unlike the other two constructors, this one takes username from userName and uses id only
     * for personalIdentificationNumber. Every argument is a String, so a swapped pair still
     * compiles and silently lands in the wrong field.
     */
    public RegisterModel(String first, String lastname, String email, String password, String phone, String mobile, String id, String subscriptionId, String userName) {
        this.firstname = first;
        this.lastname = lastname;
        this.email = email;
        this.password = password;
        this.confirmPassword = password;
        this.phoneNumber = phone;
        this.mobilePhoneNumber = mobile;
        this.username = userName;
        this.personalIdentificationNumber = id;
        this.scopeId = Consts.SCOPE;
        this.mobileDeviceBrand = 20;
        this.tickets = new ArrayList<>();
        this.subscriptionId = subscriptionId;
    }


    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getFirstname() { return firstname; }

    public void setFirstname(String firstname) { this.firstname = firstname; }

    public String getLastname() { return lastname; }

    public void setLastname(String lastname) { this.lastname = lastname; }

    public String getPersonalIdentificationNumber() { return personalIdentificationNumber; }

    public void setPersonalIdentificationNumber(String id) { this.personalIdentificationNumber = id; }

    public NeighborhoodVM getQuarter() { return Quarter; }

    public void setQuarter(NeighborhoodVM quarter) { Quarter = quarter; }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getScopeId() {
        return scopeId;
    }

    public void setScopeId(String scopeId) {
        this.scopeId = scopeId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getNotificationRegistrationToken() {
        return notificationRegistrationToken;
    }

    public void setNotificationRegistrationToken(String notificationRegistrationToken) {
        this.notificationRegistrationToken = notificationRegistrationToken;
    }

    public int getMobileDeviceBrand() {
        return mobileDeviceBrand;
    }

    public void setMobileDeviceBrand(int mobileDeviceBrand) {
        this.mobileDeviceBrand = mobileDeviceBrand;
    }

    public List<String> getTickets() {
        return tickets;
    }

    public void setTickets(List<String> tickets) {
        this.tickets = tickets;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getAssetInternalId() {
        return assetInternalId;
    }

    public void setAssetInternalId(String assetInternalId) {
        this.assetInternalId = assetInternalId;
    }

    public List<Integer> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<Integer> campaigns) {
        this.campaigns = campaigns;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getInternalPayerId() {
        return internalPayerId;
    }

    public void setInternalPayerId(String internalPayerId) {
        this.internalPayerId = internalPayerId;
    }

    public String getsMSAuthenticationCode() {
        return sMSAuthenticationCode;
    }

    public void setsMSAuthenticationCode(String sMSAuthenticationCode) {
        this.sMSAuthenticationCode = sMSAuthenticationCode;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFullAddress(FullAddress fullAddress) { this.fullAddress = fullAddress; }

    /**
     * Example: childs 3 gives "3" and null gives "", while the setter keeps the Integer as given.
     */
    public String getChilds() { return (childs == null? "" : "" + childs); }

    public void setChilds(Integer childs) { this.childs = childs; }

    public String getBirthDate() { return birthDate; }

    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }

    public int getGender() { return gender; }

    public void setGender(int gender) { this.gender = gender; }

    public CityCardModel getCityCardModel() { return cityCardRegistrationModel; }

    public void setCityCardModel(CityCardModel cityCardModel) { this.cityCardRegistrationModel = cityCardModel; }

    /**
     * Serializes the current state through JsonUtil on every call, so set the fields before
     * calling it.
     */
    public String asJson() {
        return JsonUtil.SerializeToJson(this);
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Reads houseNumber, which setStreetNumber and setHouseNumber both write, so whichever ran
     * last wins.
     */
    public String getStreetNumber() {
        return houseNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.houseNumber = streetNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Has the same effect as setStreetNumber.
     */
    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getCardName() {
        return cardName;
    }
}
