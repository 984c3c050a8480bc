// Stand-in for Umeng's push agent: no push service is reached; calls are logged under the tag
// "PushAgent".
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
	private static final String TAG = "PushAgent";

	/**
	 * Returns a new object on each call and ignores the context; Umeng returns one shared
	 * instance.
	 */
	public static PushAgent getInstance(Context context) {
		return new PushAgent();
	}

	public void enable() {
		Log.i(TAG, "enable");
	}

	public void onAppStart() {
		Log.i(TAG, "onAppStart");
	}
}
