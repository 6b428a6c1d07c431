/*
 * Carries a tag string and an Article, plus four optional news strings, as a Parcelable so it can
 * be passed between Android components. Only the tag and then the article go into a parcel. Both
 * the parcel constructor and CREATOR read them back in that same order.
 */
package com.jalmelio.adplugin.widget.browser;

import android.os.Parcel;
import android.os.Parcelable;

import com.cmcm.newssdk.entity.Article;

public class G_HomePagePara implements Parcelable{

    private String mTag;
    private Article mArticle;
    /**
     * These four news fields are set only by the six-argument constructor and are not written to a
     * parcel, so a copy rebuilt from one has them null.
     */
    public String newsId;
    public String newsType;
    public String newsCate;
    public String newsChannel;

    public G_HomePagePara(String tag, Article article) {
        mTag = tag;
        mArticle = article;
    }

    public G_HomePagePara(String tag, Article article, String newsid, String newscate, String newstype, String newschannel) {
        mTag = tag;
        mArticle = article;
        newsId = newsid;
        newsType = newstype;
        newsCate = newscate;
        newsChannel = newschannel;
    }

    public G_HomePagePara(String tag) {
        mTag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTag);
        dest.writeParcelable(mArticle, flags);
    }

    public G_HomePagePara(Parcel in) {
        mTag = in.readString();
        mArticle = in.readParcelable(Article.class.getClassLoader());
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public Article getArticle() {
        return mArticle;
    }

    public static final Creator CREATOR = new Creator() {
        public G_HomePagePara createFromParcel(Parcel in) {
            String tag = in.readString();
            Article article = in.readParcelable(Article.class.getClassLoader());
            return new G_HomePagePara(tag, article);
        }

        public G_HomePagePara[] newArray(int size) {
            return new G_HomePagePara[size];
        }
    };
}
