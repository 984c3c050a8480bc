// Stand-in for the Q-coin SDK's logging helper, passed to android.util.Log.
package com.zentero.framework;

import android.util.Log;

public class LogUtil {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}
}
