/*
 * Unity activity that links Unity and native code through static methods. Init stores the Unity
 * object name and a fallback context. OnMessage parses JSON commands from Unity and opens
 * WebViewActivity, and SendMessage sends JSON back to that object's OnMessage method. The static
 * fields are shared by all callers, so SendMessage targets whatever name Init last stored.
 */
package com.test.jinyihandao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager extends UnityPlayerActivity {
    static Context mContext = null;
    static String strUnityInterfeceGOName = "";
    static Bugly _buglyMgr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("BahaSDK", "onCreate");
        super.onCreate(savedInstanceState);
        // Because onCreate sets mContext to this activity, Init's fallback to
        // UnityPlayer.currentActivity only applies when Init runs before onCreate.
        mContext = this;
    }
    public static void Init(String keyValues) {
        Log.i("BahaSDK", "Init:" + keyValues);
        SDKManager.strUnityInterfeceGOName = keyValues;
        if (SDKManager.mContext == null) SDKManager.mContext = UnityPlayer.currentActivity;
    }

    public static void InitYV(){
        Log.i("quicksdk", "2YvLoginIn1it1");
        YvLoginInit.initApplicationOnCreate(UnityPlayer.currentActivity,"YOUR_YUNVA_APP_ID");
        Log.i("quicksdk", "YvLoginIn1it2");
    }

    public static void InitBugly(){
        Log.i("BahaSDK", "Init:buglyxxxxxxxxxxxxxxxxxxx");

        if (SDKManager._buglyMgr == null) {
            // Bugly is built with new rather than started as an activity, so only its plain
            // InitBugly method is used, and the one instance is reused on later calls.
            _buglyMgr = new Bugly();
        }
        SDKManager._buglyMgr.InitBugly();
        Log.i("BahaSDK", "Init:buglyxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
    }

    /*
    SenderMessageFormat={
    "type":"消息类别",
    "action":"动作",
    "photo_url":"图片路径"
}
     */
    // onMessage用于接收Unity发过来的消息
    //android统一调用接口
    public static  void OnMessage(String keyValues) throws JSONException {
        Log.i("BahaSDK", "OnMessage:" + keyValues);
        // keyValues must be JSON with a string type field, or JSONException reaches the caller;
        // types other than GetPhoto are only logged.
        JSONObject jsonKeyValues = new JSONObject(keyValues);
        String type = jsonKeyValues.getString("type");
        switch (type) {

            case "GetPhoto":
            {
                String action = jsonKeyValues.getString("action");
                Log.i("BahaSDK", "action :" + action);
                // Any action but TakeSavePhoto, a different spelling included, takes the else
                // branch and sends takePhoto instead of savePhoto; both branches require
                // photo_url.
                if(action.equals("TakeSavePhoto")){
                    String photoUrl = jsonKeyValues.getString("photo_url");
                    Log.i("BahaSDK", "TakePhoto :" + photoUrl);
                    Intent _toWebViewIntent = new Intent(SDKManager.mContext, WebViewActivity.class);
                    _toWebViewIntent.putExtra("type","savePhoto");
                    _toWebViewIntent.putExtra("savePath", photoUrl);
                    SDKManager.mContext.startActivity(_toWebViewIntent);
                    Log.i("BahaSDK", "GetPhoto TakePhoto Call Finish");
                }
                else{
                    String photoUrl = jsonKeyValues.getString("photo_url");
                    Log.i("BahaSDK", "TakePhoto :" + photoUrl);
                    Intent _toWebViewIntent = new Intent(SDKManager.mContext, WebViewActivity.class);
                    _toWebViewIntent.putExtra("type","takePhoto");
                    _toWebViewIntent.putExtra("savePath", photoUrl);
                    SDKManager.mContext.startActivity(_toWebViewIntent);
                    Log.i("BahaSDK", "GetPhoto ELSE TakePhoto Call Finish");

                }

            }
            break;

        }
        Log.i("BahaSDK", "OnMessage type:" + type);
    }

    static public  void SendMessage(JSONObject jsonKeyValues) {
        // The object is serialised to text and delivered to the OnMessage method of the Unity
        // object named by Init.
        String strData = jsonKeyValues.toString();
        Log.i("BahaSDK", "SendToUnity:" + strData);
        UnityPlayer.UnitySendMessage(SDKManager.strUnityInterfeceGOName, "OnMessage", strData);

    }
}
