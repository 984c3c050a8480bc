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
	
}
