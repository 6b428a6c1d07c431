/*
 * Turns ad objects received as GreenBase into BaseBean by casting each according to its green type
 * string, in a list form and a single-object form.
 */
package com.brirovik.utils;

import com.brirovik.bean.MxAppNativeInfo;
import com.brirovik.bean.MxEcomNativeInfo;
import com.brirovik.bean.MxIntentNativeInfo;
import com.brirovik.bean.MxUrlNativeInfo;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GreenUtils {

	/**
	 * 将透传过来的多条广告信息转换成baseBean对象
	 */
	public static List<BaseBean> green2base(List<GreenBase> greens) {
		List<BaseBean> mList = null;
		if (greens != null) {
			mList = new ArrayList<BaseBean>();
			// Each known type adds one entry; an unknown type is dropped, and an object whose
			// class does not match its type string throws ClassCastException. A null list gives
			// null, an empty list an empty list.
			for (GreenBase greenBase : greens) {
				if ("ade".equals(greenBase.getGreenType())) {
					mList.add((GdtNativeInfo) greenBase);
				}
				if ("baidu".equals(greenBase.getGreenType())) {
					mList.add((BaiduNativeInfo) greenBase);
				}
				if ("app".equals(greenBase.getGreenType())) {
					mList.add((MxAppNativeInfo) greenBase);
				}
				if ("url".equals(greenBase.getGreenType())) {
					mList.add((MxUrlNativeInfo) greenBase);
				}
				if ("intent".equals(greenBase.getGreenType())) {
					mList.add((MxIntentNativeInfo) greenBase);
				}
				if ("ecom".equals(greenBase.getGreenType())) {
					mList.add((MxEcomNativeInfo) greenBase);
				}
			}
		}
		return mList;
	}

	/**
	 * 找到对应的广告信息对象
	 */
	public static BaseBean green2base(GreenBase greenBase) {
		BaseBean baseBean = null;
		// Returns null for null input or an unrecognized type; the type string picks the cast, so
		// a mismatched class throws ClassCastException.
		if (greenBase != null) {
			if ("ade".equals(greenBase.getGreenType())) {
				baseBean = (GdtNativeInfo) greenBase;
			}
			if ("baidu".equals(greenBase.getGreenType())) {
				baseBean = (BaiduNativeInfo) greenBase;
			}
			if ("app".equals(greenBase.getGreenType())) {
				baseBean = (MxAppNativeInfo) greenBase;
			}
			if ("url".equals(greenBase.getGreenType())) {
				baseBean = (MxUrlNativeInfo) greenBase;
			}
			if ("intent".equals(greenBase.getGreenType())) {
				baseBean = (MxIntentNativeInfo) greenBase;
			}
			if ("ecom".equals(greenBase.getGreenType())) {
				baseBean = (MxEcomNativeInfo) greenBase;
			}
		}
		return baseBean;
	}
}
