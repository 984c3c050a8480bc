package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	/**
	 * The running game activity, read by the static calls that the game's scripts make.
	 */
	public static Activity activity = null;
	public static Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are set only here, so any static call made before onCreate finds null.
		activity = this;
		context = this;
	}

	/**
	 * Restarts the game: the app's launch activity is started anew and the current one finishes.
	 */
	public static void gameRestartApplication() {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// CLEAR_TOP drops any screens above the launch activity if it is already in the task;
		// MainActivityTest checks this flag.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
