/*
 * Defines the poster contract: build views, lay out by an int argument, refresh from a Module,
 * expose the content view.
 */
package com.jalmelio.adplugin.module.holder;

import android.view.View;

import com.jalmelio.adplugin.module.Module;

public interface BasePoster {
	
	
	void initView()throws Exception;
	
	
	
	View  refresh(Module m)throws Exception;

	void initPosterLayout(int applicationName)throws Exception;
	
	View getContentView();
	
}
