/*
 * Picks the label endpoint: the test URL when AdConstant.getDebugSign returns true for the
 * context, otherwise the production URL.
 */
package com.brirovik.label;

import android.content.Context;

import com.jalmelio.golden.util.AdConstant;

public class LabelConstants {

    public static final String LABEL_URL = "http://label.example/json.php?do=Flow.Label";
    public static final String LABEL_URL_TEST = "http://label-test.example/json.php?do=Flow.Label";

    public static String getLabelUrl(Context c){
        return AdConstant.getDebugSign(c) ? LABEL_URL_TEST : LABEL_URL;
    }

}
