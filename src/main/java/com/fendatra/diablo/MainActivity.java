/*
 * Hosts the game and forwards lifecycle events to the portal chosen by ProtalFactory and to the
 * Umeng game agent. Its static methods let the script side log in, switch account, log out, pay or
 * exit. They go through the instance stored in onCreate, so onCreate must run first, and each
 * posts its portal call to the UI thread. onCreate also records the launch time that AlarmReceiver
 * uses to pick a reminder.
 */
package com.fendatra.diablo;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fendatra.diablo.portal.IProtal;
import com.fendatra.diablo.portal.ProtalFactory;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {
	/**
	 * Set in onCreate and never cleared; every static portal method and getVersionName dereference
	 * it.
	 */
	private static MainActivity mainActivity = null;
	private final String TAG = this.getClass().getSimpleName();
	private IProtal protal;
	private PushAgent mPushAgent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = MainActivity.this;
		// The portal must be created here because onResume, onPause and onDestroy call it without
		// a null check.
		protal = ProtalFactory.getProtal();
		protal.onCreate(this, savedInstanceState);
		UMGameAgent.init(this);
		UMGameAgent.setSessionContinueMillis(100000);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

	
		SharedPreferences spf = getApplicationContext().getSharedPreferences("login_record", MODE_PRIVATE);		
		SharedPreferences.Editor sp =  spf.edit();
		// AlarmReceiver reads this key from the same "login_record" file. commit writes
		// synchronously, so the time is stored before startup continues.
		sp.putLong("lastLogonTime", System.currentTimeMillis());
		sp.commit();
		mPushAgent.onAppStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
		protal.onResume();
	}

	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
		protal.onPause();
	}
	public void portalLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				protal.login(MainActivity.this);
			}
		});
	}

	public void portalSwitchAccount() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				protal.switchAccount(MainActivity.this);
			}
		});
	}

	public void portalLogout() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				protal.logout(MainActivity.this);
			}
		});
	}

	public void payMoney(final String cpprivateinfo) {
		GameLog.debug("payMoney waresid:" + cpprivateinfo);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				protal.startPay(MainActivity.this, cpprivateinfo);
			}
		});
	}

	/**
	 * The caller may not be on the UI thread; portalLogin posts the actual portal call there.
	 */
	public static void portalStaticLogin() {
		mainActivity.portalLogin();
	}

	public static void portalStaticSwitchAccount() {
		mainActivity.portalSwitchAccount();
	}

	public static void portalStaticPayMoney(String cpprivateinfo) {
		mainActivity.payMoney(cpprivateinfo);
	}

	public static void portalStaticLoginOut() {
		mainActivity.portalLogout();
	}

	public static void portalStaticExit() {
		// This ends the process at once, so onDestroy and protal.onDestroy are not guaranteed to
		// run.
		System.exit(0);
	}

	protected void onDestroy() {
		protal.onDestroy(this);
		super.onDestroy();
	}
	
	/**
	 * Throws if the package cannot be found; the name returned is versionName from the installed
	 * package info.
	 */
	public static String getVersionName() throws Exception {  
	        
	        PackageManager packageManager = mainActivity.getPackageManager();  
	  
	        PackageInfo packInfo = packageManager.getPackageInfo(mainActivity.getPackageName(), 0);  
	        return packInfo.versionName;  
	    }  
}
