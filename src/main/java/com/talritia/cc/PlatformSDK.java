/*
 * Bridges a Unity game to CCPaySdk and the Umeng game agents. Unity calls the public methods with
 * role and order fields as strings, the class forwards them to the SDKs, and it reports results
 * back by UnitySendMessage to the object named by GameObjectName. Login, logout, exit and pay are
 * posted to the UI thread of UnityPlayer.currentActivity and answer later through SDK listener
 * callbacks. Role create, enter and update submit a PlayUserInfo at once on the calling thread.
 * Every instance shares the static activity set by the latest constructor, so a constructor or
 * getInstance call must come before any other method.
 */
package com.talritia.cc;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lion.ccpay.bean.PlayUserInfo;
import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccsdk.SdkExitAppListener;
import com.lion.ccsdk.SdkLoginListener;
import com.lion.ccsdk.SdkLogoutListener;
import com.lion.ccsdk.SdkPayListener;
import com.lion.ccsdk.SdkUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;

/**
 * SDK接口
 */
public class PlatformSDK {
    //Unity端的GameObject的名字
    static final String GameObjectName = "CCSDKListener";
    //最近创建的实例
    private static PlatformSDK mPlatform = null;
    //当前抽象Activity，一般是当前的主Activity。
    private static MainActivity mActivity = null;

    //构造
    public PlatformSDK(MainActivity activity) {
        // This writes a static field, so every instance, older ones included, now works against
        // this activity.
        mActivity = activity;
    }

    /**
     * 每次调用都创建新实例
     */
    public static PlatformSDK getInstance(MainActivity activity) {
        // A new instance replaces mPlatform on each call instead of being reused; older instances
        // keep working because the activity they use is static.
        mPlatform = new PlatformSDK(activity);
        return mPlatform;
    }

    /**
     * The body is empty, so this neither checks nor reports any login state to Unity.
     */
    public void isLogin() {
    };

    /**
     * 登陆
     *
     * @param autoLogin 是否自动登陆
     */
    public void Login(final boolean autoLogin) {

        Log.d("ContentValues", "Login-----start");

        //登录会用到悬浮球，需在UI线程执行
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // autoLogin is passed to the SDK unchanged; the result arrives only through one of
                // the three listener callbacks below, never as a return value.
                CCPaySdk.getInstance().login(mActivity, autoLogin, new SdkLoginListener() {
                    @Override
                    public void onLoginSuccess(SdkUser sdkUser) {
                        //拼json返回游戏客户端
                        Gson gson = new Gson();
                        // Gson turns the public fields of this object into the JSON text Unity
                        // receives, for example
                        // {"userId":"…","userName":"…","userToken":"…","isAuthenticated":true,"msg":""},
                        // with msg always empty on success.
                        Logininfo info = new Logininfo();
                        info.userId = sdkUser.uid;
                        info.userName = sdkUser.userName;
                        info.userToken = sdkUser.token;
                        info.isAuthenticated = sdkUser.isAuthenticated();
                        info.msg = "";

                        String json = gson.toJson(info);
                        //登录成功在游戏界面需要弹出悬浮球
                        CCPaySdk.getInstance().showFloating(mActivity);
                        // The floating ball is shown before Unity is told, and the uid is then
                        // signed in with both Umeng agents.
                        UnityPlayer.UnitySendMessage(GameObjectName, "onLoginSuccess", json);
                        MobclickAgent.onProfileSignIn(sdkUser.uid);//玩家自定义账号登录接口
                        UMGameAgent.onProfileSignIn(sdkUser.uid);//玩家游戏账号登录接口
                        Log.d("ContentValues", "Login-----登录成功");
                    }

                    @Override
                    public void onLoginFail(String msg) {
                        // The SDK's msg is dropped and Unity gets no callback on failure; the user
                        // sees a toast and MainActivity.login(false) is called, the same call the
                        // cancel path makes.
                        Toast.makeText(mActivity, "登录失败,请重新登录~", Toast.LENGTH_LONG).show();
                        mActivity.login(false);
                    }

                    @Override
                    public void onLoginCancel() {
                        Toast.makeText(mActivity, "登录取消~", Toast.LENGTH_LONG).show();
                        mActivity.login(false);
                    }
                });

            }
        });

    }

    //注销登陆
    public void Logout() {
        // This does not log out by itself: it only registers a listener, so the steps in
        // onLoginOut run later, whenever the SDK reports a logout.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {

                    @Override
                    public void onLoginOut() {
                        // Steps run in this order: toast, Umeng sign-off, the activity's
                        // login(false), then Unity's onLogoutSuccess with an empty payload.
                        Log.d("ContentValues", "onLoginOut-----调用了");
                        Toast.makeText(mActivity, "账号注销了~", Toast.LENGTH_LONG).show();
                        UMGameAgent.onProfileSignOff();//注销账号
                        mActivity.login(false);
                        UnityPlayer.UnitySendMessage(GameObjectName, "onLogoutSuccess", "");
                    }
                });

            }
        });

    }

    //退出游戏
    public void ExitGame(String ServerID, String ServerName, String RoleCreateTime, String roleSex, String RoleLevel, String RoleLevelUpTime, String RoleID, String RoleName, String RoleVipLevel, String GuildName, String VirtualCurrency) {

        // Of the eleven parameters only ServerName, RoleID, RoleName and RoleVipLevel are read,
        // inside the exit callback.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Everything in onExitApp runs only once the SDK calls it back; the true flag is
                // handed to exitApp as is.
                CCPaySdk.getInstance().exitApp(mActivity, true, new SdkExitAppListener() {
                    @Override
                    public void onExitApp() {

                        Log.d("ContentValues", "ExitGame-----调用了");

                        // The record uses data type 5 and a gender fixed at 1 whatever roleSex
                        // holds; it is submitted before the activity finishes and killApp is
                        // called.
                        PlayUserInfo info = new PlayUserInfo();
                        info.setDataType(5);
                        info.setServerName(ServerName);
                        info.setRoleGender(1);
                        info.setRoleID(RoleID);
                        info.setRoleName(RoleName);
                        info.setVip(RoleVipLevel);
                        UMGameAgent.setTraceSleepTime(true);
                        CCPaySdk.getInstance().submitExtraData(info);
                        Log.d("ContentValues", "ExitGameSuccess-----成功了");
                        mActivity.finish();
                        CCPaySdk.getInstance().killApp(mActivity);
                    }
                });

            }
        });

    }

    //充值
    public void Pay(final String orderId, final String productId, final String productName, final String currentMoney,
                    final String ext, final String RoleID, final String RoleName, final String RoleVipLevel, final String ServerID, final String ServerName,
                    String RoleCreateTime, String roleSex, final String RoleLevel, String RoleLevelUpTime, final double product_num) {
        // The record is built on the calling thread before posting, so a RoleLevel that is not a
        // decimal integer throws NumberFormatException here and the payment never starts; money
        // number and gender are both fixed at 1.
        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(4);
        info.setRoleID(RoleID);
        info.setRoleName(RoleName);
        info.setVip(RoleVipLevel);
        info.setServerName(ServerName);
        info.setMoneyNum(1);
        info.setRoleGender(1);//int
        info.setRoleLevel(Integer.parseInt(RoleLevel));

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The order fields go through unchanged; onPayResult later gets a status code, the
                // SDK's own order id and the paid amount as a string.
                CCPaySdk.getInstance().pay4OLGame(mActivity, orderId, productId, productName, currentMoney
                        , ext, info, new SdkPayListener() {

                            @Override
                            public void onPayResult(int status, String sdkOrderId, String money) {

                                String statusMsg = "";
                               // money is parsed before the status switch, so every status,
                               // failures included, needs a numeric string here, for example
                               // "6.00" becomes 6.0.
                               double pro_money = Double.parseDouble(money);
                                switch (status) {
                                    case 200:
                                        statusMsg = "支付成功";

                                        // 统计消费
                                        UMGameAgent.buy(productName, Integer.parseInt(currentMoney), pro_money);
                                        // 统计充值获得虚拟币
                                        UMGameAgent.pay(pro_money, product_num, 2);
                                        // 统计兑换虚拟币
                                        UMGameAgent.exchange(pro_money, "", product_num, 2, orderId);
                                        // 统计虚拟币使用
                                        UMGameAgent.use(productName, Integer.parseInt(currentMoney), product_num);
                                        // Only status 200 reaches Unity, and it sends the game's
                                        // orderId rather than sdkOrderId; the Umeng calls above
                                        // need currentMoney to be a whole number, since "6" parses
                                        // but "6.00" throws before this line.
                                        UnityPlayer.UnitySendMessage(GameObjectName, "RechargeSuccess", orderId);
                                        break;
                                    case 201:
                                        statusMsg = "支付失败";
                                        break;
                                    case 202:
                                        statusMsg = "支付结果未知";
                                        break;
                                    case 203:
                                        statusMsg = "支付取消";
                                        break;
                                }
                                // Statuses 201 to 203 only produce a toast, and any other code
                                // leaves statusMsg empty, so an empty toast is shown.
                                Toast.makeText(mActivity, statusMsg, Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });


    }

    /**
     * Submits the role with data type 4, the same type Pay uses; ServerID and RoleLevel must be
     * decimal ints and both times decimal longs, or a parse throws before anything is sent.
     */
    public void UpdateRoleInfo(String ServerID, String ServerName, String RoleCreateTime,
                               String roleSex, String RoleLevel, String RoleLevelUpTime, String RoleID, String RoleName, String RoleVipLevel, String GuildName
            , String VirtualCurrency) {

        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(4);
        info.setServerID(Integer.parseInt(ServerID));
        info.setServerName(ServerName);
        info.setRoleCreateTime(Long.parseLong(RoleCreateTime));
        info.setRoleGender(1);
        info.setRoleID(RoleID);
        info.setRoleLevel(Integer.parseInt(RoleLevel));
        info.setRoleLevelUpTime(Long.parseLong(RoleLevelUpTime));
        info.setRoleName(RoleName);
        info.setVip(RoleVipLevel);
        // The parsed level is read back from the record, so Umeng gets the same int the SDK does.
        UMGameAgent.setPlayerLevel(info.getRoleLevel());
        CCPaySdk.getInstance().submitExtraData(info);
    }

    //创建角色
    public void CreatRole(String ServerID, String ServerName, String RoleCreateTime,
                          String roleSex, String RoleLevel, String RoleLevelUpTime, String RoleID, String RoleName, String RoleVipLevel, String GuildName
            , String VirtualCurrency) {

        // Fills the same fields as UpdateRoleInfo and differs only in data type 2; roleSex,
        // GuildName and VirtualCurrency are not read.
        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(2);
        info.setServerID(Integer.parseInt(ServerID));
        info.setServerName(ServerName);
        info.setRoleCreateTime(Long.parseLong(RoleCreateTime));
        info.setRoleGender(1);
        info.setRoleID(RoleID);
        info.setRoleLevel(Integer.parseInt(RoleLevel));
        info.setRoleLevelUpTime(Long.parseLong(RoleLevelUpTime));
        info.setRoleName(RoleName);
        info.setVip(RoleVipLevel);

        UMGameAgent.setPlayerLevel(info.getRoleLevel());
        CCPaySdk.getInstance().submitExtraData(info);
    }

    //进入游戏
    public void EnterGame(String ServerID, String ServerName, String RoleCreateTime,
                          String roleSex, String RoleLevel, String RoleLevelUpTime, String RoleID, String RoleName, String RoleVipLevel, String GuildName
            , String VirtualCurrency) {

        PlayUserInfo info = new PlayUserInfo();
        info.setDataType(3);
        info.setServerID(Integer.parseInt(ServerID));
        info.setServerName(ServerName);
        info.setRoleCreateTime(Long.parseLong(RoleCreateTime));
        info.setRoleGender(1);
        info.setRoleID(RoleID);
        info.setRoleLevel(Integer.parseInt(RoleLevel));
        info.setRoleLevelUpTime(Long.parseLong(RoleLevelUpTime));
        info.setRoleName(RoleName);
        info.setVip(RoleVipLevel);

        // Unlike the other two role methods, this hands Umeng the raw RoleLevel string through
        // startLevel rather than setting the parsed level.
        UMGameAgent.startLevel(RoleLevel);
        CCPaySdk.getInstance().submitExtraData(info);
    }

    /**
     * 返回对象
     */
    public class Logininfo {
        /**
         * These field names become the JSON keys Unity parses, so renaming any of them changes the
         * message format.
         */
        public String userId;
        public String userName;
        public String userToken;
        public boolean isAuthenticated;
        public String msg;
    }


    /**
     * Each lifecycle forwarder passes the shared mActivity, not necessarily the caller, to the
     * matching CCPaySdk method; being protected, they are callable only from this package or
     * subclasses.
     */
    protected void onResume() {
        CCPaySdk.getInstance().onResume(mActivity);
    }

    protected void onPause() {
        CCPaySdk.getInstance().onPause(mActivity);
    }

    protected void onStart() {
        CCPaySdk.getInstance().onStart(mActivity);
    }

    protected void onRestart() {
        CCPaySdk.getInstance().onRestart(mActivity);
    }

    protected void onStop() {

        CCPaySdk.getInstance().onStop(mActivity);
    }

    protected void onDestroy() {

        CCPaySdk.getInstance().onDestroy(mActivity);
    }


}
