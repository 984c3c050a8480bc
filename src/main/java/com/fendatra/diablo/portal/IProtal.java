/*
 * Declares the calls the game makes into a platform: lifecycle hooks, login, logout, account
 * switch and payment, where cpprivateinfo is the order text that Portal360 parses as JSON.
 */
package com.fendatra.diablo.portal;

import android.app.Activity;
import android.os.Bundle;

/**
 * 
 * 说明：游戏入口对接接口类, 用于统一的内部入口。
 *
 */
public interface IProtal {
	
	public void onCreate(Activity activity, Bundle savedInstanceState);

	public void onResume();
	
	public void onPause();
	
	public void login(Activity activity);
	
	public void logout(Activity activity);
	
	public void switchAccount(Activity activity);

	public void onDestroy(Activity activity);
	
	public void startPay(Activity activity, String cpprivateinfo);
	
}
