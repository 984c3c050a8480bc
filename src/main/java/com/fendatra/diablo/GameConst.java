package com.fendatra.diablo;

public class GameConst {
	
	/**
	 * Global switch read elsewhere; false here means the non-test setup.
	 */
	public static boolean isTest = false;

	/**
	 * Selects which GamePlatform value the build targets.
	 */
	public static int gamePlatform = GamePlatform.P360;

	/**
	 * Base address of the notice page that DWebView loads, followed by a random id.
	 */
	public static String noticeUrl = "http://203.0.113.10:8084/dota/notice/?id=";
	
}
