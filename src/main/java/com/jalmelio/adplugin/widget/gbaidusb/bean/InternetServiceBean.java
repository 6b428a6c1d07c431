package com.jalmelio.adplugin.widget.gbaidusb.bean;

/**
 * 网址导航中的一个网址：图标、名称和目标地址
 */
public class InternetServiceBean {
	public String iconUrl;
	public String title;
	public String targetUrl;

	public String getIconUrl() {
		return iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
}
