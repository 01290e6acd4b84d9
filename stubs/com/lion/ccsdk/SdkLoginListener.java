// Stand-in for the CCPay SDK's SdkLoginListener (the SDK is not rebuilt).
package com.lion.ccsdk;

public interface SdkLoginListener {
    void onLoginSuccess(SdkUser sdkUser);
    void onLoginFail(String msg);
    void onLoginCancel();
}
