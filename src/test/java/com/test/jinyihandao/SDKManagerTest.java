/*
 * Tests the bridge between the game and SDKManager. Init names the Unity object that SendMessage
 * targets, and OnMessage parses a JSON request and starts WebViewActivity for GetPhoto. InitYV and
 * InitBugly are checked through their log lines. Each test starts a fresh MainActivity first.
 */
package com.test.jinyihandao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.talritia.cc.PlatformSDKTest.logs;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import com.talritia.cc.MainActivity;
import com.unity3d.player.UnityPlayer;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
    private ShadowActivity game;

    @Before
    public void startGame() {
        // mContext is static and survives between tests, so it is cleared before the new
        // MainActivity starts and Init runs.
        SDKManager.mContext = null;
        game = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        SDKManager.Init("PhotoListener");
        ShadowLog.clear();
    }

    @Test
    public void sendMessageReachesTheObjectNamedByInit() throws JSONException {
        JSONObject message = new JSONObject().put("type", "GetPhoto").put("action", "takePhoto").put("photo_url", "a.jpg");
        SDKManager.SendMessage(message);
        // The message reaches Unity as the object name, the method OnMessage, then the JSON text.
        assertEquals(Collections.singletonList("PhotoListener OnMessage " + message), logs(UnityPlayer.TAG));
    }

    /**
     * The action decides the type extra: TakeSavePhoto gives savePhoto and TakePhoto gives
     * takePhoto. photo_url is passed on unchanged as savePath.
     */
    private void assertGetPhotoStarts(String action, String type) throws JSONException {
        SDKManager.OnMessage("{\"type\":\"GetPhoto\",\"action\":\"" + action + "\",\"photo_url\":\"/sdcard/p.jpg\"}");
        Intent started = game.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getStringExtra("type"));
        assertEquals("/sdcard/p.jpg", started.getStringExtra("savePath"));
    }

    @Test
    public void getPhotoStartsWebViewActivityWithTheTypeOfItsAction() throws JSONException {
        assertGetPhotoStarts("TakeSavePhoto", "savePhoto");
        assertGetPhotoStarts("TakePhoto", "takePhoto");
    }

    @Test
    public void otherMessagesStartNothingAndMalformedOnesThrow() throws JSONException {
        // A type other than GetPhoto starts nothing. Non-JSON text, or a message without a type
        // key, throws JSONException out of OnMessage.
        SDKManager.OnMessage("{\"type\":\"Share\",\"action\":\"TakeSavePhoto\"}");
        assertNull(game.getNextStartedActivity());
        assertThrows(JSONException.class, () -> SDKManager.OnMessage("not json"));
        assertThrows(JSONException.class, () -> SDKManager.OnMessage("{\"action\":\"TakeSavePhoto\"}"));
    }

    @Test
    public void initYvAndInitBuglyHandOnAndLog() {
        SDKManager.InitYV();
        // InitYV is handed the current activity as context, so MainActivity's class name appears
        // in the log line.
        assertEquals(Collections.singletonList("initApplicationOnCreate " + MainActivity.class.getName()
                + " YOUR_YUNVA_APP_ID"), logs(YvLoginInit.TAG));

        SDKManager.InitBugly();
        assertTrue(logs("BahaSDK").contains("InitBugly:"));
        assertTrue(logs("BahaSDK").contains("InitBuglyfinish"));
    }
}
