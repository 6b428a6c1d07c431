/*
 * Home-screen adapter that builds search-page rows from the type slots its parent assigns: history
 * rows through a HistoryHolder, one shared hot-word view, and feed rows that are either news
 * articles or poster ads, chosen by their type tag. News rows reuse recycled views through small
 * view holders tagged on the row. Tapping one opens the article in a browser with a network-type
 * flag and posts a click event. The first three article bindings are recorded in reportNews so
 * that a click can be logged with its rank among them. Other view types get the recycled view back
 * unchanged.
 */
package com.jalmelio.adplugin.widget.gbaidusb.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.newssdk.entity.Article;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.common.AdPluginCommand;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.holder.HistoryHolder;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.ArrayList;
import java.util.List;

public class GreenHomeAdapter extends DefaultAdapter<InfosBeans> {
    /**
     * Built once in the constructor and returned for every hot-word row; it stays null if the
     * build fails.
     */
    private View searchHotView;

    public GreenHomeAdapter(GreenSearchActivity activity, List<InfosBeans> datas) {
        super(activity, datas);
        try {
            // Throwable is caught as well, so an Error raised while building the plugin view also
            // leaves the adapter usable with a placeholder row.
            searchHotView = new AdPluginCommand().initNewGreenHotword(activity, new Params().setPlacekey("search_hotword"));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setDatas(List datas) {
        super.setDatas(datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView;

        int type = getItemViewType(position);

        if (type == 0) {
            // A new holder is built on each call, ignoring convertView, and stored in the
            // inherited holder field, which therefore refers to the last history row bound.
            holder = new HistoryHolder(mActivity, this);
            holder.setData(datas.get(position));
            contentView = holder.getContentView();
        } else if (type == 1) {
            if (searchHotView == null) {
                // A blank View stands in when the hot-word view could not be built, so the list
                // still gets a non-null row.
                contentView = new View(mActivity);
            } else {
                contentView = searchHotView;
            }
        }else if (type == 2) {
            InfosBeans infosBeans = datas.get(position);

            // 不支持的type_tag直接返回原视图
            String typetag = infosBeans.getType_tag();
            if (typetag == null || "".equals(typetag)) {
                // Returns the recycled view as is, or an empty view when there is nothing to
                // recycle.
                contentView = convertView != null ? convertView : new View(mActivity);
            } else if (typetag.equals("mx")) {
                // A missing article counts as zero images and so takes the plain layout.
                int size = infosBeans.getArticle() == null ? 0 : infosBeans.getArticle().getImageList().size();

                // Records article bindings only until three are held.
                if ( reportNews != null && infosBeans.getArticle() != null && reportNews.size()<3) {
                    reportNews.add(infosBeans.getArticle());
                    Log.i("search", "show num>>>" + reportNews.size());
                }
                // 0 images uses the plain layout. Any other count uses the single-cover layout
                // showing the first image.
                switch (size) {
                    case 0://无图
                        contentView = getNoImgArticleView(position, convertView, parent, infosBeans);

                        break;
                    case 1://一张图
                        contentView = getManyImgArticleView(position, convertView, parent, infosBeans);
                        break;
                    case 2://两张图
                        contentView = getManyImgArticleView(position, convertView, parent, infosBeans);
                        break;
                    case 3://三张图
                        contentView = getManyImgArticleView(position, convertView, parent, infosBeans);

                        break;
                    default:
                        contentView = getManyImgArticleView(position, convertView, parent, infosBeans);

                        break;
                }

            } else if (typetag.equals("small_poster") || typetag.equals("large_poster")) {
                try {
                    IGreenHolder holder_ad;
                    // The holder is reused only if the recycled view was made by an earlier poster
                    // row, which tags it below.
                    if (convertView != null && convertView.getTag() instanceof IGreenHolder) {
                        holder_ad = (IGreenHolder) convertView.getTag();
                    } else {
                        holder_ad = new AdPluginCommand().initGreenHolder(mActivity, new Params().setMode(12545).setTheme(12801));
                    }
                    // The ad data comes from the row's oneApp.gdt, and the tag tells the holder
                    // which poster size to render.
                    holder_ad.refreshHolder(infosBeans.oneApp.gdt, typetag);
                    convertView = (View) holder_ad.getHolderView();
                    convertView.setTag(holder_ad);
                    holder_ad.showAd();
                } catch (Exception e) {
                    e.printStackTrace();
                    convertView = new View(mActivity);

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    convertView = new View(mActivity);
                }
                // If building or refreshing the ad fails, an empty view is returned.
                contentView = convertView;
            } else {
                // Any other tag passes the recycled view through unchanged.
                contentView = convertView;
            }
        } else {
            // View types 3 to 9 are not built here; the recycled view is returned as it is.
            contentView = convertView;
        }

        return contentView;
    }

    /**
     * A recycled view is reused only if its tag is a NoImgArticleHolder, since the image layout
     * tags a different class. Otherwise the plain layout is inflated and its children are looked
     * up once. The holder goes into the shared noImgArticleHolder field, so that field names the
     * last bound row.
     */
    private View getNoImgArticleView(final int position, View convertView, ViewGroup viewGroup, final InfosBeans infosBean) {
        View view;
        if (convertView != null && convertView.getTag() instanceof NoImgArticleHolder) {
            noImgArticleHolder = (NoImgArticleHolder) convertView.getTag();
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.mx_holder_news_style0, null);
            convertView = view;
            noImgArticleHolder = new NoImgArticleHolder();
            noImgArticleHolder.mNewsContainer = view.findViewById(R.id.p_news_style0_container);
            noImgArticleHolder.mNewsReadCount = (TextView) view.findViewById(R.id.p_news_style0_count);
            noImgArticleHolder.mNewsTitle = (TextView) view.findViewById(R.id.p_news_style0__title);
            convertView.setTag(noImgArticleHolder);
        }
        Article article = infosBean.getArticle();
        // The listener is set on every bind, not just on inflate, so a recycled row clicks through
        // to its current article and position.
        noImgArticleHolder.mNewsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Article art = infosBean.getArticle();
                artClick(v, art, position);

            }
        });
        if (article != null) {
            noImgArticleHolder.mNewsTitle.setText(article.getTitle());
            // The count is multiplied in long arithmetic; for example, source "X" with a click
            // count of 20 shows "X  阅读量220".
            noImgArticleHolder.mNewsReadCount.setText(article.getSourceMedia() + "  阅读量" + article.getClickCount() * 11L);
        }
        return convertView;

    }

    /**
     * Same reuse rule as the no-image row, keyed on ManyImgArticleHolder. getView calls it only
     * when the article has at least one image, so get(0) below has an element.
     */
    private View getManyImgArticleView(final int position, View convertView, ViewGroup viewGroup, final InfosBeans infosBean) {
        View view;
        if (convertView != null && convertView.getTag() instanceof ManyImgArticleHolder) {
            manyImgArticleHolder = (ManyImgArticleHolder) convertView.getTag();
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.mx_holder_news_style1, null);
            convertView = view;
            manyImgArticleHolder = new ManyImgArticleHolder();
            manyImgArticleHolder.mNewsContainer = view.findViewById(R.id.p_news_style1_container);
            manyImgArticleHolder.mNewsReadCount = (TextView) view.findViewById(R.id.p_news_style1_count);
            manyImgArticleHolder.mNewsTitle = (TextView) view.findViewById(R.id.p_news_style1__title);
            manyImgArticleHolder.mRecyImg = (RecyclingImageView) view.findViewById(R.id.p_news_style1_cover1);
            convertView.setTag(manyImgArticleHolder);
        }
        Article article = infosBean.getArticle();

        manyImgArticleHolder.mNewsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Article art = infosBean.getArticle();
                artClick(view, art, position);
            }
        });
        if (article != null) {
            manyImgArticleHolder.mNewsTitle.setText(article.getTitle());
            manyImgArticleHolder.mNewsReadCount.setText(article.getSourceMedia() + "  阅读量" + article.getClickCount() * 11L);
            // Only the first image is shown, whatever the count.
            manyImgArticleHolder.mRecyImg.setImageUrl(article.getImageList().get(0));
        }
        return convertView;
    }

    private void artClick(View v, Article art, int position) {

        // The keyboard is hidden first, even when the article is null or there is no network.
        MxPluginUtils.hideInputMethod(mActivity,v);
        if (art != null) {
            boolean isHaveNet = MobileInfo.hasNetworkConnection(mActivity);
            boolean isWifi= MobileInfo.hasWifi(mActivity);
            String urlpath =null ;
            Log.d("url", "artClick url=" + art.getSourceUrl()+"&iswifi=1");
            if (isHaveNet) {
                if(isWifi){
                    // The flag is joined with '&', so the source URL is expected to already carry
                    // a query string. On Wi-Fi it ends in iswifi=1, otherwise in iswifi=0.
                    urlpath = art.getSourceUrl()+"&iswifi=1";
                }else{
                    urlpath = art.getSourceUrl()+"&iswifi=0";
                }
                Utils.openBrowserFromOutside(mActivity, urlpath, "search");
                // The click event is posted only after the browser is asked to open, and only when
                // a network is present.
                mActivity.poster.postClicked(mActivity, "s_click", "101030");
                if (reportNews!=null && reportNews.size()>0 && reportNews.contains(art)) {
                    // The logged rank is one-based: the first recorded article logs 1.
                    Log.i("search", "click num>>>" + (reportNews.indexOf(art) + 1));
                }
            } else {
                // With no connection only a toast is shown; no browser opens and no click is
                // posted.
                AdsUtils.eToast(mActivity, "网络好像断了...");
            }

        }
    }

    /**
     * Caches the plain news layout's child views so they are looked up once per inflated row.
     */
    private class NoImgArticleHolder {
        View mNewsContainer;
        TextView mNewsTitle;
        TextView mNewsReadCount;

    }
    public NoImgArticleHolder noImgArticleHolder;
    public ManyImgArticleHolder manyImgArticleHolder;

    /**
     * Same as NoImgArticleHolder plus the cover image view of the single-cover layout.
     */
    private class ManyImgArticleHolder {
        View mNewsContainer;
        TextView mNewsTitle;
        TextView mNewsReadCount;
        RecyclingImageView mRecyImg;

    }
    /**
     * Starts empty and never holds more than three articles, because getView adds only while the
     * size is below three.
     */
    private List<Article> reportNews = new ArrayList<>();

    @Override
    public void deleteHistory() {
        super.deleteHistory();
    }
}
