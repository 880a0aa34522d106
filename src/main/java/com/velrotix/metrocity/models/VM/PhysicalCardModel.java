/*
 * Card data held as strings plus an int child count, with isValid deciding whether the card's
 * expiry has passed. Only isValid does any work: it parses ValidDate as an RFC 3339 timestamp and
 * compares it to the current time. ValidDate must therefore be in that format before isValid is
 * called. The other fields are stored and returned unchanged, and their date strings are not
 * parsed here.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.DateUtils;

import java.util.Date;

public class PhysicalCardModel {

    private String Address;
    private String CaptureDate;
    private String Number;
    /**
     * This is a primitive int, so it reads 0 until setChild is called.
     */
    private int Child;
    private String FirstName;
    private String LastName;
    private String Identification;
    private String IssueDate;
    private String Migzar;
    private String Picture;
    private String Telephone;
    private String ValidDate;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCaptureDate() {
        return CaptureDate;
    }

    public void setCaptureDate(String captureDate) {
        CaptureDate = captureDate;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getChild() {
        return Child;
    }

    public void setChild(int child) {
        Child = child;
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

    public String getIdentification() {
        return Identification;
    }

    public void setIdentification(String identification) {
        Identification = identification;
    }

    public String getIssueDate() {
        return IssueDate;
    }

    public void setIssueDate(String issueDate) {
        IssueDate = issueDate;
    }

    public String getMigzar() {
        return Migzar;
    }

    public void setMigzar(String migzar) {
        Migzar = migzar;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getValidDate() {
        return ValidDate;
    }

    public void setValidDate(String validDate) {
        ValidDate = validDate;
    }

    /**
     * Example: a ValidDate one second in the future gives true, and one second in the past gives
     * false.
     */
    public boolean isValid() {

        Date expDate = DateUtils.fromRFC3339(getValidDate());
        long expDateFormat = expDate.getTime();
        // Reads the device clock on each call, so the same card can turn invalid between two
        // calls.
        long todayDate = new Date().getTime();

        // The >= keeps an expiry equal to the current millisecond valid.
        return (expDateFormat >= todayDate);
    }
}
