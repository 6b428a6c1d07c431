/*
 * Opens the SDK's private preferences file, cm_news_sdk_sp, which NewsSdkPrefs reads and writes.
 */
package com.cmcm.newssdk.db.base;

import android.content.Context;
import android.content.SharedPreferences;

public class NewsSdkPreferences {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("cm_news_sdk_sp", Context.MODE_PRIVATE);
    }

}
