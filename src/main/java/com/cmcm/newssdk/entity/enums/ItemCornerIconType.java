/*
 * Enumerates corner-badge kinds for a feed item, each with an integer code. It parcels itself as
 * its ordinal followed by its code. On unparceling, it picks the constant by ordinal and then
 * overwrites that constant's code with the parceled value. Because enum constants are process-wide
 * singletons, that write changes getCode() for every holder of the constant.
 */
package com.cmcm.newssdk.entity.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum ItemCornerIconType implements Parcelable {

	Null(0), //无
	Hot(1), //热点、热门、爆
	Recommend(2); //推荐、荐

	ItemCornerIconType(int code) {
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

	public static final Creator<ItemCornerIconType> CREATOR = new Creator<ItemCornerIconType>() {
		@Override
		public ItemCornerIconType[] newArray(int size) {
			return new ItemCornerIconType[size];
		}

		@Override
		public ItemCornerIconType createFromParcel(Parcel source) {
			// Indexes by ordinal, not code, so writer and reader must share the same constant
			// order; an ordinal outside 0 to 2 throws ArrayIndexOutOfBoundsException.
			ItemCornerIconType itemCornerIconType = ItemCornerIconType.values()[source.readInt()];
			itemCornerIconType.setCode(source.readInt());
			return itemCornerIconType;
		}
	};
}
