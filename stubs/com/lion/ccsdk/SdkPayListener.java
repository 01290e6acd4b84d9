// Stand-in for the CCPay SDK's SdkPayListener (the SDK is not rebuilt).
package com.lion.ccsdk;

public interface SdkPayListener {
    void onPayResult(int status, String sdkOrderId, String money);
}
