/*
 * Makes Article mutable by adding a setter for each inherited field, which the shown code assigns
 * directly with no validation, conversion or copying. ArticleParser creates instances and fills
 * them from JSON keys through these setters. It returns them typed as Article, so code holding an
 * Article sees only the getters. Several setters cover fields that ArticleParser does not set,
 * such as the enum types, column ids and create time. Those fields keep whatever Article
 * initialises them to unless other code calls the setters.
 */
package com.cmcm.newssdk.entity.impl;

import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.enums.ItemCornerIconType;
import com.cmcm.newssdk.entity.enums.ItemShowType;
import com.cmcm.newssdk.entity.enums.NewsBrowseMode;

import java.util.List;

public class ArticleImpl extends Article {

	public void setColumnTypeId(int columnTypeId) {
		this.mColumnTypeId = columnTypeId;
	}
	public void setAutoId(long autoId) {
		this.mAutoId = autoId;
	}

	/**
	 * Sets the enum badge type, which is independent of the raw int set by setItemCornerIcon;
	 * neither setter updates the other.
	 */
	public void setItemCornerIconType(ItemCornerIconType itemCornerIconType) {
		this.mItemCornerIconType = itemCornerIconType;
	}

	public void setItemShowType(ItemShowType itemShowType) {
		this.mItemShowType = itemShowType;
	}
	
	public void setNewsBrowseMode(NewsBrowseMode newsBrowseMode) {
		this.mNewsBrowseMode = newsBrowseMode;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}
	
	/**
	 * Stores the caller's list reference, so later changes to that list show through the article.
	 */
	public void setImageList(List<String> imageList) {
		this.mImageList = imageList;
	}
	
	public void setColumnId(int columnId) {
		this.mColumnId = columnId;
	}
	
	public void setCreateTime(long createTime) {
		this.mCreateTime = createTime;
	}

	public void setSourceMedia(String sourceMedia) {
		this.mSourceMedia = sourceMedia;
	}

	public void setFromStream(int fromStream) {
		this.mFromStream = fromStream;
	}

	public void setArticleId(long articleId) {
		this.mArticleId = articleId;
	}

	public void setSourceUrl(String sourceUrl) {
		this.mSourceUrl = sourceUrl;
	}

	/**
	 * Takes the raw integer flag from JSON ("has_image"); 0 is what ArticleParser stores when the
	 * key is absent.
	 */
	public void setHasImage(int hasImage) {
		this.mHasImage = hasImage;
	}

	public void setPublishTime(long publishTime) {
		this.mPublishTime = publishTime;
	}

	public void setCategoryName(String categoryName) {
		this.mCategoryName = categoryName;
	}

	public void setDisplayType(int displayType) {
		this.mDisplayType = displayType;
	}

	public void setExpireTime(long expireTime) {
		this.mExpireTime = expireTime;
	}

	public void setPacket(String packet) {
		this.mPacket = packet;
	}

	public void setCategoryId(int categoryId) {
		this.mCategoryId = categoryId;
	}

	public void setNewsPacket(String newsPacket) {
		this.mNewsPacket = newsPacket;
	}

	public void setHasVideo(int hasVideo) {
		this.mHasVideo = hasVideo;
	}

	/**
	 * Receives the raw "flagid" value from ArticleParser, not an ItemCornerIconType.
	 */
	public void setItemCornerIcon(int itemCornerIcon) {
		this.mItemCornerIcon = itemCornerIcon;
	}

	public void setLinkageType(int linkageType) {
		this.mLinkageType = linkageType;
	}

	public void setPage(int page) {
		this.mPage = page;
	}

	/**
	 * The count setters take longs filled from "reads", "praisesum", "treadsum", "sharesum" and
	 * "commentTotal"; a missing key yields 0.
	 */
	public void setClickCount(long clickCount) {
		this.mClickCount = clickCount;
	}

	public void setThumbCount(long thumbCount) {
		this.mThumbCount = thumbCount;
	}

	public void setTreadCount(long treadCount) {
		this.mTreadCount = treadCount;
	}

	public void setShareCount(long shareCount) {
		this.mShareCount = shareCount;
	}

	public void setCommentCount(long commentCount) {
		this.mCommentCount = commentCount;
	}
}
