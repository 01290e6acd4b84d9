// Stand-in for the Unity engine's UnityPlayer (Unity is not rebuilt): it holds the current
// activity and logs each message for the game under one tag, so a run shows what Unity would receive.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity invokes that GameObject's named method.
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
