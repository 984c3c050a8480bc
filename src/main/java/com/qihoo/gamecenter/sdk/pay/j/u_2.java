/*
 * Queries the feedback list at mgame.360.cn: a builds the URL query from a sorted parameter map,
 * hands the value of c.g() to httpClient, then returns httpClient's String result for that URL,
 * and doInBackground forwards to a.
 */
package com.qihoo.gamecenter.sdk.pay.j;

import android.content.Context;
import android.content.Intent;

import java.util.TreeMap;

public class u_2 extends com.qihoo.gamecenter.sdk.common.h.a {
	private com.qihoo.gamecenter.sdk.common.c.a httpClient = null;
	
	public u_2(Context c, Intent intent){
		super(c, intent);
		httpClient = com.qihoo.gamecenter.sdk.common.c.a.a(c);
	}
	 
	@Override
	protected String a(String... params) {
		// TreeMap keeps keys sorted, here app_key, t, user_id, whatever the insertion order.
		TreeMap<String,String> treeMap = new TreeMap<String, String>();
		
		treeMap.put("app_key", com.qihoo.gamecenter.sdk.common.i.s.r(b_3));
		
		// Milliseconds since the epoch, as a decimal string.
		String time = String.valueOf(System.currentTimeMillis());
		
		treeMap.put("t", time);
		
		String user_id = com.qihoo.gamecenter.sdk.common.a.c.c();
		
		// Null or empty user_id is left out, leaving two keys.
		if(user_id != null && user_id.length() > 0){
			treeMap.put("user_id", user_id);
		}
			 
		String urlStr = "https://mgame.360.cn/feedback/my_list.json";
		
		 
		urlStr += "?" + com.qihoo.gamecenter.sdk.common.i.s.a(treeMap, com.qihoo.gamecenter.sdk.common.i.s.s(b_3));
		
		String recordsStore = com.qihoo.gamecenter.sdk.common.a.c.g();
		
		httpClient.a(recordsStore);
		
		return httpClient.a(urlStr);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// params must really be a String array, or the cast throws ClassCastException.
		return a((String[])params) ;
	}

}
