/*
 * Stand-in for Facebook Account Kit's AccountKitError (the Account Kit service is shut down); the type
 * AccountKitLoginResult.getError() returns.
 */
package com.facebook.accountkit;

import java.io.Serializable;

public class AccountKitError implements Serializable {

    /** Kinds of failure, each with its message. */
    public enum Type {
        NETWORK_CONNECTION_ERROR("A request failed due to a network error");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return errorType.name() + ": " + errorType.getMessage();
    }
}
