// Stand-in for the 360 game-center SDK's HTTP client: the game's server is not here, so it logs
// what it is handed under the tag "QihooHttpClient" and fetches nothing.
package com.qihoo.gamecenter.sdk.common.c;

import android.content.Context;
import android.util.Log;

public class a {

	public static a a(Context context) {
		return new a();
	}

	public String a(String value) {
		Log.i("QihooHttpClient", String.valueOf(value));
		return null;
	}
}
