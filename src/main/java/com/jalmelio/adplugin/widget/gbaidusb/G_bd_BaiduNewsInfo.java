/*
 * Holds one news entry (id, word, tag, target URL and an int type) with an optional list of nested
 * entries, and can be flattened into an Android Parcel. writeToParcel and the Parcel constructor
 * must handle the five scalar fields in the same order, or values would land in the wrong fields.
 */
package com.jalmelio.adplugin.widget.gbaidusb;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmelio.adplugin.widget.classInterface.G_T_BeanInterface;

import java.util.List;

/**
 * 百度新闻实体类
 */
 
public class G_bd_BaiduNewsInfo implements G_T_BeanInterface, Parcelable {

    public String id;
    public String word;
    public String tag;
    public String tourl;
    public int type;
    /**
     * The nested list is not written to a parcel, so an entry rebuilt through CREATOR has tags
     * null.
     */
    private List<G_bd_BaiduNewsInfo> tags;

    /**
     * Leaves every field null or 0, to be filled through the setters.
     */
    public G_bd_BaiduNewsInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTourl() {
        return tourl;
    }

    public void setTourl(String tourl) {
        this.tourl = tourl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<G_bd_BaiduNewsInfo> getTags() {
        return tags;
    }

    public void setTags(List<G_bd_BaiduNewsInfo> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(id);
        dest.writeString(word);
        dest.writeString(tag);
        dest.writeString(tourl);
        dest.writeInt(type);
    }

    public G_bd_BaiduNewsInfo(Parcel in) {
        id = in.readString();
        word = in.readString();
        tag = in.readString();
        tourl = in.readString();
        type = in.readInt();
    }

    public static final Creator<G_bd_BaiduNewsInfo> CREATOR = new Creator<G_bd_BaiduNewsInfo>() {
        @Override
        public G_bd_BaiduNewsInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order is defined in one place.
            return new G_bd_BaiduNewsInfo(in);
        }

        @Override
        public G_bd_BaiduNewsInfo[] newArray(int size) {
            return new G_bd_BaiduNewsInfo[size];
        }
    };
}
