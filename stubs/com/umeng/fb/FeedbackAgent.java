// Stand-in for Umeng's feedback agent: no feedback screen or service; the start is logged under
// the tag "FeedbackAgent".
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "startFeedbackActivity " + context.getClass().getSimpleName());
	}
}
