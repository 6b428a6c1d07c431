/*
 * Source of beans that loads more data on request and exposes the content gathered so far.
 */
package com.brirovik.flow;

import com.jalmelio.golden.frame.BaseBean;

import java.util.List;

public interface ThirdLoader {
	public List<BaseBean> getContent();
	public void loadData(String title,ThirdLoadListener listener);

}
