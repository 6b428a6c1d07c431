/*
 * Search row contract: exposes its root view and binds an entry to it.
 */
package com.jalmelio.adplugin.module.searchbar;

import android.view.View;

import com.jalmelio.golden.frame.BaseBean;

public interface SearchItem {
	public View getRootView();

	public void setData(BaseBean obj);
}
