// Stand-in for the 360 game-center SDK's entry point (sign-in and billing services, not rebuilt).
// It opens the requested screen and keeps its callback as that screen's answer path; billing
// always answers unpaid, and login or account switch wait for whoever plays the user to answer
// through Matrix.callback.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	private static final String TAG = "Matrix";
	private static final int FUNCTION_CODE_PAY = 1025;

	/** The answer path of the screen opened last; null where it was opened with none. */
	public static IDispatcherCallback callback = null;

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void destroy(Context context) {
		Log.i(TAG, "destroy");
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback dispatcherCallback) {
		int functionCode = intent.getIntExtra("function_code", 0);
		Log.i(TAG, "invokeActivity " + functionCode);
		callback = dispatcherCallback;
		context.startActivity(intent);
		if (functionCode == FUNCTION_CODE_PAY && dispatcherCallback != null) {
			dispatcherCallback.onFinished("{\"error_code\":-1,\"error_msg\":\"unpaid\"}");
		}
	}
}
