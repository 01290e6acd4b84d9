/*
 * Has no layout of its own. On create it reads type and savePath from the starting intent and at
 * once opens either the gallery picker or the camera. On a successful result it writes the image
 * to savePath and sends Unity a GetPhoto JSON message through SDKManager. It finishes after every
 * result, so each instance serves exactly one photo request.
 */
package com.test.jinyihandao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选图，存到savePath后通知Unity
 */
public class WebViewActivity extends Activity {
    static final int REQUEST_PHOTO = 1;
    //takePhoto：拍照；savePhoto：从相册选图
    String type;
    //图片保存路径
    String savePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        savePath = getIntent().getStringExtra("savePath");
        Log.i("BahaSDK", "WebViewActivity type:" + type + " savePath:" + savePath);

        Intent intent;
        // Only the exact string "savePhoto" opens the gallery. Any other type, including a missing
        // extra (null), opens the camera.
        if ("savePhoto".equals(type)) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, or one with no result intent, skips saving and messaging but still
        // reaches finish below.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                // Saving comes first, so an IOException leaves Unity without a message. The
                // message carries type GetPhoto, the request type as action, and savePath as
                // photo_url.
                savePhoto(data);
                JSONObject message = new JSONObject();
                message.put("type", "GetPhoto");
                message.put("action", type);
                message.put("photo_url", savePath);
                SDKManager.SendMessage(message);
            } catch (IOException | JSONException e) {
                Log.e("BahaSDK", "GetPhoto failed", e);
            }
        }
        finish();
    }

    //拍照返回的是缩略图，相册返回的是图片的Uri
    private void savePhoto(Intent data) throws IOException {
        try (OutputStream out = new FileOutputStream(savePath)) {
            if ("savePhoto".equals(type)) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // ACTION_IMAGE_CAPTURE without an output URI returns a small Bitmap under the
                // "data" extra. It is written here as JPEG at quality 100.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
    }
}
