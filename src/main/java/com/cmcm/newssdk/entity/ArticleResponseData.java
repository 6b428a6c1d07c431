/*
 * Holds one parsed article-feed response: an error code and message, a response time, a returned
 * count, the article list and an optional tips object. ArticleResponseParser fills it through the
 * setters. It can then be sent across process or component boundaries as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the six fields in the same order
 * and with the same types.
 */
package com.cmcm.newssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ArticleResponseData implements Parcelable{
	public static final Creator<ArticleResponseData> CREATOR = new Creator<ArticleResponseData>() {
		
		@Override
		public ArticleResponseData[] newArray(int size) {
			return new ArticleResponseData[size];
		}
		
		@Override
		public ArticleResponseData createFromParcel(Parcel source) {
			return new ArticleResponseData(source);
		}
	};

	private int mErrCode;
	private String mErrMsg;
	private long mResponseTime;
	private int mReturnCount;
	private List<Article> mArticles;
	private ArticleResponseDataTips mTips;
	
	public ArticleResponseData() {}
	/**
	 * Reads fields in exactly the order writeToParcel writes them: int, String, long, int, typed
	 * list, parcelable. Adding or reordering a field on one side only shifts every later read onto
	 * the wrong bytes.
	 */
	public ArticleResponseData(Parcel source) {
		this.mErrCode = source.readInt();
		this.mErrMsg = source.readString();
		this.mResponseTime = source.readLong();
		this.mReturnCount = source.readInt();
		// Paired with writeTypedList, which records a null list as a length marker, so a null
		// article list comes back as null rather than an empty list.
		this.mArticles = source.createTypedArrayList(Article.CREATOR);
		// Uses the tips class's own loader so the nested Parcelable can be found; a null mTips
		// written by writeParcelable reads back as null.
		this.mTips = source.readParcelable(ArticleResponseDataTips.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<Article> getArticles() {
		return mArticles;
	}

	public int getErrCode() {
		return mErrCode;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	public long getResponseTime() {
		return mResponseTime;
	}

	public int getReturnCount() {
		return mReturnCount;
	}

	public ArticleResponseDataTips getTips() {
		return mTips;
	}

	public void setArticles(List<Article> articles) {
		this.mArticles = articles;
	}

	public void setErrCode(int errCode) {
		this.mErrCode = errCode;
	}

	public void setErrMsg(String errMsg) {
		this.mErrMsg = errMsg;
	}

	public void setResponseTime(long responseTime) {
		this.mResponseTime = responseTime;
	}

	public void setReturnCount(int returnCount) {
		this.mReturnCount = returnCount;
	}

	public void setTips(ArticleResponseDataTips tips) {
		this.mTips = tips;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.mErrCode);
		dest.writeString(this.mErrMsg);
		dest.writeLong(this.mResponseTime);
		dest.writeInt(this.mReturnCount);
		dest.writeTypedList(this.mArticles);
		dest.writeParcelable(this.mTips, flags);
	}
	
	

}
