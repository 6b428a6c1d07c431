/*
 * Entry point: each init call returns a new CMNewsSdkBuilder wrapping the given context.
 */
package com.cmcm.newssdk;

import android.content.Context;

import com.cmcm.newssdk.logic.bulider.CMNewsSdkBuilder;

public class CMNewsSdk {

	/**
	 * 初始化新闻SDK
	 */
	public static synchronized CMNewsSdkBuilder init(Context context) {
		return new CMNewsSdkBuilder(context);
	}

}
