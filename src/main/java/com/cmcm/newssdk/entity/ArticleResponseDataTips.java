/*
 * Carries the optional tips block of a feed response: a user-visible info string, an integer type
 * and a URL. ArticleResponseDataTipsParser builds it from JSON, and ArticleResponseData nests it
 * as a Parcelable. The write order and the read order, String, int, String, must match.
 */
package com.cmcm.newssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleResponseDataTips implements Parcelable{
	public static final Creator<ArticleResponseDataTips> CREATOR = new Creator<ArticleResponseDataTips>() {
		
		@Override
		public ArticleResponseDataTips[] newArray(int size) {
			return new ArticleResponseDataTips[size];
		}
		
		@Override
		public ArticleResponseDataTips createFromParcel(Parcel source) {
			return new ArticleResponseDataTips(source);
		}
	};

	private String mInfo;// 展示的信息(可显示给用户)
	private int mType;//类型
	private String mUrl;
	
	public ArticleResponseDataTips() {}
	/**
	 * Mirrors writeToParcel field for field; reading mType before mInfo would misread the string
	 * length as the type.
	 */
	public ArticleResponseDataTips(Parcel source) {
		this.mInfo = source.readString();
		this.mType = source.readInt();
		this.mUrl = source.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	public String getInfo() {
		return mInfo;
	}
	public int getType() {
		return mType;
	}
	public String getUrl() {
		return mUrl;
	}
	public void setInfo(String info) {
		this.mInfo = info;
	}
	public void setType(int type) {
		this.mType = type;
	}
	public void setUrl(String url) {
		this.mUrl = url;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mInfo);
		dest.writeInt(this.mType);
		dest.writeString(this.mUrl);
	}

}
