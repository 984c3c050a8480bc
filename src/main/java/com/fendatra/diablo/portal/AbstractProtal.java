/*
 * Gives every IProtal method an empty body, so a platform class can extend it and override only
 * the calls it needs while the rest do nothing; DefaultProtal adds nothing to it.
 */
package com.fendatra.diablo.portal;

import android.app.Activity;
import android.os.Bundle;

/**
 * 
 * 说明：空类实现接口IProtal
 *
 */
public abstract class AbstractProtal implements IProtal{

	@Override
	public void onCreate(Activity activity,Bundle savedInstanceState) {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void login(Activity activity) {
		
	}

	@Override
	public void logout(Activity activity) {
		
	}
	
	@Override
	public void switchAccount(Activity activity) {
		
	}
	
	@Override
	public void onDestroy(Activity activity) {
		
	}
	
	@Override
	public void startPay(Activity activity, String cpprivateinfo) {
		
	}

}
