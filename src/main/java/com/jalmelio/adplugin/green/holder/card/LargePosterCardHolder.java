/*
 * Builds and fills a large-poster ad card view from a BaseBean, choosing its layout by the theme
 * held in Params. refresh stores the params and works out the poster height from the screen width
 * and ratio. It then inflates the layout once through initPosterLayout and initView, and hands the
 * bean to refreshView, which picks either the normal fill or the Dianshang fill with prices. The
 * views found in initView are kept in fields and reused by later refresh calls, so each fill sets
 * or hides every optional view itself. Any exception in refresh yields a blank View instead of the
 * card.
 */
package com.jalmelio.adplugin.green.holder.card;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LargePosterCardHolder implements Poster {
    View mRoot;
    RecyclingImageView largeAdIcon;
    RecyclingImageView largeAdPoster;
    TextView largeAdDsBtnDesc;
    TextView largeAdDesc;
    TextView largeAdTitle;
    TextView largeAdDisprice;
    TextView largeAdPrice;
    TextView largeAdpriceTitle;
    RelativeLayout largeAdTitleLayout;
    RelativeLayout largeAdShadowLayout;
    LinearLayout largeAdAppBtnDesc;
    RecyclingImageView largeMark;
    Context mContext;
    Params mParam;
    /**
     * Poster image height in pixels. refresh computes it before inflation, and initView reads it
     * when it sizes the poster view.
     */
    float largeImgHeight;

    public LargePosterCardHolder(Context context) {
        mContext = context;
    }

    @Override
    public View refresh(BaseBean ab, Params params, View.OnClickListener listener) {
        try {
            mParam = params;
            // The height uses the full system screen width minus 50 pixels, and a ratio under 0.1
            // (zero included) falls back to 1.9. Example: a width of 1080 with ratio 0 gives 1030
            // / 1.9 ≈ 542.1, which initView truncates to 542 pixels.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            float ratiowh = params.getRatiowh();
            if (ratiowh < 0.1f) {
                ratiowh = 1.9f;
            }
            largeImgHeight = (width - 50) / ratiowh;
            // Themes 12801 through 12804 and any unknown theme use the weather layout, 12805 uses
            // the booster layout and 12806 the charging layout. Only the first call inflates, so a
            // later call with another theme keeps the first layout.
            switch (mParam.getTheme()) {
                case 12801:
                    initPosterLayout(R.layout.p_weather_card_large_poster);
                    break;
                case 12802:
                    initPosterLayout(R.layout.p_weather_card_large_poster);
                    break;
                case 12803:
                    initPosterLayout(R.layout.p_weather_card_large_poster);
                    break;
                case 12804:
                    initPosterLayout(R.layout.p_weather_card_large_poster);
                    break;
                case 12805:
                    initPosterLayout(R.layout.p_booster_card_large_poster);
                    break;
                case 12806:
                    initPosterLayout(R.layout.p_charging_card_large_poster);
                    break;
                default:
                    initPosterLayout(R.layout.p_weather_card_large_poster);
                    break;
            }
            // mParam must be set before this call, because refreshView and its helpers read the
            // theme from it.
            refreshView(ab);
            // For ad type "ttnative" the root is returned without the click listener; every other
            // type gets the listener on the whole card.
            if ("ttnative".equals(ab.getAdtype())) {
                return mRoot;
            } else {
                mRoot.setOnClickListener(listener);
            }
            return mRoot;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller gets an empty View instead of the card.
        return new View(mContext);
    }

    @Override
    public void initPosterLayout(int id) throws Exception {
        // initView runs only here, so child views are looked up once per holder; the null parent
        // means no parent layout params are applied to the inflated root.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                    id, null);
            initView();
        }
    }

    @Override
    public void setTheme(int theme) {

    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    @Override
    public void initView() throws Exception {
        if (mRoot != null) {
            largeAdTitleLayout = (RelativeLayout) mRoot.findViewById(R.id.large_ad_title_layout);
            largeAdIcon = (RecyclingImageView) mRoot.findViewById(R.id.large_ad_icon);
            largeAdPoster = (RecyclingImageView) mRoot.findViewById(R.id.large_ad_img);
            largeAdDsBtnDesc = (TextView) mRoot.findViewById(R.id.ds_btn_desc);
            largeAdAppBtnDesc = (LinearLayout) mRoot.findViewById(R.id.app_btn_desc);
            largeAdShadowLayout = (RelativeLayout) mRoot.findViewById(R.id.large_poster_shadow);
            largeAdTitle = (TextView) mRoot.findViewById(R.id.large_ad_title);
            largeAdDisprice = (TextView) mRoot.findViewById(R.id.large_poster_price);
            largeAdpriceTitle = (TextView) mRoot.findViewById(R.id.large_poster_strike_desc_title);
            largeAdPrice = (TextView) mRoot.findViewById(R.id.large_poster_strike_desc);
            largeAdDesc = (TextView) mRoot.findViewById(R.id.large_ad_desc);
            largeMark = (RecyclingImageView) mRoot.findViewById(R.id.large_ad_mark);
            // The poster height is fixed here from the largeImgHeight of the first refresh, and
            // later refreshes do not resize it.
            largeAdPoster.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) largeImgHeight));
            // OR-ing the strike-through flag into the current flags keeps the paint's existing
            // flags.
            largeAdPrice.getPaint().setFlags(largeAdPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * The Dianshang fill is used only when the show type is "1" and the theme is not 12806; theme
     * 12806 always gets the normal fill.
     */
    public void refreshView(com.jalmelio.golden.frame.BaseBean entity) {
        if ("1".equals(entity.getShowType())) {
            if (mParam.getTheme() == 12806) {
                refreshNormalView(entity);
            } else {
                refreshDianshangView(entity);
            }
        } else {
            refreshNormalView(entity);
        }
        // Both fills end here, so the root is shown whatever visibility it had before.
        mRoot.setVisibility(View.VISIBLE);
    }

    public void refreshNormalView(com.jalmelio.golden.frame.BaseBean entity) {
        // The shadow is always hidden here. Under theme 12806 the title bar is always shown;
        // otherwise it needs an app entity with both an icon URL and a title, and then the app
        // button replaces the Dianshang button.
        largeAdShadowLayout.setVisibility(View.GONE);
        if (mParam.getTheme() == 12806) {
            largeAdTitleLayout.setVisibility(View.VISIBLE);
        } else {
            if (entity.isAPP() && !TextUtils.isEmpty(entity.getIconUrl()) && !TextUtils.isEmpty(entity.getTitle())) {
                largeAdTitleLayout.setVisibility(View.VISIBLE);
                largeAdDsBtnDesc.setVisibility(View.GONE);
                largeAdAppBtnDesc.setVisibility(View.VISIBLE);
            } else {
                largeAdTitleLayout.setVisibility(View.GONE);
            }
        }

        largeAdTitle.setText(entity.getTitle());
        largeAdDesc.setText(entity.getDesc());
        // An empty icon URL falls back to the poster image URL, so the icon slot still gets an
        // image.
        String icon = !TextUtils.isEmpty(entity.getIconUrl()) ? entity.getIconUrl() : entity.getImgUrl();
        largeAdIcon.setImageUrl(icon);

        String img = entity.getImgUrl();
        largeAdPoster.setImageUrl(img);

        // An empty mark hides the mark view, because the views are reused.
        if (!TextUtils.isEmpty(entity.getAdMark())) {
            largeMark.setVisibility(View.VISIBLE);
            largeMark.setImageUrl(entity.getAdMark());
        } else {
            largeMark.setVisibility(View.GONE);
        }
    }

    public void refreshDianshangView(com.jalmelio.golden.frame.BaseBean entity) {
        // The title bar, shadow and Dianshang button are shown and the app button is hidden; the
        // title bar is hidden again below if the title is empty.
        largeAdTitleLayout.setVisibility(View.VISIBLE);
        largeAdShadowLayout.setVisibility(View.VISIBLE);
        largeAdDsBtnDesc.setVisibility(View.VISIBLE);
        largeAdAppBtnDesc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(entity.getSellCount())) {
            String count = entity.getSellCount();
            try {
                if (count.length() > 4) {
                    int wcount = Integer.parseInt(entity.getSellCount());
                    float countf = wcount / (float) 10000;
                    BigDecimal big = new BigDecimal(countf);
                    count = big.setScale(1, RoundingMode.HALF_UP).toString() + "W";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Prices get a yen-sign prefix, and an empty price leaves that view's current text as it
        // was. Setting the struck-through price also sets its label text.
        if (!TextUtils.isEmpty(entity.getDisPrice())) {
            largeAdDisprice.setText("￥" + entity.getDisPrice());
        }
        if (!TextUtils.isEmpty(entity.getPrice())) {
            largeAdPrice.setText("￥" + entity.getPrice());
            largeAdpriceTitle.setText("原价:");
        }
        if (!TextUtils.isEmpty(entity.getTitle())) {
            largeAdTitle.setText(entity.getTitle());
        } else {
            largeAdTitleLayout.setVisibility(View.GONE);
        }
        largeAdDesc.setText(entity.getDesc());
        if (!TextUtils.isEmpty(entity.getTitle())) {
            largeAdIcon.setImageUrl(entity.getIconUrl());
        } else {
            largeAdTitleLayout.setVisibility(View.GONE);
        }

        // The poster image URL is set whether or not it is empty.
        String img = entity.getImgUrl();
        largeAdPoster.setImageUrl(img);

        if (!TextUtils.isEmpty(entity.getAdMark())) {
            largeMark.setVisibility(View.VISIBLE);
            largeMark.setImageUrl(entity.getAdMark());
        } else {
            largeMark.setVisibility(View.GONE);
        }
    }

}
