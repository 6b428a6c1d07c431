/*
 * Keeps one FlowLoader per tab title, creates it on the first request, and forwards loads and the
 * create, resume, pause and destroy callbacks to every loader made so far. A repeat request starts
 * a load only when that loader's done flag is set, but the tab-loading analytics event is sent on
 * every call. The two loadData overloads differ only in passing a page number. This class never
 * removes loaders, so each lifecycle call reaches all of them.
 */
package com.brirovik.flow.factory;

import android.content.Context;

import com.brirovik.gold.exposure.GoldParam;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.util.ReportUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlowFactory implements ActivityProxy {
    Map<String, FlowLoader> loaderStack = new HashMap<String, FlowLoader>();
    Context mContext;
    GoldParam mParam;

    public FlowFactory(Context mContext, GoldParam param) {
        this.mContext = mContext;

        mParam = param;
    }

    public void loadData(String title, int page, int refreshType, GreenListener listener) {
        // A title mapped to null goes to the else branch and gets a fresh loader.
        if (loaderStack.containsKey(title) && loaderStack.get(title) != null) {
            // A busy loader (done false) drops the request, and the listener is not called here.
            if (loaderStack.get(title).done)
                loaderStack.get(title).load(page, refreshType, listener);
        } else {
            loaderStack.put(title, new FlowLoader(mContext, title, mParam));
            loaderStack.get(title).load(page, refreshType, listener);
        }
        String refresh = "pulldown";
        // Any other refreshType is reported as pulldown, e.g. 0 or 1 give pulldown and 2 gives
        // upglide.
        if (refreshType == 2) refresh = "upglide";

        // Sent even when a busy loader skipped the load, so it counts requests, not loads.
        LinkedHashMap<String, String> itemInfo = new LinkedHashMap<String, String>();
        itemInfo.put("product", mParam.getNewsPlaceId());
        itemInfo.put("way", refresh);
        itemInfo.put("which", title);
        itemInfo.put("sourse", mParam.getDataSource());
        ReportUtils.sendReportByAgent("Informationflow_Tab_Loading_LZS", itemInfo);
    }

    /**
     * Same flow as the paged overload, without a page argument.
     */
    public void loadData(String title, int refreshType, GreenListener listener) {
        if (loaderStack.containsKey(title) && loaderStack.get(title) != null) {
            if (loaderStack.get(title).done)
                loaderStack.get(title).load(refreshType, listener);
        } else {
            loaderStack.put(title, new FlowLoader(mContext, title, mParam));
            loaderStack.get(title).load(refreshType, listener);
        }
        String refresh = "pulldown";
        if (refreshType == 2) refresh = "upglide";

        LinkedHashMap<String, String> itemInfo = new LinkedHashMap<String, String>();
        itemInfo.put("product", mParam.getNewsPlaceId());
        itemInfo.put("way", refresh);
        itemInfo.put("which", title);
        itemInfo.put("sourse", mParam.getDataSource());
        ReportUtils.sendReportByAgent("Informationflow_Tab_Loading_LZS", itemInfo);
    }

    @Override
    public void onCreate() {
        // Only titles already requested get this call; a loader created later does not.
        for (String key : loaderStack.keySet()) {
            loaderStack.get(key).onCreate();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, Object event) {
        // Key events are neither consumed nor forwarded to loaders.
        return false;
    }

    @Override
    public void onResume() {
        for (String key : loaderStack.keySet()) {
            loaderStack.get(key).onResume();
        }
    }

    @Override
    public void onPause() {
        for (String key : loaderStack.keySet()) {
            loaderStack.get(key).onPause();
        }
    }

    @Override
    public void onDestroy() {
        for (String key : loaderStack.keySet()) {
            loaderStack.get(key).onDestroy();
        }
    }
}
