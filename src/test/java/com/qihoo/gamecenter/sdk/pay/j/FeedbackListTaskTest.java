package com.qihoo.gamecenter.sdk.pay.j;

import static com.fendatra.diablo.StubLog.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.a.c;
import com.qihoo.gamecenter.sdk.common.i.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FeedbackListTaskTest {

	/** Runs the task and gives what its signed query carries between t and sign. */
	private String run(String userId) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The session stub's statics stand for the signed-in user and the stored records.
		c.records = "records-1";
		c.userId = userId;
		long before = System.currentTimeMillis();
		// get() waits for the task, which returns null; its output is read from the HTTP stub's
		// log.
		assertNull(new u_2(app, new Intent()).execute((Object[]) new String[0]).get());
		List<String> handed = messages("QihooHttpClient");
		assertEquals("records-1", handed.get(0));
		// app_key must equal what the signing stub derives from the package.
		String query = "https://mgame.360.cn/feedback/my_list.json?app_key=" + s.r(app) + "&t=";
		// The groups are t's digits and whatever comes between t and a 32-hex-digit sign.
		Matcher url = Pattern.compile(Pattern.quote(query) + "(\\d+)(.*)&sign=[0-9a-f]{32}").matcher(handed.get(1));
		assertTrue(handed.get(1), url.matches());
		long t = Long.parseLong(url.group(1));
		// t is the current time in milliseconds, taken during the run.
		assertTrue(t >= before && t <= System.currentTimeMillis());
		return url.group(2);
	}

	@Test
	public void requestsTheFeedbackListSignedForTheSignedInUser() throws Exception {
		assertEquals("&user_id=360-77", run("360-77"));
	}

	@Test
	public void anonymousRequestCarriesNoUserId() throws Exception {
		// With no user id, the query carries no user_id parameter at all.
		assertEquals("", run(null));
	}
}
