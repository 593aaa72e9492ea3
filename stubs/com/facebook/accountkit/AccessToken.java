/*
 * Stand-in for Facebook Account Kit's AccessToken (the Account Kit service is shut down, so none is ever
 * issued); the type AccountKitLoginResult.getAccessToken() returns.
 */
package com.facebook.accountkit;

import java.io.Serializable;

public class AccessToken implements Serializable {

    private final String accountId;

    public AccessToken(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
