/*
 * Adapts IGreenFactory onto a NativeAdFactory built on the application instance. Callers chain
 * addGreenPlace calls to register ad places, each with its own listener, and then call build. When
 * constructed with Params, every place also carries the keyword, tab index, flag, show limit,
 * fetch position and uid from them; otherwise only the place id, and the count where given, is
 * sent. The Context is used only for place-id lookup and logging.
 */
package com.jalmelio.adplugin.green;

import android.content.Context;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.adplugin.AdApplication;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IGreenFactory;
import com.jalmelio.golden.util.AdsUtils;

public class GreenFactory implements IGreenFactory {
    NativeAdFactory factory;
    Context mContext;
    Params mParam;
    public GreenFactory(Context context){
        mContext = context;
        // The factory is built from the application instance, not from the given context.
        factory = new NativeAdFactory(AdApplication.getInstance());
    }
    public GreenFactory(Context context,Params params){
        mContext = context;
        mParam = params;
        factory = new NativeAdFactory(AdApplication.getInstance());
    }
    @Override
    public GreenFactory addGreenPlace(String key, int count, final GreenListener listener) {
        if (factory != null) {
            // This overload treats key as a lookup key and resolves it to a place id. The
            // two-argument overload below uses key as the place id directly.
            String id = Utils.getGreenPlaceId(mContext,key);
            AdsUtils.eLog("greenfactory add place id-->"+id,mContext);
            if(mParam != null){
                factory.addAdPlace(new GoldParam()
                        .setAdPlaceId(id)
                        .setGdtCount(count)
                        .setKeyword(mParam.getKeyword())
                        .setTabindex(mParam.getTabIndex())
                        .setFlag(mParam.getFactoryFlag())
                        .setLimit(mParam.getAdShowCount())
                        .setPageindex(mParam.getAdFetchPosition())
                        .setUid(mParam.getUid()), listener);
            } else {
                factory.addAdPlace(new GoldParam()
                        .setAdPlaceId(id)
                        .setGdtCount(count), listener);
            }
        }
        // Returns this so that further places can be chained before build.
        return this;
    }

    @Override
    public GreenFactory addGreenPlace(String key, final GreenListener listener) {
        if (factory != null) {
            AdsUtils.eLog("greenfactory add place id-->"+key,mContext);
            if(mParam != null){
                factory.addAdPlace(new GoldParam()
                        .setAdPlaceId(key)
                        .setKeyword(mParam.getKeyword())
                        .setTabindex(mParam.getTabIndex())
                        .setFlag(mParam.getFactoryFlag())
                        .setLimit(mParam.getAdShowCount())
                        .setPageindex(mParam.getAdFetchPosition())
                        .setUid(mParam.getUid()), listener);
            } else {
                factory.addAdPlace(new GoldParam()
                        .setAdPlaceId(key), listener);
            }
        }
        return this;
    }

    /**
     * Forwards to the underlying factory. Call it once all places are registered.
     */
    public void build() {
        if (factory != null) {
            factory.build();
        }
    }
}
