// Stand-in for the Cocos2d-x engine's JS bridge: there is no JS engine, so the script that the
// game's JS would run is logged under the tag "Cocos2dxJsBridge".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	/**
	 * Always returns 0; the script is only logged, never run.
	 */
	public static int evalString(String value) {
		Log.i("Cocos2dxJsBridge", value);
		return 0;
	}
}
