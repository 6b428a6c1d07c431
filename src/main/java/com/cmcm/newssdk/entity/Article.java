package com.cmcm.newssdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.newssdk.entity.enums.ItemCornerIconType;
import com.cmcm.newssdk.entity.enums.ItemShowType;
import com.cmcm.newssdk.entity.enums.NewsBrowseMode;

import java.util.List;

/**
 * 新闻文章. Read-only view of one article; ArticleImpl fills the fields. A parcelled subclass
 * comes back as a plain Article, with every field.
 */
public class Article implements Parcelable {
	public static final Creator<Article> CREATOR = new Creator<Article>() {

		@Override
		public Article[] newArray(int size) {
			return new Article[size];
		}

		@Override
		public Article createFromParcel(Parcel source) {
			return new Article(source);
		}
	};

	protected long mAutoId;// 本地数据库_id
	protected int mColumnTypeId;// 频道类型ID
	protected int mColumnId;// 栏目ID
	protected int mFromStream;
	protected long mCreateTime;// 入库时间(毫秒)
	protected long mArticleId;
	protected String mTitle;
	protected long mPublishTime;
	protected int mHasImage;
	protected int mDisplayType;
	protected List<String> mImageList;
	protected String mSourceMedia;
	protected String mSourceUrl;
	protected int mCategoryId;
	protected String mCategoryName;
	protected int mHasVideo;
	protected int mItemCornerIcon;
	protected int mLinkageType;
	protected long mClickCount;// 阅读数
	protected long mThumbCount;// 点赞数
	protected long mTreadCount;// 踩数
	protected long mShareCount;// 分享数
	protected long mCommentCount;// 评论数
	protected int mPage;
	protected String mPacket;
	protected String mNewsPacket;
	protected long mExpireTime;// 有效时长(毫秒)
	protected ItemCornerIconType mItemCornerIconType;
	protected ItemShowType mItemShowType;
	protected NewsBrowseMode mNewsBrowseMode;

	public Article() {}

	/**
	 * Order must match writeToParcel.
	 */
	protected Article(Parcel source) {
		this.mAutoId = source.readLong();
		this.mColumnTypeId = source.readInt();
		this.mColumnId = source.readInt();
		this.mFromStream = source.readInt();
		this.mCreateTime = source.readLong();
		this.mArticleId = source.readLong();
		this.mTitle = source.readString();
		this.mPublishTime = source.readLong();
		this.mHasImage = source.readInt();
		this.mDisplayType = source.readInt();
		this.mImageList = source.createStringArrayList();
		this.mSourceMedia = source.readString();
		this.mSourceUrl = source.readString();
		this.mCategoryId = source.readInt();
		this.mCategoryName = source.readString();
		this.mHasVideo = source.readInt();
		this.mItemCornerIcon = source.readInt();
		this.mLinkageType = source.readInt();
		this.mClickCount = source.readLong();
		this.mThumbCount = source.readLong();
		this.mTreadCount = source.readLong();
		this.mShareCount = source.readLong();
		this.mCommentCount = source.readLong();
		this.mPage = source.readInt();
		this.mPacket = source.readString();
		this.mNewsPacket = source.readString();
		this.mExpireTime = source.readLong();
		this.mItemCornerIconType = source.readParcelable(ItemCornerIconType.class.getClassLoader());
		this.mItemShowType = source.readParcelable(ItemShowType.class.getClassLoader());
		this.mNewsBrowseMode = source.readParcelable(NewsBrowseMode.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mAutoId);
		dest.writeInt(this.mColumnTypeId);
		dest.writeInt(this.mColumnId);
		dest.writeInt(this.mFromStream);
		dest.writeLong(this.mCreateTime);
		dest.writeLong(this.mArticleId);
		dest.writeString(this.mTitle);
		dest.writeLong(this.mPublishTime);
		dest.writeInt(this.mHasImage);
		dest.writeInt(this.mDisplayType);
		dest.writeStringList(this.mImageList);
		dest.writeString(this.mSourceMedia);
		dest.writeString(this.mSourceUrl);
		dest.writeInt(this.mCategoryId);
		dest.writeString(this.mCategoryName);
		dest.writeInt(this.mHasVideo);
		dest.writeInt(this.mItemCornerIcon);
		dest.writeInt(this.mLinkageType);
		dest.writeLong(this.mClickCount);
		dest.writeLong(this.mThumbCount);
		dest.writeLong(this.mTreadCount);
		dest.writeLong(this.mShareCount);
		dest.writeLong(this.mCommentCount);
		dest.writeInt(this.mPage);
		dest.writeString(this.mPacket);
		dest.writeString(this.mNewsPacket);
		dest.writeLong(this.mExpireTime);
		dest.writeParcelable(this.mItemCornerIconType, flags);
		dest.writeParcelable(this.mItemShowType, flags);
		dest.writeParcelable(this.mNewsBrowseMode, flags);
	}

	public int getColumnId() {
		return mColumnId;
	}

	public int getFromStream() {
		return mFromStream;
	}

	public long getArticleId() {
		return mArticleId;
	}

	public String getTitle() {
		return mTitle;
	}

	public long getPublishTime() {
		return mPublishTime;
	}

	public int getHasImage() {
		return mHasImage;
	}

	public int getDisplayType() {
		return mDisplayType;
	}

	/**
	 * Null when the article came with no images.
	 */
	public List<String> getImageList() {
		return mImageList;
	}

	public String getSourceMedia() {
		return mSourceMedia;
	}

	public String getSourceUrl() {
		return mSourceUrl;
	}

	public int getCategoryId() {
		return mCategoryId;
	}

	public String getCategoryName() {
		return mCategoryName;
	}

	public int getHasVideo() {
		return mHasVideo;
	}

	public int getItemCornerIcon() {
		return mItemCornerIcon;
	}

	public int getLinkageType() {
		return mLinkageType;
	}

	public long getClickCount() {
		return mClickCount;
	}

	public long getThumbCount() {
		return mThumbCount;
	}

	public long getTreadCount() {
		return mTreadCount;
	}

	public long getShareCount() {
		return mShareCount;
	}

	public long getCommentCount() {
		return mCommentCount;
	}

	public int getPage() {
		return mPage;
	}

	public String getPacket() {
		return mPacket;
	}

	public String getNewsPacket() {
		return mNewsPacket;
	}

	public long getExpireTime() {
		return mExpireTime;
	}
}
