// Stand-in for the CCPay sign-in and billing SDK (not rebuilt). Its dialogs are not drawn: a login
// or exit waits for the player's answer, which a test or the example gives through the listener it
// takes; a payment is answered at once, unpaid (201), unless a test's own call set the next status.
// Each call is logged under one tag, so a run shows what the SDK got.
package com.lion.ccpay.sdk;

import android.app.Activity;
import android.util.Log;

import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;

public class CCPaySdk {
    public static final String TAG = "CCPaySdk";
    public static final int PAY_FAILED = 201;

    private static final CCPaySdk sInstance = new CCPaySdk();

    private SdkLoginListener mLoginListener;
    private SdkExitAppListener mExitAppListener;
    private SdkLogoutListener mLogoutListener;
    private PlayUserInfo mExtraData;
    private boolean mFloating;
    private int mNextPayStatus = PAY_FAILED;
    private int mOrderCount;

    public static CCPaySdk getInstance() {
        return sInstance;
    }

    public void login(Activity activity, boolean autoLogin, SdkLoginListener listener) {
        Log.i(TAG, "login autoLogin=" + autoLogin);
        mLoginListener = listener;
    }

    /** Whether a login waits for the player. */
    public boolean isLoginOpen() {
        return mLoginListener != null;
    }

    /** Closes the open login and hands its listener to the caller, who answers as the player. */
    public SdkLoginListener takeLoginListener() {
        SdkLoginListener listener = mLoginListener;
        mLoginListener = null;
        return listener;
    }

    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
        Log.i(TAG, "exitApp");
        mExitAppListener = listener;
    }

    /** Closes the exit dialog and hands its listener to the caller, who confirms as the player. */
    public SdkExitAppListener takeExitAppListener() {
        SdkExitAppListener listener = mExitAppListener;
        mExitAppListener = null;
        return listener;
    }

    /** Sets the status that the next payment is answered with; only a test's own call sets it. */
    public void setNextPayStatus(int status) {
        mNextPayStatus = status;
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String money,
                           String ext, PlayUserInfo info, SdkPayListener listener) {
        int status = mNextPayStatus;
        mNextPayStatus = PAY_FAILED;
        String sdkOrderId = "cc" + (++mOrderCount);
        Log.i(TAG, "pay4OLGame " + orderId + " " + productName + " " + money + " -> " + status + " " + sdkOrderId);
        listener.onPayResult(status, sdkOrderId, money);
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        mLogoutListener = listener;
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout");
        if (mLogoutListener != null) {
            mLogoutListener.onLoginOut();
        }
    }

    public void submitExtraData(PlayUserInfo info) {
        Log.i(TAG, "submitExtraData " + info);
        mExtraData = info;
    }

    /** The role data handed in last. */
    public PlayUserInfo getExtraData() {
        return mExtraData;
    }

    public void showFloating(Activity activity) {
        Log.i(TAG, "showFloating");
        mFloating = true;
    }

    public void dismissFloating(Activity activity) {
        Log.i(TAG, "dismissFloating");
        mFloating = false;
    }

    public boolean isFloating() {
        return mFloating;
    }

    public void killApp(Activity activity) {
        Log.i(TAG, "killApp");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }
}
