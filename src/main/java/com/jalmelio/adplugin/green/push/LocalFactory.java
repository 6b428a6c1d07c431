/*
 * Adapts a PushDataLoader to the IFactory interface: addData hands each place code and listener to
 * the loader with a GoldParam carrying the keyword from Params, and build then asks the loader to
 * load.
 */
package com.jalmelio.adplugin.green.push;

import android.content.Context;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.push.PushDataLoader;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IFactory;

public class LocalFactory implements IFactory {

    PushDataLoader mPushDataLoader;
    Params mParams;

    public LocalFactory(Context context, Params params){
        mPushDataLoader = new PushDataLoader(context);
        mParams = params;
    }

    @Override
    public IFactory addData(String spcode, GreenListener listener) {
        mPushDataLoader.addData(spcode, new GoldParam().setKeyword(mParams.getKeyword()), listener);
        return this;
    }

    @Override
    public void build() {
        mPushDataLoader.loadData();
    }

}
