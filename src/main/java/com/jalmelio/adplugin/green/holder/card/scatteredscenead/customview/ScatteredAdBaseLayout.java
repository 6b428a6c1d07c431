/*
 * Base RelativeLayout for scattered-scene ad cards; its one-argument setViewData does nothing, so
 * subclasses override it to bind a BaseBean.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalmelio.golden.frame.BaseBean;

/**
 * 散落场景广告基类布局
 */
public class ScatteredAdBaseLayout extends RelativeLayout {

    public ScatteredAdBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 填入数据
     */
    public void setViewData(BaseBean baseBean) {

    }

    /**
     * 填入数据，并带上点击监听；没有覆盖它的布局按单参数形式填入
     */
    public void setViewData(BaseBean baseBean, OnClickListener listener) {
        // The listener is not used here; only the bean is passed on.
        setViewData(baseBean);
    }

}
