/*
 * Stand-in for Facebook Account Kit's AccountKitLoginResult (the Account Kit service is shut down): the
 * result AccountKitActivity hands back under the "account_kit_log_in_result" extra.
 */
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountKitLoginResult implements Parcelable {

    private final AccessToken accessToken;
    private final String authorizationCode;
    private final AccountKitError error;
    private final boolean cancelled;

    public AccountKitLoginResult(AccessToken accessToken, String authorizationCode, AccountKitError error, boolean cancelled) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.error = error;
        this.cancelled = cancelled;
    }

    private AccountKitLoginResult(Parcel in) {
        accessToken = (AccessToken) in.readSerializable();
        authorizationCode = in.readString();
        error = (AccountKitError) in.readSerializable();
        cancelled = in.readInt() == 1;
    }

    /** The access token for the TOKEN response type, null otherwise. */
    public AccessToken getAccessToken() {
        return accessToken;
    }

    /** The code to exchange for an access token, for the CODE response type. */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /** The error that ended the login, null when there was none. */
    public AccountKitError getError() {
        return error;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(accessToken);
        dest.writeString(authorizationCode);
        dest.writeSerializable(error);
        dest.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            return new AccountKitLoginResult(in);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
