/*
 * Wraps a FlowFactory configured from Params. The constructor validates and resolves the ids once,
 * and both loadData overloads pass straight through to that factory. A news place id is required,
 * while the ad place id may instead be derived from a place key.
 */
package com.jalmelio.adplugin.green;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.flow.factory.FlowFactory;
import com.brirovik.gold.exposure.GoldParam;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.INewsFactory;
import com.jalmelio.golden.util.AdsUtils;

public class GreenNewsFactory implements INewsFactory {
    FlowFactory factory;

    public GreenNewsFactory(Context context, Params param) throws Throwable {
        String placeid = param.getAdPlaceId();
        // With no news place id, construction fails with a Throwable, so no instance exists to
        // call loadData on.
        if(TextUtils.isEmpty(param.getNewsPlaceId())){
            throw new Throwable("no news id");
        }
        // An explicit ad place id wins. The key is resolved only when the id is empty and a key is
        // present; otherwise the empty id is passed on.
        if(TextUtils.isEmpty(placeid)&&!TextUtils.isEmpty(param.getPlacekey())){
            placeid = Utils.getGreenPlaceId(context,param.getPlacekey());
        }
        AdsUtils.eLog("green news factory==>"+placeid,context);
        factory = new FlowFactory(context,
                new GoldParam()
                        .setAdPlaceId(placeid)
                        .setNewsPlaceId(param.getNewsPlaceId())
                        .setDataSource(param.getFlowSource())
                        .setTabindex(param.getTabIndex())
                        .setKeyword(param.getKeyword())
                        .setNewsContentId(param.getFlowContentId())
                        .setNewsContentTag(param.getFlowContentTag())
        );
    }

    /**
     * Delegates without a page number. The overload below also passes one.
     */
    public void loadData(String title, int refreshType, GreenListener listener) {
        factory.loadData(title, refreshType, listener);
    }

    public void loadData(String title, int page, int refreshType, GreenListener listener) {
        factory.loadData(title, page, refreshType, listener);
    }

}
