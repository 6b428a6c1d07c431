// Stand-in for the alimama SDK (com.alimama.ad.mobile.model): named values of a request.
package com.alimama.ad.mobile.model;

import java.util.HashMap;
import java.util.Map;

public class AdParam {

    private final Map<String, Object> mValues = new HashMap<String, Object>();

    public void setValue(String key, Object value) {
        mValues.put(key, value);
    }

    public Object getValue(String key) {
        return mValues.get(key);
    }
}
