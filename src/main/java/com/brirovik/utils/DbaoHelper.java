package com.brirovik.utils;

import android.app.Activity;

import com.jalmelio.bdlibrary.DubaoHelper;

/**
 * Wraps DubaoHelper. If the public dubao field is set to null, every call does nothing and
 * dubaoIsShown returns false.
 */
public class DbaoHelper {

	Activity context;
	public DubaoHelper dubao;
	public static final int LEFT_SIDE = 0;
	public static final int RIGHT_SIDE = 1;

	public DbaoHelper(Activity context) {
		this.context = context;
		dubao = new DubaoHelper(context);
	}

	/**
	 * 开启底捞，并设置显示侧与定位比例。<br/>
	 * 
	 * @param side
	 *            LEFT_SIDE 或 RIGHT_SIDE
	 * @param locate
	 *            定位比例
	 */
	public void initAd(int side, double locate) {
		if (dubao != null) {
			dubao.initAd(side, locate);
		}
	}

	/**
	 * 开启底捞，并设置显示侧、定位比例与url。<br/>
	 * 
	 * @param side
	 *            LEFT_SIDE 或 RIGHT_SIDE
	 * @param locate
	 *            定位比例
	 * @param url
	 */
	public void initAd(int side, double locate, String url) {
		if (dubao != null) {
			dubao.initAd(side, locate, url);
		}
	}

	/**
	 * 关闭底捞
	 */
	public void closeAd() {
		if (dubao != null) {
			dubao.closeAd();
		}
	}

	/**
	 * 底捞广告是否是显示状态
	 * 
	 * @return true - 显示
	 */
	public boolean dubaoIsShown() {
		if (dubao != null) {
			return dubao.dubaoIsShown();
		}

		return false;
	}

}
