// Stand-in for the CCPay SDK's SdkExitAppListener (the SDK is not rebuilt).
package com.lion.ccsdk;

public interface SdkExitAppListener {
    void onExitApp();
}
