package com.velrotix.metrocity.models.VM;

/**
 * The token answer of the login request. expires_in is in seconds.
 */
public class LoginModel {
    private String access_token;
    private int expires_in;
    private String token_type;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getToken_type() {
        return token_type;
    }
}
