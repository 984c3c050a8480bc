// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: no GL surface and no renderer; tasks for
// the GL thread run on the UI thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	/**
	 * Runs the task on the UI thread, not the engine's GL thread.
	 */
	public void runOnGLThread(final Runnable runnable) {
		runOnUiThread(runnable);
	}
}
