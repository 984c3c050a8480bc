/*
 * Integer ids for social sharing platforms, numbered from 1.
 */
package com.fendatra.diablo;

public class SocialPlatform {
	
	public static final int SINA_WEIBO = 0x01;
	public static final int TENCENT_WEIXIN = 0x02;
	public static final int TENCENT_WEIBO = 0x03;

}
