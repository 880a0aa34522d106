/*
 * Stores one coupon's number and its realization and expiration dates as strings, and renders the
 * number as an HTML fragment for display.
 */
package com.velrotix.metrocity.models.VM;

import android.content.Context;

import com.velrotix.metrocity.R;

public class CouponWithdrawals {
	String RealizationDate;
	String ExpirationDate;
	String CouponNumber;
	
		public String getCouponNumber() {
		return CouponNumber;
	}

	public void setCouponNumber(String couponNumber) {
		CouponNumber = couponNumber;
	}

	public String getExpirationDate() {
		return ExpirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		ExpirationDate = expirationDate;
	}

	public String getRealizationDate() {
		return RealizationDate;
	}

	public void setRealizationDate(String realizationDate) {
		RealizationDate = realizationDate;
	}

		/**
		 * Builds "label: <font color='#textColor'>number  </font>   ", taking the label from the
		 * code_coupon string resource and expecting textColor without the '#'. For example,
		 * textColor "FF0000" and number "77" produce 77 in red. The dates are left out, and
		 * because this overload takes arguments it does not replace Object.toString.
		 */
		public String toString(Context context, String textColor) {
			String buffer ="", msg; 
			msg = context.getString(R.string.code_coupon);
			buffer += msg + ": <font color='#" + textColor +"'>" + getCouponNumber() +"  </font>   ";
			
			return buffer;
	 }	
		
}
