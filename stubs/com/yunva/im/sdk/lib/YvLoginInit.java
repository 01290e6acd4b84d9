// Stand-in for the Yunva voice SDK's YvLoginInit (not served): it logs what it is handed.
package com.yunva.im.sdk.lib;

import android.content.Context;
import android.util.Log;

public class YvLoginInit {
    public static final String TAG = "YvLoginInit";

    public static void initApplicationOnCreate(Context context, String appId) {
        Log.i(TAG, "initApplicationOnCreate " + context.getClass().getName() + " " + appId);
    }
}
