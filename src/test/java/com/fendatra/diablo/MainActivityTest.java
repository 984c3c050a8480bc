package com.fendatra.diablo;

import static com.fendatra.diablo.StubLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.fendatra.diablo.portal.ProtalFactory;
import com.fendatra.diablo.portal.impl.DefaultProtal;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;

	@Before
	public void launch() {
		// Set before setup, because launching starts the portal for this platform; Matrix logging
		// "init" shows the 360 one started.
		GameConst.gamePlatform = GamePlatform.P360;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void launchStartsPortalAnalyticsAndPushAndRecordsTheLaunch() {
		MainActivity activity = controller.get();
		assertSame(activity, AppActivity.activity);
		assertEquals(List.of("init"), messages("Matrix"));
		assertEquals(List.of("init MainActivity", "setSessionContinueMillis 100000", "onResume MainActivity"),
				messages("UMGameAgent"));
		assertEquals(List.of("enable", "onAppStart"), messages("PushAgent"));
		long lastLogonTime = activity.getSharedPreferences("login_record", Context.MODE_PRIVATE)
				.getLong("lastLogonTime", 0);
		// Launching records the logon time; it must lie within one minute of now.
		assertTrue(System.currentTimeMillis() - lastLogonTime < 60000);
	}

	@Test
	public void anotherPlatformGetsTheNoOpPortal() {
		GameConst.gamePlatform = GamePlatform.MIUI;
		assertTrue(ProtalFactory.getProtal() instanceof DefaultProtal);
	}

	@Test
	public void logoutTearsTheSdkDownAndRestartsTheGame() {
		MainActivity.portalStaticLoginOut();
		// A "destroy" after "init" shows that logout tore the SDK down before restarting.
		assertEquals(List.of("init", "destroy"), messages("Matrix"));
		Intent restart = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void exitEndsTheProcessWithStatusZero() {
		// Stays -1 if exit was never attempted, so the final assert also catches a missing exit.
		final int[] status = {-1};
		SecurityManager previous = System.getSecurityManager();
		// checkPermission is left empty so every other check passes. checkExit throws, which stops
		// System.exit from ending the test JVM and surfaces as the expected SecurityException.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			assertThrows(SecurityException.class, MainActivity::portalStaticExit);
		} finally {
			// Restored in finally so that later tests run without the exit trap.
			System.setSecurityManager(previous);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void versionNameIsTheManifests() throws Exception {
		assertEquals("1.0", MainActivity.getVersionName());
	}

	@Test
	public void pauseReachesAnalytics() {
		controller.pause();
		// Index 3: the first three entries come from the launch.
		assertEquals("onPause MainActivity", messages("UMGameAgent").get(3));
	}
}
