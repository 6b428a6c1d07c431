package com.jalmelio.adplugin.widget.beans;

import com.jalmelio.common.green.GreenBase;

/**
 * 搜索页信息流中的一条广告：来源标记、在加载结果中的位置和广告本身
 */
public class G_A_AppItemInfo {
	public String tag;
	public String thirdpartyType;
	public int position;
	public GreenBase gdt;
}
