/*
 * Stand-in for Facebook Account Kit's LoginType (the Account Kit service is shut down).
 */
package com.facebook.accountkit.ui;

/** How the user proves who they are. */
public enum LoginType {
    PHONE
}
