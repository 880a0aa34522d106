package com.velrotix.metroui.models;

/**
 * Result of a control's validation: whether it passed, and the message to show when it did not.
 */
public class ValidationObj {
    private final boolean isValid;
    private final String error;

    public ValidationObj(boolean isValid, String error) {
        this.isValid = isValid;
        this.error = error;
    }

    public boolean isValid() {
        return isValid;
    }

    public String getError() {
        return error;
    }
}
