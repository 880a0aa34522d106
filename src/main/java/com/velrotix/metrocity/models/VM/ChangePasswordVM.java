/*
 * Carries a password-change request: scope, user id, one-time code, and the new password given
 * twice. Nothing here compares NewPassword with ConfirmedPassword or checks any field.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.ConfigurationManager;

public class ChangePasswordVM {

    /**
     * Filled from the ConfigurationManager singleton as each instance is constructed; a later
     * setScopeID overrides it.
     */
    private String ScopeID = ConfigurationManager.getInstance().getScope();
    private String UserID;
    private String OtpCode;
    private String NewPassword;
    private String ConfirmedPassword;

    public String getScopeID() {
        return ScopeID;
    }

    public void setScopeID(String scopeID) {
        ScopeID = scopeID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getOtpCode() {
        return OtpCode;
    }

    public void setOtpCode(String otpCode) {
        OtpCode = otpCode;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }

    public String getConfirmedPassword() {
        return ConfirmedPassword;
    }

    public void setConfirmedPassword(String confirmPassword) {
        ConfirmedPassword = confirmPassword;
    }
}
