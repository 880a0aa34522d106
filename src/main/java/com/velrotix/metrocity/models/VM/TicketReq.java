/*
 * Collects a new ticket's applicant, address, subject, content and contact details through setters
 * only, so the object is filled step by step and then handed on whole. Images can be given as a
 * single ImageId with ImageName and also as the ImageIds list. Nothing here ties the two together
 * or checks any value.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

/**
 * A new ticket as it is sent to the server.
 */
public class TicketReq {
    private String ApplicantFirstName;
    private String ApplicantLastName;
    private String ApplicantId;
    /**
     * IdentityType and Type are plain ints whose allowed values are not defined in this class. If
     * they are never set, they stay 0.
     */
    private int IdentityType;
    private String Street;
    private String StreetCode;
    private String HouseNumber;
    private String Subject;
    private String Content;
    private int Type;
    private String Token;
    private String Cellular;
    private String PhoneNumber;
    private String Email;
    private String ImageId;
    private String ImageName;
    private List<String> ImageIds;
    /**
     * IsCityCitizen stays false unless setIsCityCitizen(true) is called.
     */
    private boolean IsCityCitizen;

    public void setApplicantFirstName(String applicantFirstName) {
        ApplicantFirstName = applicantFirstName;
    }

    public void setApplicantLastName(String applicantLastName) {
        ApplicantLastName = applicantLastName;
    }

    public void setApplicantId(String applicantId) {
        ApplicantId = applicantId;
    }

    public void setIdentityType(int identityType) {
        IdentityType = identityType;
    }

    public void setStreet(String street) {
        Street = street;
    }

    public void setStreetCode(String streetCode) {
        StreetCode = streetCode;
    }

    public void setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setCellular(String cellular) {
        Cellular = cellular;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    /**
     * Stores the caller's list itself, so items added to it later still appear in this request.
     */
    public void setImageIds(List<String> imageIds) {
        ImageIds = imageIds;
    }

    public void setIsCityCitizen(boolean isCityCitizen) {
        IsCityCitizen = isCityCitizen;
    }
}
