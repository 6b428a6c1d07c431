package com.jalmelio.adplugin.widget.gbaidusb;

/**
 * 本机应用：名称和包名（来自启动搜索页时的 apps 参数）
 */
public class G_bd_ApplicationInfo {
	private String title;
	private String packageName;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
