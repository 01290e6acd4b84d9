/*
 * Activity whose onCreate and InitBugly only write info logs under the BahaSDK tag and set nothing
 * up.
 */
package com.test.jinyihandao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Bugly extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("BahaSDK", "Bugly onCreate");
	}

	public void InitBugly(){
		Log.i("BahaSDK", "InitBugly:");
		 Log.i("BahaSDK", "InitBuglyfinish");
	}
}
