/*
 * Calls into the Cocos2d-x JavaScript layer by building a string such as payResult(<json>) and
 * evaluating it on the GL thread.
 */
package com.fendatra.diablo;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JavascriptUtil {

	public static void callPayResult(Activity activity, final String jsonParse) {
		callJsFunc(activity, "payResult", jsonParse);
	}

	public static void callJsFunc(Activity activity, final String jsFuncName,
			final String jsonParse) {
		// Any other activity type is ignored without error. jsonParse is inserted verbatim, so it
		// must already be a valid JavaScript expression.
		if (activity instanceof Cocos2dxActivity) {
			Cocos2dxActivity cocos2dxActivity = (Cocos2dxActivity) activity;
			cocos2dxActivity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(jsFuncName + "("
							+ jsonParse + ")");
				}
			});
		}
	}
}
