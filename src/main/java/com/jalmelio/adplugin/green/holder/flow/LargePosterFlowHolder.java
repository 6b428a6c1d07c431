/*
 * Builds and fills the large-image ad card used in several feed screens. refresh is the entry
 * point: it stores the Params, derives the image height from the screen width and the aspect
 * ratio, and inflates a theme-specific layout on the first call only. It then binds the bean
 * through refreshView and attaches the click listener to the root. Params must be stored before
 * inflation because initPosterLayout reads the scene to decide on night styling, and mParam is
 * assigned only in refresh.
 */
package com.jalmelio.adplugin.green.holder.flow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.AdApplication;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class LargePosterFlowHolder implements Poster {
    View mRoot;

    public RelativeLayout largePosterLayout, largeshadowLayout;
    public ImageView largeposterTag;
    public RecyclingImageView largeImg;
    public TextView largedesc, largetitle, largeprice, largepriceTitle, largedisprice;
    public RecyclingImageView largeMark;

    GreenActionListener mListener;

    public float largeImgHeight, ratioWH;

    private Context mContext;
    private Params mParam;


    public LargePosterFlowHolder(Context context) {
        mContext = context;

    }

    public LargePosterFlowHolder(Context context, Params sceneParam) {
        mContext = context;

    }

    @Override
    public void initPosterLayout(int source) {
        // Inflation and view lookup happen once per holder; a different layout id passed on a
        // later call is ignored.
        if (mRoot == null) {
            // Inflating with a null parent returns the layout's own root without applying its XML
            // layout params from a container.
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(source, null);
            initView();
            // 13313: night scene
            if (mParam.getScene() == 13313) {
                setTheme(13313);
            }
        }
    }

    @Override
    public View refresh(BaseBean data, Params params, View.OnClickListener listener) throws Exception {
        mParam = params;
        // The width comes from the system display metrics rather than from mContext, in raw
        // pixels.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float ratio = mParam.getRatiowh();
        // A ratio below 0.1, including an unset zero, falls back to 1.9, which also keeps the
        // division below from producing an oversized or infinite height.
        if(ratio<0.1){
            ratio = 1.9f;
        }
        // For example, a 1080-pixel-wide screen with the 1.9 fallback gives (1080 - 50) / 1.9 ≈
        // 542.1, which refreshView truncates to 542 pixels.
        largeImgHeight = (screenWidth-50) /ratio;
        switch (mParam.getTheme()) {
            case 12801:
                initPosterLayout(R.layout.p_search_flow_large_poster);
                break;

            case 12802:
                initPosterLayout(R.layout.p_browser_flow_large_poster);
                break;

            case 12804:
                initPosterLayout(R.layout.p_manager_flow_large_poster);
                break;
            case 12805:
                initPosterLayout(R.layout.p_booster_flow_large_poster);
                break;
            case 12809:
                initPosterLayout(R.layout.p_side_of_screen_large_poster);
                break;
            default:
                initPosterLayout(R.layout.p_search_flow_large_poster);
                break;
        }
        refreshView(data);
        mRoot.setOnClickListener(listener);
        return mRoot;
    }

    @Override
    public void initView() {
        if (null != mRoot) {
            largePosterLayout = (RelativeLayout) mRoot.findViewById(R.id.large_poster);
            largeImg = (RecyclingImageView) mRoot.findViewById(R.id.large_poster_img);
            largetitle = (TextView) mRoot.findViewById(R.id.large_poster_title);
            largedesc = (TextView) mRoot.findViewById(R.id.large_poster_desc);
            largedisprice = (TextView) mRoot.findViewById(R.id.large_poster_price);
            largeprice = (TextView) mRoot.findViewById(R.id.large_poster_strike_desc);
            largepriceTitle = (TextView) mRoot.findViewById(R.id.large_poster_strike_desc_title);
            largeshadowLayout = (RelativeLayout) mRoot.findViewById(R.id.large_poster_shadow);
            largeposterTag = (ImageView) mRoot.findViewById(R.id.large_poster_tag);
            // OR-ing the strike-through flag keeps the paint's existing flags, so the original
            // price is drawn crossed out.
            largeprice.getPaint().setFlags(largeprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            largeMark =(RecyclingImageView)mRoot.findViewById(R.id.large_ad_mark);
        }
    }

    private void refreshView(BaseBean baseBean) {
        largePosterLayout.setVisibility(View.VISIBLE);
        largePosterLayout.setTag(baseBean);
        // The image always fills the parent width and takes the height computed in refresh, cast
        // down to whole pixels.
        largeImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (largeImgHeight)));
        largeImg.setImageUrl(baseBean.getImgUrl());
        // Show type "1" selects the commerce view with prices and sales; any other value,
        // including null, selects the plain title-and-description view.
        if ("1".equals(baseBean.getShowType())) {
            showDianShangView(baseBean);
        } else {
            showNormalView(baseBean);
        }
        if(!TextUtils.isEmpty(baseBean.getAdMark())){
            largeMark.setImageUrl(baseBean.getAdMark());
            largeMark.setVisibility(View.VISIBLE);
        }else {
            largeMark.setVisibility(View.GONE);
        }
    }

    private void showDianShangView(BaseBean baseBean) {
        largeshadowLayout.setVisibility(View.VISIBLE);
        // Theme 12804 keeps whatever title the layout already has.
        if(mParam.getTheme()!=12804) {
            largetitle.setText(baseBean.getTitle());
        }

        // Each commerce field is written only when non-empty; an empty field leaves the text the
        // view already shows.
        if (!TextUtils.isEmpty(baseBean.getSellCount())) {
            largedesc.setText("月销" + baseBean.getSellCount() + "件");
        }
        if (!TextUtils.isEmpty(baseBean.getDisPrice())) {
            largedisprice.setText("￥" + baseBean.getDisPrice());
        }
        if (!TextUtils.isEmpty(baseBean.getPrice())) {
            largeprice.setText("￥" + baseBean.getPrice());
            largepriceTitle.setText("原价:");
        }

    }

    private void showNormalView(BaseBean baseBean) {
        largeshadowLayout.setVisibility(View.GONE);
        if(mParam.getTheme()!=12804) {
            largetitle.setText(baseBean.getTitle());
        }
        largedesc.setText(baseBean.getDesc());
    }

    @Override
    public void setTheme(int theme) {
        // Any theme other than 13313 gets the day drawables and colors.
        if (theme != 13313) {
            largePosterLayout.setBackgroundResource(R.drawable.m_module_bg_selector_white_theme);
            largeposterTag.setImageResource(R.drawable.m_bd_browser_ad_ad);
            largedesc.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_title_text));
            largetitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.jalmelio_news_source_text));
        } else {
            largePosterLayout.setBackgroundResource(R.drawable.br_home_night_press);
            largeposterTag.setImageResource(R.drawable.m_bd_browser_ad);
            largedesc.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
            largetitle.setTextColor(AdApplication.getInstance().getResources().getColor(R.color.browser_night_text));
        }
    }

    @Override
    public View getContentView() {
        // Returns null until the first refresh has inflated the layout.
        return mRoot;
    }

}
