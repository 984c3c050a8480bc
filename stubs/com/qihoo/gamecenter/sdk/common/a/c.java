// Stand-in for the 360 game-center SDK's session store: the signed-in 360 user id and the stored
// records, null until the SDK (or a test playing it) sets them.
package com.qihoo.gamecenter.sdk.common.a;

public class c {
	public static String userId = null;
	public static String records = null;

	public static String c() {
		return userId;
	}

	public static String g() {
		return records;
	}
}
