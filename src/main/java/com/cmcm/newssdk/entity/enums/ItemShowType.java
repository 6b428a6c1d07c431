/*
 * Enumerates how a feed item is laid out, from plain text through picture, video and short-video
 * card styles, each with an integer code equal to its ordinal. It parcels itself as ordinal then
 * code. createFromParcel looks the constant up by ordinal and then sets the shared singleton's
 * code to the parceled value.
 */
package com.cmcm.newssdk.entity.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum ItemShowType implements Parcelable {

	Text(0), // 文字新闻
	SinglePic(1), // 单张图片
	MultiPic(2), // 多图新闻
	OneBigPic(3), // 单张大图
	Video(4), // 视频
	Duanzi(5), // 段子
	VideoList(6), //小视频列表
	VideoSmall(7), //小视频小卡
	VideoBig(8), //小视频大卡
	;

	ItemShowType(int code) {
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

	public static final Creator<ItemShowType> CREATOR = new Creator<ItemShowType>() {
		@Override
		public ItemShowType[] newArray(int size) {
			return new ItemShowType[size];
		}

		@Override
		public ItemShowType createFromParcel(Parcel source) {
			// values()[ordinal] relies on identical declaration order at both ends; inserting a
			// constant mid-list remaps every later one.
			ItemShowType itemShowType =  ItemShowType.values()[source.readInt()];
			itemShowType.setCode(source.readInt());
			return itemShowType;
		}
	};
}
