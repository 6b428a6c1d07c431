/*
 * Collects SDK settings through chained setters and applies them when finish passes them to
 * NewsSdkPrefs.initSdk together with HttpConfig.NEWS_LIST_URL. Setters must run before finish or
 * preloadArticleAsync, because both read the builder's fields at the moment they are called.
 */
package com.cmcm.newssdk.logic.bulider;

import android.content.Context;

import com.cmcm.newssdk.db.NewsSdkPrefs;
import com.cmcm.newssdk.http.HttpConfig;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;

/**
 * 配置Builder类.
 */
public class CMNewsSdkBuilder {
	
	
	private Context context;
	private int productId;
	private String channelId;
	private boolean preloadArticle;
	private boolean isDebug;
	private int columnTypeId;
	private int columnId;
	private int articleCount;
	private String cCode;
	private String source;
	
	
	
	/**
	 * Defaults: no preload, six articles, debug off, column and column type 0, cCode "-1" and an
	 * empty source; productId starts at 0 and channelId at null until set.
	 */
	public CMNewsSdkBuilder(Context context) {
		super();
		this.context = context;
		
		preloadArticle = false;
		articleCount = 6;
		isDebug = false;
		
		columnTypeId = 0;
		columnId = 0;
		cCode = "-1";
		source="";
	}

	public void finish(){
		NewsSdkPrefs.initSdk(context,productId,channelId,
				preloadArticle,columnId,articleCount,isDebug,HttpConfig.NEWS_LIST_URL,source);
	}
	
	/**
	 * Preloads through the NewsSdkDataImpl singleton using the current columnId, articleCount and
	 * source.
	 */
	public void preloadArticleAsync() {
		NewsSdkDataImpl.getInstance(context).preloadArticleAsync(columnId, articleCount,source);
	}
	
	
	public CMNewsSdkBuilder setProductId(int productId){
		this.productId = productId;
		return this;
	}
	public CMNewsSdkBuilder setChannelId(String channelId){
		this.channelId = channelId;
		return this;
	}
	public CMNewsSdkBuilder setPreloadArticle(boolean preloadArticle){
		this.preloadArticle =preloadArticle;
		return this;
	}
	public CMNewsSdkBuilder setColumnId(int columnId){
		this.columnId =columnId;
		return this;
	}
	public CMNewsSdkBuilder setGetArticleCount(int getArticleCount){
		this.articleCount =getArticleCount;
		return this;
	}
	
	public CMNewsSdkBuilder setIsDebug(boolean isDebug){
		this.isDebug =isDebug;
		return this;
	}
	
	public CMNewsSdkBuilder setColumnTypeId(int columnTypeId){
		this.columnTypeId =columnTypeId;
		return this;
	}
	
	public CMNewsSdkBuilder setCCode(String ccode){
		this.cCode =ccode;
		return this;
	}
	
	public CMNewsSdkBuilder setSource(String source){
		this.source =source;
		return this;
	}
	
}
