/*
 * Grid cell contract: initView builds the cell view once, then setData binds a bean into it.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.view.View;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.golden.frame.BaseBean;

public interface GridItem {

	public View initView() throws Exception;
	public void setData(int position,BaseBean bean,Params param) throws Exception;
}
