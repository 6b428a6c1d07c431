/*
 * Large ad card with an optional icon-and-title row, a poster image, a description, a mark and an
 * ad tag, shown in one of three themed layouts. refresh computes the poster height, picks the
 * layout by the label's theme and binds the ad. initView runs on the first inflate; it looks up
 * the views, sizes the poster and makes the card root clickable. The layout is inflated only on
 * the first refresh, so a later change of theme keeps the first layout. Taps on the card go to
 * Utils.clickAd with the latest ad and label.
 */
package com.jalmelio.adplugin.module.holder.card;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class LargeCardHolder implements BasePoster , View.OnClickListener{

    private Context mContext;
    public LargeCardHolder(Context context) {
        this.mContext=context;

    }

    private LabelData mLabel;
    private BaseBean currentAd;

    private View mRoot;

    private RecyclingImageView largeAdIcon,largeAdPoster,largeMark;
    private TextView largeAdTitle,largeAdDesc;
    private RelativeLayout largeAdTitleLayout;
    private ImageView adTag;
    /**
     * Codes returned by getShowType: the show type string "1" maps to 0 here and "0" maps to 1.
     */
    private final int NORMALSHOWTYPE=1;
    private final int DIANSHANGSHOWTYPE=0;

    private LinearLayout cardRootView;
    /**
     * Poster height in pixels. refresh sets it before the first inflate so that initView can use
     * it.
     */
    float largeImgHeight;

    @Override
    public View refresh( Module mod) throws Exception {
        mLabel = (LabelData) mod.getLabel();

        currentAd = GreenUtils.green2base(mod.getPrimeData());

        // Half of the screen width less 20 dp, e.g. (1080 - 20*3) / 2 = 510 px at density 3.
        largeImgHeight = ((float)Resources.getSystem().getDisplayMetrics().widthPixels - Resources.getSystem().getDisplayMetrics().density*20) / 2f;
        // Themes 1, 2 and 3 pick the trans, white and night layouts, and any other theme uses the
        // trans one. The choice takes effect only on the first call.
        switch (mLabel.getTheme()) {
            case 1:
                initPosterLayout(R.layout.m_card_large_poster_trans_theme);
                break;
            case 2:
                initPosterLayout(R.layout.m_card_large_poster_white_theme);
                break;
            case 3:
                initPosterLayout(R.layout.m_card_large_poster_night_theme);
                break;
            default:
                initPosterLayout(R.layout.m_card_large_poster_trans_theme);
                break;
        }

        refreshView(currentAd);

        return mRoot;
    }

    private void refreshView(BaseBean currentAd) {

        // Only a show type of "1" (shop) reaches refreshDianShangView, which sets nothing. Every
        // other value, null included, goes to refreshNormalView.
        int useType = getShowType(currentAd.getShowType());
        switch (useType) {
            case NORMALSHOWTYPE:
                refreshNormalView(currentAd);
                break;
            case DIANSHANGSHOWTYPE:
                refreshDianShangView(currentAd);
                break;
        }

    }
    private void refreshDianShangView(BaseBean currentAd) {

    }

    private void refreshNormalView(BaseBean currentAd) {

        // The icon and title are set only when the title row is shown; when it is hidden, the
        // views keep their earlier values.
        if(isShowTitleLayout(currentAd)){
            largeAdIcon.setImageUrl(currentAd.getIconUrl());
            largeAdTitle.setText(currentAd.getTitle());
        }
        largeAdPoster.setImageUrl(currentAd.getImgUrl());
        // The mark URL is passed to the loader as is, whether or not it is empty.
        largeMark.setImageUrl(currentAd.getAdMark());
        largeAdDesc.setText(currentAd.getDesc());

        // A commtype of 3 hides the tag and the mark; any other value shows both.
        if (currentAd.commtype == 3) {
            adTag.setVisibility(View.GONE);
            largeMark.setVisibility(View.GONE);
        } else {
            adTag.setVisibility(View.VISIBLE);
            largeMark.setVisibility(View.VISIBLE);
        }
    }

    private boolean isShowTitleLayout(BaseBean currentAd) {
        // A theme of 12806 always shows the title row, whatever the ad holds.
        if(12806==mLabel.getTheme()){
            largeAdTitleLayout.setVisibility(View.VISIBLE);
            return true;
        }

        // Otherwise the row shows only for app ads that have both an icon URL and a title. For
        // example, an app ad without a title hides the row and returns false.
        if (currentAd.isAPP() && !TextUtils.isEmpty(currentAd.getIconUrl())
                && !TextUtils.isEmpty(currentAd.getTitle())){
            largeAdTitleLayout.setVisibility(View.VISIBLE);
        }else {
            largeAdTitleLayout.setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    // only "1" maps to DIANSHANGSHOWTYPE, everything else is NORMALSHOWTYPE
    private int getShowType(String showType) {
        if("1".equals(showType)) return DIANSHANGSHOWTYPE;
        if("0".equals(showType)) return NORMALSHOWTYPE;
       return NORMALSHOWTYPE;

    }

    @Override
    public void initPosterLayout(int sourceid) throws Exception {
        // Only the first call inflates; layout ids passed later are ignored.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
            initView();
        }

    }

    @Override
    public void initView() throws Exception {
        if(mRoot!=null) {
            largeAdTitleLayout = (RelativeLayout) mRoot.findViewById(R.id.p_title_layout);
            cardRootView = (LinearLayout) mRoot.findViewById(R.id.p_large_card_root);
            largeAdIcon = (RecyclingImageView) mRoot.findViewById(R.id.p_title_img);
            largeAdPoster = (RecyclingImageView) mRoot.findViewById(R.id.p_no_title_poster_img);
            largeMark = (RecyclingImageView) mRoot.findViewById(R.id.p_large_card_mark);
            largeAdTitle = (TextView) mRoot.findViewById(R.id.p_title_container_title);
            largeAdDesc = (TextView) mRoot.findViewById(R.id.p_no_title_poster_desc);
            adTag = (ImageView) mRoot.findViewById(R.id.card_tag);
            // The icon's corners are rounded by 3 pixels.
            largeAdIcon.setRoundPixels(3);

            // New RelativeLayout params replace the layout's own: match-parent width and
            // largeImgHeight as the height, e.g. 510 px.
            if (largeAdPoster != null)
                largeAdPoster.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) largeImgHeight));
            AdsUtils.eLog("greendimens", "card width===>" + largeAdPoster.getLayoutParams().width + " height====>" + largeAdPoster.getLayoutParams().height, mContext);

            // Clicks are taken on the inner card root, not on mRoot as a whole.
            cardRootView.setOnClickListener(this);
        }
    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    @Override
    public void onClick(View v) {
        // Taps before the first refresh, or when there is no ad, do nothing.
        if(mContext!=null && currentAd!=null && mRoot!=null) {
            Utils.clickAd(mContext,currentAd,mRoot,mLabel);
        }
    }
}
