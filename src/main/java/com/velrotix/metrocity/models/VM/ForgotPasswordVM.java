/*
 * Holds the data for a password-reset request: the user id, a scope id, and two flags that choose
 * email or SMS delivery of the OTP.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.metrocity.utils.UtilsConfigurationManager;

public class ForgotPasswordVM {
	
	
	/**
	 * Read from the configuration singleton when each instance is created. Later scope changes do
	 * not reach existing objects unless setScopeID is called.
	 */
	private String ScopeID = UtilsConfigurationManager.getInstance().getScope();
	private String UserID;
	/**
	 * By default only SMS is selected; the two flags are independent, so both or neither can be
	 * set.
	 */
	private boolean SendOtpViaEmail = false;
	private boolean SendOtpViaSMS = true;
	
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
	public boolean isSendOtpViaEmail() {
		return SendOtpViaEmail;
	}
	public void setSendOtpViaEmail(boolean sendOtpViaEmail) {
		SendOtpViaEmail = sendOtpViaEmail;
	}
	public boolean isSendOtpViaSMS() {
		return SendOtpViaSMS;
	}
	public void setSendOtpViaSMS(boolean sendOtpViaSMS) {
		SendOtpViaSMS = sendOtpViaSMS;
	}

	
}
