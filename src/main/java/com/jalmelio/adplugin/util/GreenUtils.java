/*
 * Adapts the ad library's BaseBean callbacks to the Green interfaces by wrapping each bean in a
 * NewBean. base2green converts a list, and green2AdLoadListener returns an AdLoadListener that
 * forwards each load, failure and status change to a GreenListener.
 */
package com.jalmelio.adplugin.util;

import com.jalmelio.adplugin.deco.NewBean;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

public class GreenUtils {
    public static List<GreenBase> base2green(List<BaseBean> l) {
        List<GreenBase> greenBases = new ArrayList<>();
        // A null or empty input list yields an empty list, never null.
        if(l != null && l.size() > 0)
            for(final BaseBean bb : l) {
                NewBean nb = new NewBean();
                nb.bb = bb;
                greenBases.add(nb);
            }
        return greenBases;
    }
    public static AdLoadListener green2AdLoadListener(final GreenListener listener) {
        return new AdLoadListener() {
            @Override
            public void onADLoaded(List<BaseBean> list) {
                listener.greenLoaded(base2green(list));
            }

            @Override
            public void onNoAD(int i, String s) {
                // The integer code is dropped, and only the message reaches the listener.
                listener.greenLoadFail(s);
            }

            @Override
            public void onADStatusChanged(BaseBean baseBean) {
                NewBean nb = new NewBean();
                nb.bb = baseBean;
                listener.greenChanged(nb);
            }
        };
    }
}
