// Stand-in for the alimama SDK (com.alimama.ad.mobile): opens a product page in the Taobao app. Here
// showDetail hands the "url" value to the system as an ACTION_VIEW intent through "appContext".
package com.alimama.ad.mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alimama.ad.mobile.model.AdParam;

public class AlimmTBKAd {

    private static final AlimmTBKAd sDefault = new AlimmTBKAd();

    public static AlimmTBKAd getDefault() {
        return sDefault;
    }

    public void showDetail(AdParam param) {
        Context context = (Context) param.getValue("appContext");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) param.getValue("url")))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
