/*
 * Mixes ad items into lists of news articles for a widget feed. setAds stores the raw app ads and
 * builds adData through formatAds, which tags each slot as a small or large poster using
 * orgnizeAdData. setRules parses placement rules of the form "N1:N2:N3". injectAds walks each
 * batch of articles, counting them in newsCounter across calls, and adds the next adData item
 * before an article whose count lands on a slot. When adData runs out, formatAds appends another
 * round. If a batch went out before any ads arrived, setAds calls the listener so the caller can
 * refresh.
 */
package com.jalmelio.adplugin.widget.gbaidusb.helper;

import android.content.Context;
import android.util.Log;

import com.cmcm.newssdk.entity.Article;
import com.jalmelio.adplugin.widget.beans.G_A_AppItemInfo;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;

import java.util.ArrayList;

public class WidgetAdHelper {
    ArrayList<G_A_AppItemInfo> ads;
    ArrayList<InfosBeans> adData;
    Context mContext;
    /**
     * Next position in adData to hand out; it keeps growing across batches.
     */
    int adIndex=0;
    public int N1,N2,N3,newsCounter=0;
    /**
     * Number of refill rounds; formatAds treats 0 as a rebuild from scratch.
     */
    int formatIndex=0;
    boolean isFirstLoadAd=true;

    public WidgetAdHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void fetchAds() {
    }

    public ArrayList<InfosBeans> injectAds(InfosBeans news) {
        String type = news.type;
        ArrayList<InfosBeans> infolist=new ArrayList<>();
        ArrayList<Article> articles = news.lbArt;
        try {
            if(ads!=null&&ads.size()>=1){

                for (Article art : articles) {
                    InfosBeans infoNew = new InfosBeans();

                    if (null != adData && adData.size() > 0) {
                        if(N2 > 0){
                            // Once any article has been counted, an N1 of -1 becomes 0 for good,
                            // so the slot arithmetic below has a base.
                            if(N1==-1&&newsCounter!=0){
                                N1=0;
                            }
                            if(N1!=-1&&N3!=-1){
                                // An ad goes in when the counter equals N1 or is N1 plus a
                                // multiple of N2. With N1=3 and N2=7, ads come before the articles
                                // counted 3, 10, 17 and so on.
                                if(newsCounter == N1|| (newsCounter > N1 && (((newsCounter - N1) % ((N3+1) * N2) == 0 )||(newsCounter - N1) % N2 == 0))){
                                    // When the index passes the end, formatAds appends another
                                    // copy of the ads, so adData grows by ads.size() each time.
                                    if(adIndex > adData.size() - 1){
                                        formatIndex ++;
                                        formatAds(formatIndex);
                                    }
                                    infolist.add(adData.get(adIndex));
                                    adIndex ++;
                                }
                            }else if(N3==-1){
                                if(newsCounter == N1|| (newsCounter > N1 && (newsCounter - N1) % N2 == 0)){
                                    if(adIndex > adData.size() - 1){
                                        formatIndex ++;
                                        formatAds(formatIndex);
                                    }
                                    infolist.add(adData.get(adIndex));
                                    adIndex ++;
                                }
                            }
                        }else{
                            // With N2 of 0 or less, only one ad is placed, at the top, and only
                            // while adIndex is still 0.
                            if (adIndex == 0) {
                                infolist.add(adData.get(0));
                                adIndex++;
                            }
                        }

                        infoNew.setArticle(art);
                        infoNew.type = type;
                        infoNew.setType_tag("mx");
                        infolist.add(infoNew);
                        newsCounter ++;
                    }
                }

            }else {
                // Marks that news was shown without ads, so a later setAds triggers refreshAd.
                isFirstLoadAd=false;
                //无广告
                for (Article art : articles) {
                    InfosBeans infoNew = new InfosBeans();

                    infoNew.setArticle(art);
                    infoNew.type = type;
                    infoNew.setType_tag("mx");
                    infolist.add(infoNew);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infolist;
    }

    public void setRules(String rules) {
        if (!(rules == null || "".equals(rules))) {
            // Input of more than three parts is ignored, and empty parts keep their previous
            // values. Any part that is not a number resets all three rules to 3, 7, -1. For
            // example, "2:5:1" gives N1=2, N2=5, N3=1.
            String str_num[] =rules.split(":");
            if (str_num.length <= 3) {
                try {
                    if (str_num.length > 0 && str_num[0] != null && !"".equals(str_num[0])) {
                        N1 = Integer.parseInt(rules.split(":")[0]);
                    }
                    if (str_num.length > 1 && str_num[1] != null && !"".equals(str_num[1])) {
                        N2 = Integer.parseInt(rules.split(":")[1]);
                    }
                    if (str_num.length > 2 && str_num[2] != null && !"".equals(str_num[2])) {
                        N3 = Integer.parseInt(rules.split(":")[2]);
                    }
                } catch (Exception e) {
                    N1 = 3;
                    N2 = 7;
                    N3 = -1;
                }
            }
        }
        // Rebuilds adData so that the poster tags follow the new rules.
        if(this.ads!=null&&this.ads.size()>0){
            formatAds(0);
        }
    }

    private void formatAds(int formatIndex) {
        if(this.ads==null||this.ads.size()<1){
            return;
        }
        if(formatIndex==0){
            if (adData == null) {
                adData = new ArrayList<>();
            }
            adData.clear();
        }
        // With N2 of 0, adData holds a single large poster made from the first ad.
        if (N2 == 0) {
            if (adData.size() < 1) {
                InfosBeans item = new InfosBeans();
                item.setType_tag("large_poster");
                item.oneApp = this.ads.get(0);
                adData.add(item);
            }
        } else {
            for (G_A_AppItemInfo ref : this.ads) {
                InfosBeans item = new InfosBeans();
                item.oneApp = ref;
                // The position passed is the size of all of adData, so each refill round continues
                // the tagging pattern instead of restarting it.
                switch (orgnizeAdData(adData.size())) {
                    case 0:
                        item.setType_tag("small_poster");
                        break;
                    case 1:
                        item.setType_tag("large_poster");
                        break;
                    default:
                        item.setType_tag("small_poster");
                }
                item.type = "news";
                adData.add(item);
            }
        }
    }

    /**
     * Returns 1 for a large poster and 0 for a small one.
     */
    private int orgnizeAdData(int position) {
        int flag;
        // The first slot is large only when a leading ad position is set (N1 >= 0).
        if (position == 0) {
            if (N1 >= 0) {
                flag = 1;
            } else {
                flag = 0;
            }
        } else if (N2 != 0) {
            if (N3 >= 0) {
                if (N3 == 0) {
                    flag = 1;
                } else {
                    // dd is a multiple of N3+1 exactly when position is. With N3=2, positions 3,
                    // 6, 9 are large.
                    int dd = N3 + 1 + position;
                    flag = dd % (N3 + 1) == 0 ? 1 : 0;
                }
            } else {
                flag = 0;
            }
        } else {
            flag = 0;
        }

        return flag;
    }

    public ArrayList<G_A_AppItemInfo> getAds() {
        return ads;
    }

    public void setAds(ArrayList<G_A_AppItemInfo> ads) {
        Log.e("search","set ad ----->" + ads) ;
        this.ads = ads;
        // Rebuilds adData from scratch with the current rules each time the ads are replaced.
        formatAds(0);
        if(!isFirstLoadAd&&onAdFirstLoadListener!=null){
            onAdFirstLoadListener.refreshAd();
        }
    }
    private OnAdFirstLoadListener onAdFirstLoadListener;
    public void setOnAdFirstLoadListener(OnAdFirstLoadListener l){
        this.onAdFirstLoadListener=l;
    }
    public interface OnAdFirstLoadListener{
        void refreshAd();
    }
}
