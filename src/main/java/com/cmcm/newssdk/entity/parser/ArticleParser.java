/*
 * Turns feed JSON into Article objects. parseArticleList parses a JSON array string and hands each
 * object element to parseArticle. parseArticle maps fixed keys onto an ArticleImpl through its
 * setters. It reads every key with opt* calls, so absent or mistyped keys become 0 or "" instead
 * of failing. Nested image lists are delegated to StringListParser.
 */
package com.cmcm.newssdk.entity.parser;

import android.text.TextUtils;

import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.impl.ArticleImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleParser {

	/**
	 * Returns null for null input. For an object, each field comes from one key: for example
	 * {"aid":7,"flagid":1} gives article id 7, item corner icon 1, and 0 or "" everywhere else.
	 * For "image_list", optString yields the JSON text of an array, or "" if the key is missing.
	 * StringListParser turns "" into a null image list.
	 */
	public static Article parseArticle(JSONObject jsonObject) {
		Article article = null;
		try {
			if(jsonObject != null) {
				article = new ArticleImpl();
				((ArticleImpl)article).setArticleId(jsonObject.optLong("aid"));
				((ArticleImpl)article).setTitle(jsonObject.optString("title"));
				((ArticleImpl)article).setPublishTime(jsonObject.optLong("publish_time"));
				((ArticleImpl)article).setHasImage(jsonObject.optInt("has_image"));
				((ArticleImpl)article).setDisplayType(jsonObject.optInt("display_type"));
				((ArticleImpl)article).setImageList(StringListParser.parseStringList(jsonObject.optString("image_list")));
				((ArticleImpl)article).setSourceMedia(jsonObject.optString("source"));
				((ArticleImpl)article).setSourceUrl(jsonObject.optString("source_url"));
				((ArticleImpl)article).setCategoryId(jsonObject.optInt("cid"));
				((ArticleImpl)article).setCategoryName(jsonObject.optString("cname"));
				((ArticleImpl)article).setHasVideo(jsonObject.optInt("has_video"));
				((ArticleImpl)article).setItemCornerIcon(jsonObject.optInt("flagid"));
				((ArticleImpl)article).setLinkageType(jsonObject.optInt("ju_type"));
				((ArticleImpl)article).setClickCount(jsonObject.optLong("reads"));
				((ArticleImpl)article).setThumbCount(jsonObject.optLong("praisesum"));
				((ArticleImpl)article).setTreadCount(jsonObject.optLong("treadsum"));
				((ArticleImpl)article).setShareCount(jsonObject.optLong("sharesum"));
				((ArticleImpl)article).setCommentCount(jsonObject.optLong("commentTotal"));
				((ArticleImpl)article).setPage(jsonObject.optInt("page"));
				((ArticleImpl)article).setPacket(jsonObject.optString("packet"));
				((ArticleImpl)article).setNewsPacket(jsonObject.optString("newspacket"));
				((ArticleImpl)article).setExpireTime(jsonObject.optLong("expire_time"));
			}
		}
		catch(Exception e) {
			// Any runtime failure while filling fields discards the partly built article and
			// returns null.
			article = null;
			e.printStackTrace();
		}

		return article;
	}

	/**
	 * Returns null for a null or empty string and for text that is not a JSON array, since the
	 * exception fires before the list is created. Elements that are not objects are skipped:
	 * "[{\"aid\":1},5,{\"aid\":2}]" yields two articles. "[]" yields an empty, non-null list.
	 */
	public static List<Article> parseArticleList(String jsonString) {
		List<Article> articleList = null;
		if(!TextUtils.isEmpty(jsonString)) {
			try {
				JSONArray jsonArray = new JSONArray(jsonString);
				if(jsonArray != null) {
					articleList = new ArrayList<Article>();
					for(int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						if(jsonObject != null) {
							Article article = parseArticle(jsonObject);
							// parseArticle returns null only if filling a field threw, and that
							// null would be added to the list as is.
							articleList.add(article);
						}
					}
				}
			}
			catch(JSONException e) {
				e.printStackTrace();
			}
		}

		return articleList;
	}

}
