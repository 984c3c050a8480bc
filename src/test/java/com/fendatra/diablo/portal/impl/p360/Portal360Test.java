package com.fendatra.diablo.portal.impl.p360;

import static com.fendatra.diablo.StubLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fendatra.diablo.GameConst;
import com.fendatra.diablo.GamePlatform;
import com.fendatra.diablo.MainActivity;
import com.fendatra.diablo.R;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Portal360Test {

	/**
	 * The game is handed only {"access_token":...}, not the whole answer.
	 */
	private static final String LOGIN_OK = "{\"error_code\":0,\"data\":{\"access_token\":\"tok-1\"}}";
	private static final String ORDER = "{\"uid\":\"q-7\",\"price\":\"600\",\"exchange_rate\":\"10\","
			+ "\"goods_name\":\"gems\",\"goodsId\":\"g-3\",\"pay_url\":\"http://127.0.0.1/notify\","
			+ "\"nick_name\":\"hero\",\"app_id\":\"u-9\",\"orderId\":\"o-42\"}";

	private MainActivity activity;

	@Before
	public void launch() {
		GameConst.gamePlatform = GamePlatform.P360;
		// Portal360 keeps this flag in a static, so it is reset here and each test starts signed
		// out.
		Portal360.isAccessTokenValid = false;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Checks that the next screen is the SDK container with this function code. The tests use 257
	 * for login, 258 for account switch and 1025 for pay. screen_orientation defaults to true
	 * here, so the check passes only when the intent sets it to false.
	 */
	private Intent nextScreen(int functionCode) {
		Intent screen = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), screen.getComponent().getClassName());
		assertEquals(functionCode, screen.getIntExtra("function_code", 0));
		assertFalse(screen.getBooleanExtra("screen_orientation", true));
		return screen;
	}

	private void login() {
		MainActivity.portalStaticLogin();
		nextScreen(257);
		// The Matrix stub does not answer login itself; the test answers in the user's place.
		Matrix.callback.onFinished(LOGIN_OK);
	}

	@Test
	public void loginHandsTheTokenToTheGame() {
		login();
		assertEquals(List.of("LoginView.login_success({\"access_token\":\"tok-1\"})"),
				messages("Cocos2dxJsBridge"));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void switchAccountOpensItsScreenAndHandlesTheAnswerAsLogin() {
		MainActivity.portalStaticSwitchAccount();
		nextScreen(258);
		Matrix.callback.onFinished("{\"error_code\":0,\"data\":{\"access_token\":\"tok-2\"}}");
		assertEquals(List.of("LoginView.login_success({\"access_token\":\"tok-2\"})"),
				messages("Cocos2dxJsBridge"));

		// A switch answered with no data drops the token from the earlier switch, so the pay below
		// is refused.
		MainActivity.portalStaticSwitchAccount();
		Matrix.callback.onFinished("{\"error_code\":0}");
		MainActivity.portalStaticPayMoney(ORDER);
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginAnswersThatGiveNoToken() {
		MainActivity.portalStaticLogin();
		// error_code -1 gives no toast.
		Matrix.callback.onFinished("{\"error_code\":-1}");
		assertEquals(0, ShadowToast.shownToastCount());

		// A nonzero code with text data toasts that text, then the missing-token message.
		Matrix.callback.onFinished("{\"error_code\":5,\"data\":\"账号异常\"}");
		assertTrue(ShadowToast.showedToast("账号异常"));
		assertEquals("未获取到Access Token", ShadowToast.getTextOfLatestToast());

		Matrix.callback.onFinished("{\"error_code\":0,\"data\":{}}");
		Matrix.callback.onFinished("not json");
		// 4 = the two toasts from code 5, plus one each for empty data and text that is not JSON.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("未获取到Access Token", ShadowToast.getTextOfLatestToast());
		assertTrue(messages("Cocos2dxJsBridge").isEmpty());

		MainActivity.portalStaticPayMoney(ORDER);
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payAfterLoginOpensThePayScreenWithTheOrder() {
		login();
		MainActivity.portalStaticPayMoney(ORDER);
		Intent pay = nextScreen(1025);
		// The background picture extra is present but empty.
		assertEquals("", pay.getStringExtra("ui_background_pictrue"));
		Bundle order = pay.getExtras();
		String[][] expected = {{"access_token", "tok-1"}, {"qihoo_user_id", "q-7"}, {"amount", "600"},
				{"rate", "10"}, {"product_name", "gems"}, {"product_id", "g-3"},
				{"notify_uri", "http://127.0.0.1/notify"}, {"app_name", activity.getString(R.string.app_name)},
				{"app_user_name", "hero"}, {"app_user_id", "u-9"}, {"app_order_id", "o-42"}};
		for (String[] field : expected) {
			assertEquals(field[0], field[1], order.getString(field[0]));
		}
		// Index 1, because login_success is entry 0; the stub's billing answers -1 at once and the
		// game receives it.
		assertEquals("RechargeLogic.pay_return_value(-1)", messages("Cocos2dxJsBridge").get(1));
	}

	@Test
	public void payBeforeLoginIsRefused() {
		MainActivity.portalStaticPayMoney(ORDER);
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		login();
		MainActivity.portalStaticLoginOut();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivity.portalStaticPayMoney(ORDER);
		// Two toasts: one for the pay before login, one after logout on a fresh activity, so
		// logout clears the token.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void payAnswers() {
		login();
		MainActivity.portalStaticPayMoney(ORDER);
		Matrix.callback.onFinished("{\"error_code\":0}");
		assertEquals("RechargeLogic.pay_return_value(0)", messages("Cocos2dxJsBridge").get(2));

		// These two malformed answers give a single toast between them, with the format-error
		// text.
		Matrix.callback.onFinished("");
		Matrix.callback.onFinished("<html>");
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("严重错误！！接口返回数据格式错误！！", ShadowToast.getTextOfLatestToast());

		// After this code, the next pay is refused. The bridge still holds only three messages
		// (login, -1, 0), so neither this answer nor the refused pay reaches the game.
		Matrix.callback.onFinished("{\"error_code\":4010201}");
		MainActivity.portalStaticPayMoney(ORDER);
		assertEquals(activity.getString(R.string.access_token_invalid), ShadowToast.getTextOfLatestToast());
		assertEquals(3, messages("Cocos2dxJsBridge").size());
	}
}
