package org.cocos2dx.javascript;

import static com.fendatra.diablo.StubLog.messages;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fendatra.diablo.JavascriptUtil;
import com.fendatra.diablo.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScriptHelpersTest {

	@Before
	public void launch() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Clears what the launch logged, so only this test's calls are counted.
		ShadowLog.clear();
	}

	@Test
	public void eventsReachAnalytics() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("stage", "3");
		UMHelper.logEvent_UM("open");
		// A count is logged as the map {__ct__=5}.
		UMHelper.logEvent_UM("kill", 5);
		UMHelper.logEvent_UM("clear", params);
		UMHelper.logEvent_UMT("shop");
		assertEquals(List.of("onEvent open", "onEvent kill {__ct__=5}", "onEvent clear {stage=3}", "onEvent shop"),
				messages("UMGameAgent"));
		// logEvent_UMT also shows this toast.
		assertEquals("创建事件：shop", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void levelsReachAnalytics() {
		UMHelper.startLevel("1-1");
		UMHelper.failLevel("1-2");
		UMHelper.finishLevel("1-3");
		assertEquals(List.of("startLevel 1-1", "failLevel 1-2", "finishLevel 1-3"), messages("UMGameAgent"));
	}

	@Test
	public void economyReachesAnalytics() {
		// Float arguments reach the double-taking agent and are logged as 6.0 and 60.0.
		UMHelper.pay(6f, 60f, 2);
		UMHelper.pay(12f, "sword", 2, 6f, 1);
		UMHelper.buy("potion", 3, 10f);
		UMHelper.use("potion", 1, 10f);
		UMHelper.bonus(50f, 4);
		UMHelper.bonus("shield", 1, 30f, 5);
		assertEquals(List.of("pay 6.0 60.0 2", "pay 12.0 sword 2 6.0 1", "buy potion 3 10.0", "use potion 1 10.0",
				"bonus 50.0 4", "bonus shield 1 30.0 5"), messages("UMGameAgent"));
	}

	@Test
	public void playerInfoReachesAnalytics() {
		UMHelper.setPlayerInfo("p-8", 20, 1, "12");
		assertEquals(List.of("setPlayerInfo p-8 20 1 12"), messages("UMGameAgent"));
	}

	@Test
	public void feedbackStartsTheAgentWithTheGameContext() {
		UMHelper.feedBack_UM();
		// The feedback agent is started with the game activity as context.
		assertEquals(List.of("startFeedbackActivity MainActivity"), messages("FeedbackAgent"));
	}

	@Test
	public void jsCallbacksRunOnlyForTheGameActivity() {
		// The callback runs for the game activity and calls payResult with the text.
		JavascriptUtil.callPayResult(AppActivity.activity, "{\"ok\":1}");
		assertEquals(List.of("payResult({\"ok\":1})"), messages("Cocos2dxJsBridge"));

		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// Any other activity gets nothing; the bridge count stays at 1.
		JavascriptUtil.callJsFunc(other, "payResult", "{}");
		assertEquals(1, messages("Cocos2dxJsBridge").size());
	}
}
