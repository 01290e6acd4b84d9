/*
 * Starts WebViewActivity with each type and a save path inside a temporary folder, and checks
 * which picker intent it fires. It then answers that intent as Android would. Finally it checks
 * the saved file, the GetPhoto message Unity receives, and that the activity finishes.
 */
package com.test.jinyihandao;

import static com.talritia.cc.PlatformSDKTest.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String savePath;
    private WebViewActivity activity;

    @Before
    public void setUp() {
        // Init names PhotoListener, so WebViewActivity's messages arrive under that object name.
        SDKManager.Init("PhotoListener");
        // A new path in a per-test temporary folder, so a leftover file cannot satisfy the write
        // checks.
        savePath = new File(folder.getRoot(), "photo.jpg").getPath();
    }

    private ShadowActivity.IntentForResult open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("type", type).putExtra("savePath", savePath);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Cleared after launch so only log lines from the result step are asserted on.
        ShadowLog.clear();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void assertUnityGotPhoto(String type) throws JSONException {
        // Both objects put type, action and photo_url in the same order, and Android's JSONObject
        // keeps insertion order, so their texts can be compared.
        JSONObject message = new JSONObject().put("type", "GetPhoto").put("action", type).put("photo_url", savePath);
        assertEquals(Collections.singletonList("PhotoListener OnMessage " + message), logs(UnityPlayer.TAG));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takePhotoSavesTheCameraPictureAndTellsUnity() throws JSONException {
        ShadowActivity.IntentForResult camera = open("takePhoto");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // A 4x4 bitmap is returned as the camera's "data" extra. Only a non-empty output file is
        // checked, not its pixels.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(new File(savePath).length() > 0);
        assertUnityGotPhoto("takePhoto");
    }

    @Test
    public void savePhotoCopiesThePickedPictureAndTellsUnity() throws Exception {
        ShadowActivity.IntentForResult picker = open("savePhoto");
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.intent.getData());

        byte[] picture = {1, 2, 3, 4, 5};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver serves these five bytes for the picked URI, so the copy must
        // reproduce them exactly.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(picture));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(picture, Files.readAllBytes(new File(savePath).toPath()));
        assertUnityGotPhoto("savePhoto");
    }

    @Test
    public void aCancelledPickWritesAndSendsNothing() {
        ShadowActivity.IntentForResult picker = open("savePhoto");
        // RESULT_CANCELED with null data: no file is created and no message is sent, yet the
        // activity still finishes.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertFalse(new File(savePath).exists());
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
        assertTrue(activity.isFinishing());
    }
}
