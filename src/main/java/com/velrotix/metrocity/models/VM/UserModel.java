/*
 * Holds a user's profile: identifiers, card details, contact fields, address parts (quarter,
 * neighborhood, street, house number), children count, interests and a city card. Beyond plain
 * accessors, it derives a display name from first and last name and builds null-safe names for
 * quarter and neighborhood. Some fields are reachable through two accessor pairs under different
 * names.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class UserModel {
    private String id;
    private String cardId;
    private String AssetInternalId;
    private String InternalPayerId;
    private String cardValidity;
    private String phoneNumber;
    private String photoUrl;
    private String email;
    private String firstName;
    private String lastName;
    /**
     * This field has two accessor pairs: getChildrenCount/setChildrenCount and
     * getChildrenAmount/setChildrenAmount read and write this same field.
     */
    private int childrenAmount;
    /**
     * Also reached through getStreetNum and setStreetNum, which read and write this same field.
     */
    private String houseNumber;
    private QuarterVM quarter;
    private KeyValue neighborhood;
    private StreetVM street;
    private List<KeyValue> interests;
    /**
     * Public, yet also wrapped by getCityCard and setCityCard, so writes may come through either
     * path.
     */
    public CityCardModel cityCard;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cadrId) {
        this.cardId = cadrId;
    }

    public int getChildrenCount() {
        return childrenAmount;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public QuarterVM getQuarter() {
        return quarter;
    }

    public void setQuarter(QuarterVM quarter) {
        this.quarter = quarter;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenAmount = childrenCount;
    }

    public String getAssetInternalId() {
        return AssetInternalId;
    }

    public void setAssetInternalId(String assetInternalId) {
        AssetInternalId = assetInternalId;
    }

    public String getInternalPayerId() {
        return InternalPayerId;
    }

    public void setInternalPayerId(String internalPayerId) {
        InternalPayerId = internalPayerId;
    }

    public String getCardValidity() {
        return cardValidity;
    }

    public void setCardValidity(String cardValidity) {
        this.cardValidity = cardValidity;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUsername() {
        // Joins first and last name with one space. A null part prints as the text null, so first
        // name X with a null last name gives "X null".
        return String.format("%s %s", this.firstName, this.lastName);
    }

    public void setChildrenAmount(int childrenAmount) {
        this.childrenAmount = childrenAmount;
    }

    public int getChildrenAmount() {
        return this.childrenAmount;
    }

    public void setNeighborhood(KeyValue neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getNeighborhoodName() {
        // Returns an empty string when no neighborhood is set, otherwise the KeyValue's name
        // unchanged.
        return neighborhood != null ? neighborhood.getName() : "";
    }

    public KeyValue getNeighborhood() {
        return this.neighborhood;
    }

    public CityCardModel getCityCard() {
        return cityCard;
    }

    public void setCityCard(CityCardModel cityCard) {
        this.cityCard = cityCard;
    }

    public List<KeyValue> getInterests() {
        return interests;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getInterests.
     */
    public void setInterests(List<KeyValue> list) {
        this.interests = list;
    }

    public StreetVM getStreet() {
        return street;
    }

    public void setStreet(StreetVM street) {
        this.street = street;
    }


    public String getStreetNum() {
        return this.houseNumber;
    }

    public void setStreetNum(String streetNum) {
        this.houseNumber = streetNum;
    }


    public String getQuarterName() {
        // Uses the same null guard as getNeighborhoodName: an unset quarter yields an empty string
        // rather than an exception.
        return quarter == null ? "" : quarter.getName();
    }
}
