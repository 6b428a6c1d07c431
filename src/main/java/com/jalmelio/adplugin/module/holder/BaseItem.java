/*
 * Contract for a module item holder that exposes its content view, sets that view up, and binds a
 * bean at a given position and round type.
 */
package com.jalmelio.adplugin.module.holder;

import android.view.View;

import com.jalmelio.golden.frame.BaseBean;

/**
 * 通用模块item Holder
 *
 */
public interface BaseItem {

	public View getContentView();
	
	public void initView() throws Exception;
	
	public void setData(int position,BaseBean data,int roundtype) throws Exception;
}
