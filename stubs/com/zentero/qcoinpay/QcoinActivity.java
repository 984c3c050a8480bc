// Stand-in for the Q-coin SMS pay SDK's pay activity (billing, not rebuilt): it logs the SMS
// content and the events it is handed under the tag "QcoinActivity".
package com.zentero.qcoinpay;

import android.app.Activity;
import android.util.Log;

public class QcoinActivity extends Activity {
	private static final String TAG = "QcoinActivity";

	/** The keyword that the SDK's pay SMS carries. */
	public String q;

	public void a(String content) {
		Log.i(TAG, "sms " + content);
	}

	public void a(String event, String value) {
		Log.i(TAG, "event " + event + " " + value);
	}
}
