/*
 * Contract for a grid item whose initView builds and returns its view, while setData and setLabel
 * fill it from a bean and a label.
 */
package com.jalmelio.adplugin.module.holder;

import android.view.View;

import com.brirovik.label.LabelData;
import com.jalmelio.golden.frame.BaseBean;

public interface IGridItem {

	public View initView() throws Exception;
	
	public void setData(BaseBean bean)throws Exception;
	
	public void setLabel(LabelData label);
}
