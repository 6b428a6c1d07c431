/*
 * Push model of type "pendant" that carries an extra list of dialog strings, returned as is by
 * getDialogs, and keeps the inherited click handling.
 */
package com.brirovik.push.model;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

import java.util.ArrayList;

/**
 * 推送 超级入口样式
 */

public class PushPendantModel extends MxIntentNativeInfo {
	public ArrayList<String> dialogs;// 拓展的

	
	
	
	@Override
	public ArrayList<String> getDialogs() {
		return dialogs;
	}

	
	
	@Override
	public String getGreenType() {
		return "pendant";
	}

	@Override
	public void onClicked(View view) throws Throwable {

		super.onClicked(view);
	}
	

}
