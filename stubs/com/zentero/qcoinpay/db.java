// Stand-in for the Q-coin SMS pay SDK's SMS matcher.
package com.zentero.qcoinpay;

public class db {

	/** The body when it holds the keyword, else null. */
	public static String a(String body, String keyword) {
		return body != null && keyword != null && body.contains(keyword) ? body : null;
	}
}
