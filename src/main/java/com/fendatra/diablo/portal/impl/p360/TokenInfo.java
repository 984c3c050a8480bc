package com.fendatra.diablo.portal.impl.p360;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：360登录返回的token信息
 */
public class TokenInfo {

	private String accessToken;

	/**
	 * Returns null when the text is not a JSON object.
	 */
	public static TokenInfo parseJson(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			TokenInfo tokenInfo = new TokenInfo();
			// optString gives an empty string, not null, when the key is missing, so a parsed {}
			// is returned but isValid is false.
			tokenInfo.accessToken = json.optString("access_token");
			return tokenInfo;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getAccessToken() {
		return accessToken;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(accessToken);
	}
}
