/*
 * Holds a download URL and a callback URL as plain strings; both are null until set, and the
 * setters store values unchecked.
 */
package com.jalmelio.adplugin.widget.gbaidusb.bean;

public class DetailAppBean {

	private String dowbloadUrl;
	private String callBackUrl;

	public String getDowbloadUrl() {
		return dowbloadUrl;
	}

	public void setDowbloadUrl(String dowbloadUrl) {
		this.dowbloadUrl = dowbloadUrl;
	}

	public String getCallBackUrl() {
		return callBackUrl;
	}

	public void setCallBackUrl(String callBackUrl) {
		this.callBackUrl = callBackUrl;
	}

}
