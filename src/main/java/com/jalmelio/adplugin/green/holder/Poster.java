/*
 * Contract for poster holders: refresh binds a bean and params to a view and returns it, and
 * getContentView hands back that root.
 */
package com.jalmelio.adplugin.green.holder;

import android.view.View;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.golden.frame.BaseBean;

public interface Poster {
    View refresh(BaseBean baseBean, Params param, View.OnClickListener listener)
            throws Exception;

    void initPosterLayout(int sourceid) throws Exception;

    void initView() throws Exception;

    void setTheme(int specialTheme);

    View getContentView();
}
