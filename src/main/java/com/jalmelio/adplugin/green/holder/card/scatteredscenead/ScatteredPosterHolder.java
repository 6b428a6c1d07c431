/*
 * Wraps a ScatteredAdBaseLayout inflated by theme and lets that layout bind the ad itself. refresh
 * inflates the layout on first use and passes the bean and listener to setViewData. It then sets
 * the listener on the root unless the ad type is "ttnative". Errors in refresh, including a layout
 * root that is not a ScatteredAdBaseLayout, are caught and yield a blank View.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview.ScatteredAdBaseLayout;
import com.jalmelio.golden.frame.BaseBean;

public class ScatteredPosterHolder implements Poster {
    public ScatteredAdBaseLayout mRootView;
    public Context mContext;

    public ScatteredPosterHolder(Context context) {
        mContext = context;
    }

    @Override
    public View refresh(BaseBean ab, Params params, View.OnClickListener listener) {
        try {
            // Theme 12816 selects the uninstall-clean layout and 12817 the clear-master layout.
            // Any other theme inflates nothing, so a holder without a view still has none.
            switch (params.getTheme()) {
                case 12816:
                    initPosterLayout(R.layout.p_uninstall_clean_card_ad_layout);
                    break;
                case 12817:
                    initPosterLayout(R.layout.p_clear_master_card_ad_layout);
                    break;
                default:
                    break;
            }
            // The layout receives the listener too, besides the root getting it below.
            refreshView(ab, listener);
            if ("ttnative".equals(ab.getAdtype())) {
                return mRootView;
            } else {
                mRootView.setOnClickListener(listener);
            }
            return mRootView;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new View(mContext);
    }

    @Override
    public void initView() throws Exception {
        if (mRootView == null) {

        }
    }

    @Override
    public void initPosterLayout(int id) throws Exception {
        if (mRootView == null) {
            // The cast requires the layout's root element to be a ScatteredAdBaseLayout; if it is
            // not, the ClassCastException is caught by refresh.
            mRootView = (ScatteredAdBaseLayout) LayoutInflater.from(mContext.getApplicationContext())
                    .inflate(id, null);
        }
    }

    @Override
    public void setTheme(int theme) {

    }

    @Override
    public View getContentView() {
        return mRootView;
    }


    public void refreshView(com.jalmelio.golden.frame.BaseBean entity, View.OnClickListener listener) {
        // Without an inflated view, nothing is bound.
        if (mRootView == null) return;
        mRootView.setViewData(entity, listener);
    }


}
