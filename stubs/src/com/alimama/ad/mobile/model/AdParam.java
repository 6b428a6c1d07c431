// Stand-in for the alimama SDK (com.alimama.ad.mobile.model): named values of a request.
package com.alimama.ad.mobile.model;

public class AdParam {

    public void setValue(String key, Object value) {
    }
}
