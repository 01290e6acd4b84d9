// Stand-in for the CCPay SDK's SdkLogoutListener (the SDK is not rebuilt).
package com.lion.ccsdk;

public interface SdkLogoutListener {
    void onLoginOut();
}
