// Stand-in for the Unity engine's UnityPlayerActivity (Unity is not rebuilt): on create it
// becomes UnityPlayer.currentActivity, as the engine does when it starts.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Unity's, no player view is created.
        UnityPlayer.currentActivity = this;
    }
}
