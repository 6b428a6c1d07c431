/*
 * Enumerates how an article is opened: native page, web view page or news card list, coded 0 to 2.
 * It parcels itself as ordinal then code. On unparceling it fetches the constant by ordinal and
 * overwrites that singleton's code, so the change is visible process-wide.
 */
package com.cmcm.newssdk.entity.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum NewsBrowseMode implements Parcelable {

	NativePage(0),  //native 页面模式
	WebPage(1), //webview 页面模式
	NewsCardList(2); //新闻卡片列表模式
	
	NewsBrowseMode(int code) {
		this.code = code;
	}
	
	private int code;
	final void setCode(int code) {
		this.code = code;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getCode() {
		return this.code;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.ordinal());
		dest.writeInt(this.code);
	}
	
	public static final Creator<NewsBrowseMode> CREATOR = new Creator<NewsBrowseMode>() {
		@Override
		public NewsBrowseMode[] newArray(int size) {
			return new NewsBrowseMode[size];
		}
		
		@Override
		public NewsBrowseMode createFromParcel(Parcel source) {
			// An ordinal outside 0 to 2 in the parcel throws ArrayIndexOutOfBoundsException here.
			NewsBrowseMode newsBrowseMode = NewsBrowseMode.values()[source.readInt()];
			newsBrowseMode.setCode(source.readInt());
			return newsBrowseMode;
		}
	};
}
