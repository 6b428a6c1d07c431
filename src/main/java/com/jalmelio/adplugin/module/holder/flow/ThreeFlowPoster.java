/*
 * Builds and fills a three-image feed card from a Module. refresh reads the module's label and
 * prime data, converts the data to a BaseBean and returns a container view whose single child is
 * the inflated card. The card is inflated and its views looked up only when the label's theme
 * differs from the previous one, which always happens on the first refresh. Otherwise the existing
 * views are reused and only their contents change. refreshView fills text, images and visibilities
 * in one of two styles chosen by newsType, then applies the colors loaded by switchTheme, and
 * clicks go to Utils.clickAd unless the ad type is "ttnative".
 */
package com.jalmelio.adplugin.module.holder.flow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class ThreeFlowPoster implements BasePoster, View.OnClickListener {

    /**
     * Container returned by refresh and getContentView; it is inflated once and keeps its identity
     * while its single child is swapped on each re-inflate.
     */
    ViewGroup rootView;

    /**
     * Current card layout; initPosterLayout replaces it on a theme change, and initView looks up
     * every view field below from it.
     */
    View mRoot;

    /**
     * The first image slot shows the bean's image URL; the second and third show the second and
     * third cover URLs.
     */
    RecyclingImageView image;
    RecyclingImageView image2;
    RecyclingImageView image3;
    RecyclingImageView mark;
    TextView title;
    TextView flag;
    TextView source;
    TextView desc;
    TextView desc2;
    View divider;
    Resources res;

    /**
     * Theme values loaded by switchTheme and applied at the end of every refreshView, so they stay
     * in force until the next re-inflate.
     */
    int titleColor;
    int descColor;
    int dividerColor;
    int newsflagColor;
    Drawable newsFlagDrawable;
    Drawable adFlagDrawable;

    /**
     * Set by refresh when the theme changed or no label was seen yet; initPosterLayout consumes it
     * and clears it.
     */
    boolean switchTheme = false;

    private Context mContext;
    private LabelData mLabel;
    /**
     * The bean shown last; onClick forwards it, and initView reads its ad type, so refresh sets it
     * before re-inflating.
     */
    private BaseBean currentAd;

    public ThreeFlowPoster(Context context) {
        this.mContext = context;
        // Inflated with no parent; whoever receives the view from refresh attaches it.
        rootView = (ViewGroup) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
        res = mContext.getApplicationContext().getResources();
    }

    private void showAdView() {
        if (mark != null) {
            mark.setVisibility(View.VISIBLE);
        }
    }

    private void hideAdView() {
        if (mark != null) {
            mark.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing until a refresh has stored the ad and inflated the card, then passes ad, card
     * view and label to Utils.clickAd.
     */
    @Override
    public void onClick(View v) {
        if (mContext == null || currentAd == null || mRoot == null) {
            return;
        }
        Utils.clickAd(mContext, currentAd, mRoot, mLabel);
    }

    /**
     * Loads theme colors and flag drawables for themes 2 and 3; theme 1 and any other value get
     * the transparent ones. Reads mLabel, so it must be set first.
     */
    private void switchTheme() {

        // Every branch uses the same news-flag color and red flag drawable; they differ in title,
        // desc and divider colors and in the ad flag drawable, where theme 3 reuses the
        // transparent one.
        switch (mLabel.getTheme()) {
            default:
            case 1:        //透明皮肤
                titleColor = res.getColor(R.color.m_title_trans_theme);
                descColor = res.getColor(R.color.m_desc_trans_theme);
                dividerColor = res.getColor(R.color.m_divider_trans_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;

            case 2:        //白色皮肤
                titleColor = res.getColor(R.color.n_title_white_theme);
                descColor = res.getColor(R.color.n_desc_white_theme);
                dividerColor = res.getColor(R.color.n_divider_white_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_white_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;

            case 3:        //夜间模式
                titleColor = res.getColor(R.color.n_title_night_theme);
                descColor = res.getColor(R.color.n_desc_night_theme);
                dividerColor = res.getColor(R.color.n_divider_night_theme);
                newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
                adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
                newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
                break;
        }

    }

    @Override
    public View refresh(Module module) throws Exception {
        // Compares the old and new theme values before mLabel is overwritten: a null mLabel forces
        // a re-inflate, and an unchanged theme keeps the current views.
        LabelData label = (LabelData) module.getLabel();
        if (mLabel == null || mLabel.theme != label.theme) {
            switchTheme = true;
        } else {
            switchTheme = false;
        }
        this.mLabel = label;
        BaseBean base = GreenUtils.green2base(module.getPrimeData());
        // Also set before initPosterLayout, because initView checks its ad type to decide on the
        // click listener.
        this.currentAd = base;

        // Re-inflates only when the flag was set above, which also reloads the theme colors
        // through initView.
        initPosterLayout(0);
        // The listener decision is repeated on every refresh because the views are reused when the
        // theme is unchanged; a "ttnative" card is made non-clickable instead.
        if (!"ttnative".equals(base.getAdtype())) {
            mRoot.setOnClickListener(this);
        } else {
            mRoot.setClickable(false);
        }
        // Runs after initPosterLayout so the view fields and colors belong to the current layout.
        refreshView(base);

        return rootView;
    }
    /**
     * Fills the current views from the bean. Each style resets the visibilities the other style
     * changes, because the same views are reused across refreshes with different news types.
     */
    private void refreshView(BaseBean bean){
        if (image != null) {
            image.setImageUrl(bean.getImgUrl());
        }
        // Needs at least three covers, and index 0 is not read. With fewer than three, the second
        // and third image views are not updated.
        if (bean.getCovers() != null && bean.getCovers().size() >= 3) {
            if (image2 != null && bean.getCovers().get(1) != null) {
                image2.setImageUrl(bean.getCovers().get(1));
            }
            if (image3 != null && bean.getCovers().get(2) != null) {
                image3.setImageUrl(bean.getCovers().get(2));
            }
        }

        // The bean's desc goes into the title view; in the ad style its title goes into desc.
        if (title != null) {
            title.setText(bean.getDesc());
        }
        // newsType 为 0、2、3 时按广告样式展示
        if (bean.getNewsType() == 0 || bean.getNewsType() == 2
                || bean.getNewsType() == 3) {
            showAdView();
            if(mark != null){
                mark.setImageUrl(bean.getAdMark());
            }
            if (desc != null) {
                desc.setText(bean.getTitle());
            }
            if (source != null) {
                source.setVisibility(View.GONE);
            }
            if (desc2 != null) {
                desc2.setVisibility(View.GONE);
            }
            // Ad style: the flag gets the fixed literal text, the ad flag drawable and the desc
            // color, and is hidden again for newsType 3.
            if (flag != null) {
                flag.setVisibility(View.VISIBLE);
                flag.setText("广告");
                flag.setBackgroundDrawable(adFlagDrawable);
                flag.setTextColor(descColor);

                if (bean.getNewsType() == 3) {
                    flag.setVisibility(View.GONE);
                }
            }
            // This check runs after the newsType check and decides flag and mark visibility last.
            // Commtype 3 hides both. Any other value shows both, except a flag hidden for
            // newsType 3.
            if (bean.commtype == 3) {
                flag.setVisibility(View.GONE);
                mark.setVisibility(View.GONE);
            } else {
                flag.setVisibility(bean.getNewsType() == 3 ? View.GONE : View.VISIBLE);
                mark.setVisibility(View.VISIBLE);
            }
        } else {
            // News style: the mark is hidden, the flag appears only for a non-empty flag string
            // with the news drawable and color, and desc and desc2 take the left and right strings
            // or empty text.
            hideAdView();
            if (flag != null && !TextUtils.isEmpty(bean.getFlag())) {
                flag.setVisibility(View.VISIBLE);
                flag.setText(bean.getFlag());
                flag.setBackgroundDrawable(newsFlagDrawable);
                flag.setTextColor(newsflagColor);
            } else if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            // An empty source hides the source view.
            if (source != null && !TextUtils.isEmpty(bean.getNewsSource())) {
                source.setText(bean.getNewsSource());
                source.setVisibility(View.VISIBLE);
            } else if (source != null) {
                source.setVisibility(View.GONE);
            }
            if (desc != null) {
                if (!TextUtils.isEmpty(bean.getLeft())) {
                    desc.setText(bean.getLeft());
                } else {
                    desc.setText("");
                }
            }
            // desc2 is made visible again because the ad style hides it.
            if (desc2 != null) {
                desc2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getRight())) {
                    desc2.setText(bean.getRight());
                } else {
                    desc2.setText("");
                }
            }
        }
        // Colors apply to both styles and are set after the contents, from the current theme's
        // values.
        if (title != null) {
            title.setTextColor(titleColor);
        }
        if (source != null) {
            source.setTextColor(descColor);
        }
        if (desc != null) {
            desc.setTextColor(descColor);
        }
        if (desc2 != null) {
            desc2.setTextColor(descColor);
        }
        if (divider != null) {
            divider.setBackgroundColor(dividerColor);
        }
    }

    /**
     * Looks up the views in mRoot, sizes the three images, sets the click listener and loads theme
     * colors; mRoot must be inflated and mLabel set before it runs.
     */
    @Override
    public void initView() throws Exception {
        image = (RecyclingImageView) mRoot.findViewById(R.id.poster_img);
        image2 = (RecyclingImageView) mRoot.findViewById(R.id.poster_img2);
        image3 = (RecyclingImageView) mRoot.findViewById(R.id.poster_img3);
        // Each image is a third of the system screen width after 22 dp of spacing, and 0.78 of
        // that high. For 1080 px at density 3 this gives (1080 - 66) / 3 = 338 px wide and 263 px
        // high. Only the height is written to the layout params.
        int width = (int)((Resources.getSystem().getDisplayMetrics().widthPixels - 22 * Resources.getSystem().getDisplayMetrics().density) / 3);
        int height = (int) (width * 0.78f);
        AdsUtils.eLog("greendimens","three flow width===>" + width + " height====>" + height,mContext);
        image.getLayoutParams().height = height;
        image2.getLayoutParams().height = height;
        image3.getLayoutParams().height = height;
        mark = (RecyclingImageView) mRoot.findViewById(R.id.poster_mark);
        title = (TextView) mRoot.findViewById(R.id.poster_title);
        flag = (TextView) mRoot.findViewById(R.id.poster_flag);
        source = (TextView) mRoot.findViewById(R.id.poster_source);
        desc = (TextView) mRoot.findViewById(R.id.poster_desc);
        desc2 = (TextView) mRoot.findViewById(R.id.poster_desc2);
        divider = mRoot.findViewById(R.id.poster_divider);

        // A null ad also gets the listener; onClick ignores clicks while currentAd is null.
        if (currentAd == null || !("ttnative".equals(currentAd.getAdtype()))) {
            mRoot.setOnClickListener(this);
        }
        mRoot.requestLayout();
        // Colors are loaded last, and this step reads mLabel, so initView cannot run before
        // refresh has stored a label.
        switchTheme();
    }

    /**
     * Inflates the same layout for every theme; themes differ only in the colors and drawables set
     * in code.
     */
    @Override
    public void initPosterLayout(int sourceid) throws Exception {
        // Clearing the flag first makes a second call without a theme change do nothing.
        if (switchTheme) {
            switchTheme = false;
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.n_flow_three_poster_white_theme, null);
            initView();
            // Removes the previous card so the container holds only the new one.
            if (rootView != null) {
                rootView.removeAllViews();
                rootView.addView(mRoot);
            }
        }
    }

    /**
     * Returns the container, not the card, matching what refresh returns.
     */
    @Override
    public View getContentView() {
        return rootView;
    }
}
