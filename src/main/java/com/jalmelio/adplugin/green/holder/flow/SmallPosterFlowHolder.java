/*
 * Builds and fills the small-image ad card for several feed screens, in the same way as the large
 * card. refresh stores the Params, inflates a theme-specific layout only on the first call, then
 * refreshView binds the bean and the root gets the click listener. A bean with show type "1" uses
 * the commerce block (title, discounted and original price, monthly sales), and any other bean
 * uses the plain title-and-description block; the two blocks are toggled so only one is visible.
 * setTheme swaps the tag images, the divider color and the text colors between the day and night
 * looks.
 */
package com.jalmelio.adplugin.green.holder.flow;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.AdApplication;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.adplugin.util.DeviceUtils;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class SmallPosterFlowHolder implements Poster {
    View mRoot;
    public ImageView smallposterTag,smallposterTagNormal;
    public RecyclingImageView smallImg;
    public RecyclingImageView smallMark;
    public TextView smalltitle, smallsellcount, smallprice, smalldisprice, smallpriceTitle;
    public TextView smallnormaltitle, smallnormaldesc;
    public RelativeLayout smallnormallayout, smalldslayout;
    public View smallCutOff;
    private LabelData mLabel;
    private Context mContext;
    GreenActionListener mListener;
    private Params mParam;

    public SmallPosterFlowHolder(Context context) {
        mContext = context;
    }

    @Override
    public View refresh(BaseBean data, Params params, View.OnClickListener listener) throws Exception {
        mParam = params;
        // There is no case for 12804, so that theme falls back to the search layout like any
        // unknown value.
        switch (mParam.getTheme()){
            case 12801:
                initPosterLayout(R.layout.p_search_flow_small_poster);
                break;

            case 12802:
                initPosterLayout(R.layout.p_browser_flow_small_poster);
                break;

            case 12805:
                initPosterLayout(R.layout.p_booster_flow_small_poster);
                break;
            case 12809:
                initPosterLayout(R.layout.p_side_of_screen_small_poster);
                break;
            default:
                initPosterLayout(R.layout.p_search_flow_small_poster);
                break;
        }
        refreshView(data);
        mRoot.setOnClickListener(listener);
        return mRoot;
    }

    @Override
    public void initView() {
        // With no root yet, nothing is looked up and the view fields stay null.
        if (null != mRoot) {
            smallImg = (RecyclingImageView) mRoot.findViewById(R.id.small_poster_img);
            smalltitle = (TextView) mRoot.findViewById(R.id.small_poster_title);
            smalldisprice = (TextView) mRoot.findViewById(R.id.small_poster_desc);
            smallprice = (TextView) mRoot.findViewById(R.id.small_poster_price);
            smallpriceTitle = (TextView) mRoot.findViewById(R.id.small_poster_price_title);
            smallsellcount = (TextView) mRoot.findViewById(R.id.small_poster_count);

            smalldslayout = (RelativeLayout) mRoot.findViewById(R.id.small_poster_ds_desc_layout);
            smallnormallayout = (RelativeLayout) mRoot.findViewById(R.id.small_poster_normal_desc_layout);

            smallnormaltitle = (TextView) mRoot.findViewById(R.id.small_poster_normal_title);
            smallnormaldesc = (TextView) mRoot.findViewById(R.id.small_poster_normal_desc);

            smallposterTag = (ImageView) mRoot.findViewById(R.id.small_poster_tag);
            smallposterTagNormal = (ImageView)mRoot.findViewById(R.id.small_poster_normal_ad);

            smallCutOff = mRoot.findViewById(R.id.small_ad_line);
            smallMark = (RecyclingImageView)mRoot.findViewById(R.id.small_ad_mark);
            // Adding the strike-through flag to the existing ones draws the original price crossed
            // out.
            smallprice.getPaint().setFlags(smallprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void initPosterLayout(int source) {
        // Only the first call inflates; the layout chosen then is reused for every later refresh,
        // whatever theme is passed.
        if(mRoot == null) {
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(source, null);
            // Views must be cached before setTheme runs, since it writes to them.
            initView();
            // 13313: night scene
            if(mParam.getScene()==13313) {
                setTheme(13313);
            }
        }
    }

    private void refreshView(BaseBean baseBean) {

        // Only the side-of-screen theme 12809 resizes the image; other layouts keep the size from
        // their XML.
        if (mParam.getTheme() == 12809) {
            setImageParam();
        }

        smallImg.setImageUrl(baseBean.getImgUrl());

        // The constant is compared first, so a null show type selects the plain view instead of
        // throwing.
        if ("1".equals(baseBean.getShowType())) {
            showDianShangView(baseBean);
        } else {
            showNormalView(baseBean);
        }
        // The mark view is hidden when the bean has no mark, so a reused card drops an earlier
        // mark.
        if(!TextUtils.isEmpty(baseBean.getAdMark())){
            smallMark.setImageUrl(baseBean.getAdMark());
            smallMark.setVisibility(View.VISIBLE);
        }else {
            smallMark.setVisibility(View.GONE);
        }
    }

    private void showDianShangView(BaseBean baseBean) {
        // Hiding the plain block and showing the commerce block keeps the two from overlapping
        // when a reused card switches type.
        smallnormallayout.setVisibility(View.GONE);
        smalldslayout.setVisibility(View.VISIBLE);
        smalltitle.setText(baseBean.getTitle());
        smallsellcount.setVisibility(View.VISIBLE);
        smalldisprice.setVisibility(View.VISIBLE);

        // Price and sales fields are written only when non-empty; an empty one leaves the text
        // already in the view.
        if (!TextUtils.isEmpty(baseBean.getDisPrice())) {
            smalldisprice.setText("￥" + baseBean.getDisPrice());
        }
        if (!TextUtils.isEmpty(baseBean.getSellCount())) {
            smallsellcount.setText("月销" + baseBean.getSellCount() + "件");
        }
        if (!TextUtils.isEmpty(baseBean.getPrice())) {
            smallprice.setText("￥" + baseBean.getPrice());
            smallpriceTitle.setText("原价:");
        }
    }

    private void showNormalView(BaseBean baseBean) {
        smallnormallayout.setVisibility(View.VISIBLE);
        smalldslayout.setVisibility(View.GONE);
        smallnormaltitle.setText(baseBean.getTitle());
        smallnormaldesc.setText(baseBean.getDesc());
    }

    /*
     * 设置主题 夜间模式还是白日模式
     */
    @Override
    public void setTheme(int theme) {
        // Any value other than 13313 applies the day look; the night look uses one text color for
        // every text view.
        if (theme != 13313) {
            smallposterTag.setImageResource(R.drawable.m_bd_browser_ad_ad);
            smallposterTagNormal.setImageResource(R.drawable.m_bd_browser_ad_ad);

            smallCutOff.setBackgroundResource(R.color.m_module_click_bg_white_theme);
            smallnormaldesc.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_title_text));
            smalldisprice.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_title_text));
            smallnormaltitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_source_text));
            smallpriceTitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_source_text));
            smallprice.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_source_text));
            smallsellcount.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_source_text));
        } else {
            smallposterTag.setImageResource(R.drawable.m_bd_browser_ad);
            smallposterTagNormal.setImageResource(R.drawable.m_bd_browser_ad);
            smallCutOff.setBackgroundResource(R.color.selected_item_bkg_nig_color);

            smallnormaldesc.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            smalldisprice.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            smallnormaltitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            smallpriceTitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            smallprice.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            smallsellcount.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
        }
    }

    @Override
    public View getContentView() {
        // Returns null until the first refresh has inflated the layout.
        return mRoot;
    }

    /**
     * Sizes the image from the smaller of the screen width and height, so the result is the same
     * whichever value is larger.
     */
    private void setImageParam() {
        int width;
        DeviceUtils.ensureScreenSize(mContext);
        if (DeviceUtils.getScreenWidth() > DeviceUtils.getScreenHeight()) {
            width = DeviceUtils.getScreenHeight();
        } else {
            width = DeviceUtils.getScreenWidth();
        }

        // The image width is 39% of the shorter side and its height 71% of that width, each
        // truncated: on a 1080 x 1920 screen, 1080 * 0.39 = 421.2 gives 421 and 421 * 0.71 =
        // 298.91 gives 298.
        int parentw = (int) ((double) width * 0.39);
        int parenth = (int) ((double) parentw * 0.71);
        // New params carry only width and height, replacing any margins or gravity the image had
        // in its XML layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(parentw, parenth);
        smallImg.setLayoutParams(params);
    }
}
