// Stand-in for the CCPay SDK's signed-in user (the SDK is not rebuilt).
package com.lion.ccsdk;

public class SdkUser {
    public String uid;
    public String userName;
    public String token;
    private final boolean authenticated;

    public SdkUser(String uid, String userName, String token, boolean authenticated) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
