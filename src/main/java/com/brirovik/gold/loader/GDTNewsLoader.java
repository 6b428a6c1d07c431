/*
 * Wraps one GdContentLoader created for each instance from the given Context, and passes loadData,
 * getContent and getAd straight through to it.
 */
package com.brirovik.gold.loader;

import android.content.Context;

import com.jalmelio.gdlibrary.GdContentLoader;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GdtParam;
import com.jalmelio.golden.listener.GDTNewsListener;

import java.util.List;

public class GDTNewsLoader {
	Context mContext;
	GdContentLoader gdContentLoader;
	public GDTNewsLoader(Context context) {
		this.mContext = context;
		// The field has no initializer, so this check always passes here and each instance gets
		// its own delegate.
		if (this.gdContentLoader == null) {
			this.gdContentLoader = new GdContentLoader(this.mContext);
		}
	}

	public List<BaseBean> getContent() {
		return this.gdContentLoader.getContent();
	}

	public List<BaseBean> getAd() {
		return this.gdContentLoader.getAd();
	}

	public void loadData(int limit,GdtParam params,GDTNewsListener gdtNewsListener) {
		this.gdContentLoader.loadData(limit,params,gdtNewsListener);
	}
}
