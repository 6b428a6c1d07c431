/*
 * Base class for list and grid row holders on the search screen. The constructor builds the row
 * view through initView and tags the view with the holder, and setData passes each item on to
 * refreshView. Subclasses also get two helpers: one opens a keyword search in a web view, and one
 * records the keyword in search history.
 */
package com.jalmelio.adplugin.widget.gbaidusb.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.M_bd_SearchHistoryDao;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.util.G_BdHeZuoUtil;
import com.jalmelio.golden.util.MobileInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * ListView、GridView 中的每一个子Item布局的控件操作父类
 * 
 */
public abstract class BaseHolder<T> {
	/**
	 * ListView、GridView中的每一个子的view,由开发者自己创建
	 */
	protected View contentView;
	protected DefaultAdapter mAdapter;
	protected GreenSearchActivity mActivity;

	public BaseHolder(GreenSearchActivity activity, DefaultAdapter adapter) {
		mActivity = activity;
		mAdapter = adapter;
		// initView runs inside this constructor, before the subclass's field initializers, so
		// implementations must not depend on their own instance fields.
		contentView = initView();
		/** 将holder对象保存在contentView的tag中 */
		contentView.setTag(this);
	}

	/**
	 * 获取convertView对应的view对象
	 */
	public View getContentView() {
		return contentView;
	}

	/**
	 * 子控件的属性赋值
	 */
	public void setData(T bean) {
		refreshView(bean);
	}

	/**
	 * 初始化子view的控件，自己创建
	 */
	protected abstract View initView();

	/**
	 * 子view控件的层级关系：属性赋值
	 */
	protected abstract void refreshView(T data);

	protected void textItemClicked(String str, String engin, String info) {
		if (MobileInfo.hasNetworkConnection(mActivity)) {
			String keyWord = "";
			try {
				// Spaces become '+', so "a b" gives "a+b". If encoding throws, keyWord stays empty
				// and no page is opened.
				keyWord = URLEncoder.encode(str, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if (!TextUtils.isEmpty(keyWord)) {
				String ActionUri1 = SharePreferenceUtils.getBackUpSearchUrl(mActivity);
				// A stored URL that is empty or shorter than 8 characters falls back to the
				// built-in search URL. The encoded keyword is appended directly, so the stored URL
				// must end where the keyword belongs.
				if (ActionUri1.equals("") || ActionUri1.length()<8){
					ActionUri1 = "http://m.baidu.com/s?from=1001706a&word=";
				}
				String url = ActionUri1 + keyWord;
				
				G_BdHeZuoUtil.OpenUrlByWebViewForce(mActivity, url, "", "search",
							G_BdHeZuoUtil.searcher_bar);
			}
		} else {
			Toast.makeText(mActivity,
					mActivity.getString(R.string.plugin_m_bd_net_set),
					Toast.LENGTH_SHORT).show();
		}
	}

	protected void saveSearchKey(String str) {
		if (!TextUtils.isEmpty(str)) {
			M_bd_SearchHistoryDao dao = M_bd_SearchHistoryDao
					.getInstance(mActivity);
			// The word is deleted from history before it is saved again, so the new save follows
			// any earlier record of the same word.
			dao.delHistory(str);

			G_bd_BaiduHintsInfo appInfo = new G_bd_BaiduHintsInfo();
			appInfo.setWord(str);
			dao.saveSearchHistory(appInfo);
		}

	}
}
