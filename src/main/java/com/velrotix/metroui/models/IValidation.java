/*
 * Declares validation, empty message, bottom position, focus and next-control linking for
 * implementing controls.
 */
package com.velrotix.metroui.models;

public interface IValidation {

	public String getCustomEmptyMessage();

	public ValidationObj isValid();

	public int getBottom();
	
	public void focus();

	public void setNextControl(IValidation nextControl);
}
