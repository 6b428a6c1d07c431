/*
 * A theme holder whose initView returns null and whose refreshView and lookMore do nothing; it
 * only fulfils the BaseHolder and ILookMore contracts.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.view.View;

import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.interfaces.ILookMore;

/**
 * 主题
 */
public class ThemeHolder extends BaseHolder<InfosBeans> implements ILookMore{


	public ThemeHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity, mAdapter);
	}

	@Override
	protected View initView() {
		return null;
	}

	@Override
	protected void refreshView(InfosBeans t) {
	}

	@Override
	public void lookMore(View view) {
	}

}
