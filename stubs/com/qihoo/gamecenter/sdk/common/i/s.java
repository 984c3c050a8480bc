// Stand-in for the 360 game-center SDK's signing helper: app key and secret derived from the
// package name, and a query string signed with the MD5 of its text and the secret.
package com.qihoo.gamecenter.sdk.common.i;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class s {

	public static String r(Context context) {
		return md5(context.getPackageName());
	}

	public static String s(Context context) {
		return md5(r(context));
	}

	public static String a(Map<String, String> params, String secret) {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			query.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		String text = query.substring(0, Math.max(0, query.length() - 1));
		return text + "&sign=" + md5(text + secret);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
