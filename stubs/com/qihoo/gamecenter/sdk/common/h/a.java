// Stand-in for the 360 game-center SDK's background task base class.
package com.qihoo.gamecenter.sdk.common.h;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public abstract class a extends AsyncTask<Object, Object, Object> {
	protected Context b_3;

	public a(Context context, Intent intent) {
		b_3 = context;
	}

	protected abstract String a(String... params);
}
