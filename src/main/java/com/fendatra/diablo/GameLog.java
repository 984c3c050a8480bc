/*
 * Wraps android.util.Log with a static threshold. A message is written only when logLevel is at or
 * below the call's level, so the default INFO drops debug calls and passes info and error.
 */
package com.fendatra.diablo;

import android.util.Log;

public class GameLog {
	
	public static final int DEBUG = 0;
	public static final int INFO = 100;
	public static final int ERROR = 300;
	
	public static int logLevel = INFO;
	private static String TAG = "fendatra_diablo";
	
	public static void debug(String msg) {
		if(logLevel <= DEBUG)
			Log.d(TAG, msg);
	}
	
	public static void debug(String tag ,String msg) {
		if(logLevel <= DEBUG)
			Log.d(tag, msg);
	}
	
	public static void info(String msg) {
		if(logLevel <= INFO)
			Log.i(TAG, msg);
	}
	
	public static void error(String msg) {
		if(logLevel <= ERROR)
			Log.e(TAG, msg);
	}
	
}
