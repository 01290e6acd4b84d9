/*
 * Activity that shows the SDK floating ball when created and, after normal back handling, hides it
 * and logs the account out.
 */
package com.talritia.cc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lion.ccpay.sdk.CCPaySdk;

public class SecondActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CCPaySdk.getInstance().showFloating(this);
		Toast.makeText(this, "退出当前Activity会注销账号，请重新登录", Toast.LENGTH_LONG).show();


	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		CCPaySdk.getInstance().dismissFloating(this);
		CCPaySdk.getInstance().logout(this);
	}
}
