package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;

import com.fendatra.diablo.GameConst;
import com.fendatra.diablo.MainActivity;
import com.fendatra.diablo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DWebViewTest {

	@Test
	public void openWebviewShowsTheNoticeUntilCloseOrBack() {
		// The page appends its id after "?id=".
		GameConst.noticeUrl = "http://127.0.0.1:8084/dota/notice/?id=";
		// The game activity must be running so that openWebview has an activity to start from.
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		DWebView.openWebview();
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(DWebView.class.getName(), started.getComponent().getClassName());

		DWebView notice = Robolectric.buildActivity(DWebView.class, started).setup().get();
		WebView webView = notice.findViewById(R.id.system_notice_webView);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		String url = shadowOf(webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(GameConst.noticeUrl));
		// The id appended to the URL is a number in [0, 1).
		double id = Double.parseDouble(url.substring(GameConst.noticeUrl.length()));
		assertTrue(id >= 0 && id < 1);
		Button close = notice.findViewById(R.id.system_notice_close);
		assertEquals("关闭", close.getText().toString());
		close.performClick();
		assertTrue(notice.isFinishing());

		// The first notice has already finished, so a fresh one is built from the same intent to
		// test the back key.
		DWebView again = Robolectric.buildActivity(DWebView.class, started).setup().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}
}
