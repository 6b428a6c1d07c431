/*
 * Wraps one article from the news SDK as a NewsBase feed item with data source CmNewsTask.TYPE.
 * Title, images, source link, media name and article id are read straight from the wrapped
 * Article. The display layout is chosen from the image count. The constructor that takes an
 * article is the one CmNewsTask uses, and it is the only one that marks the item enabled.
 */
package com.brirovik.flow.cm;

import android.view.View;

import com.cmcm.newssdk.entity.Article;
import com.brirovik.flow.base.NewsBase;

import java.util.List;

public class CmNews extends NewsBase{
    Article cmNews;
    /**
     * Stays false unless an article was passed in, and isEnable reports this value.
     */
    boolean enable = false;
    /**
     * Leaves cmNews null, so only getters that do not touch the article, such as getNewsShowType,
     * return without dereferencing it.
     */
    public CmNews() {
        this.type = "news";
        this.dataSource = CmNewsTask.TYPE;
        this.id = uuid;
        openJs = "liebao_detail";
    }

    public CmNews(Article news) {
        this.type = "news";
        this.dataSource = CmNewsTask.TYPE;
        this.id = uuid;
        cmNews = news;
        enable = true;
        // Both layout fields start at 1. getNewsShowType may still lower the layout later,
        // depending on how many images the article has.
        parentType = 1;
        newsShowtype = 1;
        openJs = "liebao_detail";
    }

    @Override
    public String getAdtype(){
        return "news";
    }

    @Override
    public List<String> getCovers(){
        return cmNews.getImageList();
    }

    @Override
    public String getDesc() {
        return cmNews.getTitle();
    }

    @Override
    public String getImgUrl() {
        // Returns the first image URL, or an empty string when the list is null or empty.
        return cmNews.getImageList() != null && cmNews.getImageList().size() > 0 ? cmNews.getImageList()
                        .get(0) : "";
    }

    @Override
    public void onClicked(View view) throws Throwable{
        super.onClicked(view);
        
    }

    @Override
    public void onExposured(View view) {
        super.onExposured(view); 
    }
    
    @Override
    public String getShowType() {
        return super.getShowType();
    }

    @Override
    public String getGreenType(){
        return CmNewsTask.TYPE;
    }
    
    @Override
    public String getJumpType() {
        return "nothing";
    }
    
    

    @Override
    public String getReportName() {
        return super.getReportName();
    }

    @Override
    public String getReportRefer() {
        return super.getReportRefer();
    }

    @Override
    public String getReportUrl() {
        return super.getReportUrl();
    }

    @Override
    public String getReportTitle() {
        return super.getReportTitle();
    }

    @Override
    public String getReportDesc() {
        return super.getReportDesc();
    }

    @Override
    public String getTargetUrl() {
        return cmNews.getSourceUrl();
    }

    @Override
    public int getNewsType(){
        return parentType;
    }
    
    /**
     * With no article, the stored layout is returned as is. A missing or empty image list, or a
     * layout of 0, gives 0. A layout of 2 needs at least three images: with 3 images it returns 2,
     * and with 2 images it falls back to 1. Any other layout is returned unchanged.
     */
    @Override
    public int getNewsShowType() {
        
        if(cmNews == null){
            return newsShowtype;
        }
        if(cmNews.getImageList() == null || cmNews.getImageList().size() == 0 || newsShowtype == 0){
            return 0;
        }else if(newsShowtype == 2){
            return cmNews.getImageList().size() > 2 ? 2 : 1; 
        }
        return newsShowtype;
    }

    @Override
    public String getNewsSource() {
        return cmNews.getSourceMedia();
    }

    @Override
    public String getContentId() {
        // Concatenating with an empty string turns the numeric article id into a string.
        return "" + cmNews.getArticleId();
    }

    @Override
    public String getLeft() {
        // The click count is multiplied as a long and turned into a string, so a count of 12 gives
        // "108".
        return cmNews.getClickCount() * 9L + "";
    }

    @Override
    public String getRight() {
        return "";
    }

    @Override
    public String getFlag() {
        return "";
    }

    /**
     * @return the enable
     */
    @Override
    public boolean isEnable() {
        return enable;
    }
    

}
