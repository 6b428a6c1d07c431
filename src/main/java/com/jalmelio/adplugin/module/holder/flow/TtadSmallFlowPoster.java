/*
 * Builds and fills a feed card with one small image sized from the screen width, from a Module's
 * label and prime data. refresh decides whether the theme changed and converts the prime data to a
 * BaseBean. It re-inflates the card only on a theme change or the first call, and fills it in
 * refreshView. Each re-inflate loads theme colors and flag drawables in switchTheme, and every
 * fill reapplies them after the contents. The returned view is a fixed container whose one child
 * is the current card, and the class sets no click listener itself.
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
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class TtadSmallFlowPoster implements BasePoster {

    /**
     * Fixed container handed out by refresh and getContentView; only its child changes.
     */
    ViewGroup rootView;

    /**
     * Current card; every view field below is looked up from it in initView.
     */
    View mRoot;

    /**
     * Shows the bean's image URL and is sized in initView in both dimensions.
     */
    RecyclingImageView image;
    RecyclingImageView mark;
    TextView title;
    TextView flag;
    TextView source;
    TextView desc;
    TextView desc2;
    View divider;
    Resources res;

    /**
     * Set per theme by switchTheme when the card is inflated and applied at the end of each
     * refreshView.
     */
    int titleColor;
    int descColor;
    int dividerColor;
    int newsflagColor;
    Drawable newsFlagDrawable;
    Drawable adFlagDrawable;

    /**
     * Raised by refresh on a theme change or the first call, and lowered by initPosterLayout when
     * it re-inflates.
     */
    boolean switchTheme = false;

    private Context mContext;
    private LabelData mLabel;
    /**
     * Bean from the latest refresh; it is stored but not read elsewhere in this class.
     */
    private BaseBean currentAd;

    public TtadSmallFlowPoster(Context context) {
        this.mContext = context;
        // Inflated without a parent; the caller attaches the returned container.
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
     * Themes 2 and 3 have their own colors and drawables; theme 1 and any other value get the
     * transparent ones. Requires mLabel to be set.
     */
    private void switchTheme() {

        // All branches share the news-flag color and red flag drawable; themes 1 and 3 also share
        // the transparent ad flag drawable.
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
        // The theme is compared before mLabel is replaced; with no earlier label, the card is
        // always inflated.
        LabelData label = (LabelData) module.getLabel();
        if (mLabel == null || mLabel.theme != label.theme) {
            switchTheme = true;
        } else {
            switchTheme = false;
        }
        this.mLabel = label;

        // Converted bean that drives all text, images and visibilities in refreshView.
        BaseBean base = GreenUtils.green2base(module.getPrimeData());
        this.currentAd = base;

        // Skipped work when the theme is unchanged: the card and colors from the last inflate are
        // kept.
        initPosterLayout(0);
        // Depends on initPosterLayout having set the view fields at least once.
        refreshView(base);
        return rootView;
    }

    /**
     * Fills the reused views from the bean. Both styles reset the visibilities the other one
     * changes, since one card instance can show ad and news beans in turn.
     */
    private void refreshView(BaseBean bean) {
        if (image != null) {
            image.setImageUrl(bean.getImgUrl());
        }
        // The bean's desc fills the title view; the ad style puts the bean's title in desc.
        if (title != null) {
            title.setText(bean.getDesc());
        }
        // newsType 为 0、2、3 时按广告样式展示
        if (bean.getNewsType() == 0 || bean.getNewsType() == 2
                || bean.getNewsType() == 3) {
            showAdView();
            if (mark != null) {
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
            // Ad style: the fixed literal flag text gets the ad drawable and desc color, then is
            // hidden for newsType 3.
            if (flag != null) {
                flag.setVisibility(View.VISIBLE);
                flag.setText("广告");
                flag.setBackgroundDrawable(adFlagDrawable);
                flag.setTextColor(descColor);

                if (bean.getNewsType() == 3) {
                    flag.setVisibility(View.GONE);
                }
            }
            // Decides flag and mark visibility after the newsType check. Commtype 3 hides both;
            // otherwise both are shown, except the flag hidden for newsType 3.
            if (bean.commtype == 3) {
                flag.setVisibility(View.GONE);
                mark.setVisibility(View.GONE);
            } else {
                flag.setVisibility(bean.getNewsType() == 3 ? View.GONE : View.VISIBLE);
                mark.setVisibility(View.VISIBLE);
            }
        } else {
            // News style: the mark is hidden, the flag is shown only for a non-empty flag string,
            // and desc and desc2 take the left and right strings or empty text.
            hideAdView();
            if (flag != null && !TextUtils.isEmpty(bean.getFlag())) {
                flag.setVisibility(View.VISIBLE);
                flag.setText(bean.getFlag());
                flag.setBackgroundDrawable(newsFlagDrawable);
                flag.setTextColor(newsflagColor);
            } else if (flag != null) {
                flag.setVisibility(View.GONE);
            }
            // With an empty source it is hidden.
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
            // Made visible because the ad style hides it.
            if (desc2 != null) {
                desc2.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getRight())) {
                    desc2.setText(bean.getRight());
                } else {
                    desc2.setText("");
                }
            }
        }
        // The current theme's colors are applied in both styles after the contents are set.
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
     * Runs right after inflation: finds the views, sizes the image and loads colors; mLabel must
     * be set.
     */
    @Override
    public void initView() throws Exception {
        image = (RecyclingImageView) mRoot.findViewById(R.id.poster_img);

        // The image is 39% of the system screen width, and 71% of that high. For 1080 px this
        // gives (int) 421.2 = 421 wide and (int) 298.91 = 298 high.
        int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels * 0.39f);
        int height = (int) (width * 0.71f);
        // Both dimensions are written here, unlike the large and three-image cards, which set only
        // the height.
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = height;
        AdsUtils.eLog("greendimens","small flow width===>" + image.getLayoutParams().width + " height====>" + height,mContext);
        mark = (RecyclingImageView) mRoot.findViewById(R.id.poster_mark);
        title = (TextView) mRoot.findViewById(R.id.poster_title);
        flag = (TextView) mRoot.findViewById(R.id.poster_flag);
        source = (TextView) mRoot.findViewById(R.id.poster_source);
        desc = (TextView) mRoot.findViewById(R.id.poster_desc);
        desc2 = (TextView) mRoot.findViewById(R.id.poster_desc2);
        divider = mRoot.findViewById(R.id.poster_divider);

        mRoot.requestLayout();
        // Loads the colors last and reads mLabel, so a label must already be stored by refresh.
        switchTheme();

    }

    /**
     * One layout for every theme; the themes differ only through values set in code.
     */
    @Override
    public void initPosterLayout(int sourceid) throws Exception {
        // Clearing the flag first makes further calls with no theme change do nothing.
        if (switchTheme) {
            switchTheme = false;
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.n_flow_small_poster_white_theme, null);
            initView();
            // The old card is removed first, so the container holds only the new one.
            if (rootView != null) {
                rootView.removeAllViews();
                rootView.addView(mRoot);
            }
        }
    }

    /**
     * Returns the container, the same object refresh returns.
     */
    @Override
    public View getContentView() {
        return rootView;
    }
}
