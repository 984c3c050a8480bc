// Stand-in for Umeng's game analytics agent: nothing is sent anywhere; each call is logged with
// its values under the tag "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	private static void log(String call, Object... values) {
		StringBuilder text = new StringBuilder(call);
		for (Object value : values) {
			text.append(' ').append(value);
		}
		Log.i(TAG, text.toString());
	}

	public static void init(Context context) {
		log("init", context.getClass().getSimpleName());
	}

	public static void setSessionContinueMillis(long millis) {
		log("setSessionContinueMillis", millis);
	}

	public static void onResume(Context context) {
		log("onResume", context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("onPause", context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		log("onEvent", eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		log("onEvent", eventId, map);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		log("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay", money, item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		log("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		log("use", item, number, price);
	}

	public static void bonus(double coin, int trigger) {
		log("bonus", coin, trigger);
	}

	public static void bonus(String item, int number, double price, int trigger) {
		log("bonus", item, number, price, trigger);
	}

	public static void setPlayerInfo(String userId, int age, int gender, String level) {
		log("setPlayerInfo", userId, age, gender, level);
	}
}
