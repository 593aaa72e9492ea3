/*
 * Stand-in for Facebook Account Kit's AccountKitConfiguration and its builder (the Account Kit service
 * is shut down): the settings passed to AccountKitActivity under
 * "com.facebook.accountkit.sdk.ACCOUNT_KIT_ACTIVITY_CONFIGURATION".
 */
package com.facebook.accountkit.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the login settings gathered by the nested builder and carries them through a Parcel. The
 * enums travel by name and the two flags as 1 or 0, read back in the order they were written. Only
 * the title type may be absent, and it is written as a null string.
 */
public class AccountKitConfiguration implements Parcelable {

    private final LoginType loginType;
    private final AccountKitActivity.ResponseType responseType;
    private final AccountKitActivity.TitleType titleType;
    private final boolean readPhoneStateEnabled;
    private final boolean receiveSMS;
    private final String defaultCountryCode;

    private AccountKitConfiguration(AccountKitConfigurationBuilder builder) {
        loginType = builder.loginType;
        responseType = builder.responseType;
        titleType = builder.titleType;
        readPhoneStateEnabled = builder.readPhoneStateEnabled;
        receiveSMS = builder.receiveSMS;
        defaultCountryCode = builder.defaultCountryCode;
    }

    private AccountKitConfiguration(Parcel in) {
        loginType = LoginType.valueOf(in.readString());
        responseType = AccountKitActivity.ResponseType.valueOf(in.readString());
        String title = in.readString();
        titleType = title == null ? null : AccountKitActivity.TitleType.valueOf(title);
        readPhoneStateEnabled = in.readInt() == 1;
        receiveSMS = in.readInt() == 1;
        defaultCountryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loginType.name());
        dest.writeString(responseType.name());
        dest.writeString(titleType == null ? null : titleType.name());
        dest.writeInt(readPhoneStateEnabled ? 1 : 0);
        dest.writeInt(receiveSMS ? 1 : 0);
        dest.writeString(defaultCountryCode);
    }

    public static final Creator<AccountKitConfiguration> CREATOR = new Creator<AccountKitConfiguration>() {
        @Override
        public AccountKitConfiguration createFromParcel(Parcel in) {
            return new AccountKitConfiguration(in);
        }

        @Override
        public AccountKitConfiguration[] newArray(int size) {
            return new AccountKitConfiguration[size];
        }
    };

    /** Collects the login settings; build() makes the configuration. */
    public static class AccountKitConfigurationBuilder {

        private final LoginType loginType;
        private final AccountKitActivity.ResponseType responseType;
        private AccountKitActivity.TitleType titleType;
        private boolean readPhoneStateEnabled;
        private boolean receiveSMS;
        private String defaultCountryCode;

        public AccountKitConfigurationBuilder(LoginType loginType, AccountKitActivity.ResponseType responseType) {
            this.loginType = loginType;
            this.responseType = responseType;
        }

        public AccountKitConfigurationBuilder setTitleType(AccountKitActivity.TitleType titleType) {
            this.titleType = titleType;
            return this;
        }

        public AccountKitConfigurationBuilder setReadPhoneStateEnabled(boolean readPhoneStateEnabled) {
            this.readPhoneStateEnabled = readPhoneStateEnabled;
            return this;
        }

        public AccountKitConfigurationBuilder setReceiveSMS(boolean receiveSMS) {
            this.receiveSMS = receiveSMS;
            return this;
        }

        public AccountKitConfigurationBuilder setDefaultCountryCode(String defaultCountryCode) {
            this.defaultCountryCode = defaultCountryCode;
            return this;
        }

        public AccountKitConfiguration build() {
            return new AccountKitConfiguration(this);
        }
    }
}
