/*
 * Hosts the Unity game and forwards each Android lifecycle callback to the PlatformSDK singleton
 * fetched in onCreate, always after the superclass call. Umeng game statistics are started here
 * too and are told about resume and pause.
 */
package com.talritia.cc;

import android.os.Bundle;

import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏主Activity
 */
public class MainActivity extends UnityPlayerActivity {
    //SDK接口
    private PlatformSDK mPlatformSDK = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lifecycle override below uses this field. It therefore depends on onCreate having
        // run first, which Android guarantees.
        mPlatformSDK = PlatformSDK.getInstance(this);
        //友盟游戏统计
        UMGameAgent.init(this);
    }

    /**
     * 重新登陆，登录失败、取消和注销后由PlatformSDK调用
     */
    public void login(boolean autoLogin) {
        mPlatformSDK.Login(autoLogin);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlatformSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPlatformSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatformSDK.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatformSDK.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlatformSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatformSDK.onDestroy();
    }
}
