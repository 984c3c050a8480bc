package com.fendatra.diablo;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the stand-ins logged under a tag, in order. */
public class StubLog {

	public static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		// Messages come in logging order; an unused tag gives an empty list.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
