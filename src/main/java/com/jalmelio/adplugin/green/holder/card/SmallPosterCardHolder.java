/*
 * Builds and fills a small ad card from a BaseBean. refresh stores the params, inflates a single
 * layout once through initPosterLayout and initView, and fills the title, description, image and
 * mark in refreshView. It then puts the listener on the root. Unlike the large card, refresh has
 * no try block, so any exception reaches the caller.
 */
package com.jalmelio.adplugin.green.holder.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class SmallPosterCardHolder implements Poster {
    View mRoot;
    RecyclingImageView smallAdIcon;
    Context mContext;
    TextView smallAdDesc;
    TextView smallAdTitle;
    RecyclingImageView smallMark;
    Params mParam;

    public SmallPosterCardHolder(Context context) {
        mContext = context;
    }

    @Override
    public View refresh(BaseBean ab, Params params, View.OnClickListener listener) {
        mParam = params;
        // Every branch, default included, inflates the same small layout; only the first call
        // inflates, and later calls reuse the views.
        switch (mParam.getTheme()) {
            case 12801:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            case 12802:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            case 12803:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            case 12804:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            case 12805:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            case 12806:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
            default:
                initPosterLayout(R.layout.p_managerdetail_card_small_poster);
                break;
        }
        refreshView(ab);
        // The listener is set on every call, whatever the ad type.
        mRoot.setOnClickListener(listener);
        return mRoot;
    }

    @Override
    public void initPosterLayout(int id) {
        // The child lookups in initView run only after this first inflation, so the view fields
        // stay null until refresh has been called once.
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
    public void initView() {
        if (mRoot != null) {
            smallAdIcon = (RecyclingImageView) mRoot.findViewById(R.id.small_ad_icon);
            smallAdDesc = (TextView) mRoot.findViewById(R.id.small_ad_desc);
            smallAdTitle = (TextView) mRoot.findViewById(R.id.small_ad_title);
            smallMark = (RecyclingImageView) mRoot.findViewById(R.id.small_ad_mark);
        }
    }

    public void refreshView(com.jalmelio.golden.frame.BaseBean entity) {
        smallAdTitle.setText(entity.getTitle());
        smallAdDesc.setText(entity.getDesc());
        // The icon slot shows the entity's main image URL, not its icon URL.
        String icon = entity.getImgUrl();
        smallAdIcon.setImageUrl(icon);
        // An empty mark hides the mark view on the reused view.
        if (!TextUtils.isEmpty(entity.getAdMark())) {
            smallMark.setVisibility(View.VISIBLE);
            smallMark.setImageUrl(entity.getAdMark());
        } else {
            smallMark.setVisibility(View.GONE);
        }
    }
}
