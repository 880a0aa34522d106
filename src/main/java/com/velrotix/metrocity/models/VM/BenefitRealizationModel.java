/*
 * Carries a request for coupons of a benefit. The setters fill in the user's contact details, the
 * benefit node, the scope and the number of coupons, and toString turns the whole object into the
 * JSON text that is sent.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.JsonUtil;

/**
 * Request to take coupons of a benefit for the logged-in user. It is sent as its JSON (toString).
 */
public class BenefitRealizationModel {
    private String FirstName;
    private String LastName;
    private String PhoneNumber;
    private String EmailAddress;
    private int BenefitNodeId;
    private String ScopeID;
    private int CouponsAmount;

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public void setBenefitNodeId(int benefitNodeId) {
        BenefitNodeId = benefitNodeId;
    }

    public void setScopeID(String scopeID) {
        ScopeID = scopeID;
    }

    public void setCouponsAmount(int couponsAmount) {
        CouponsAmount = couponsAmount;
    }

    @Override
    public String toString() {
        // The JsonUtil output covers every field, including strings never set (still null) and
        // ints never set (still 0). The class has no getters, so this string is the only way the
        // values leave the object.
        return JsonUtil.SerializeToJson(this);
    }
}
