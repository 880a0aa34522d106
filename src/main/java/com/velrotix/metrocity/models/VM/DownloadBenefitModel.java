package com.velrotix.metrocity.models.VM;

/**
 * Request to take a benefit offered on the splash screen, without login. The device identifier
 * stands for the user.
 */
public class DownloadBenefitModel {
    private String BenefitNodeId;
    private String DeviceIdentifier;
    private String PhoneNumber;
    private String FirstName;
    private String LastName;
    private int CouponsAmount;

    public void setBenefitNodeId(String benefitNodeId) {
        BenefitNodeId = benefitNodeId;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        DeviceIdentifier = deviceIdentifier;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setCouponsAmount(int couponsAmount) {
        CouponsAmount = couponsAmount;
    }
}
