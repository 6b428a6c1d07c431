package com.brirovik;

import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.List;

/** Records what a loader hands its GreenListener (or, through {@link #ad}, its AdLoadListener). */
public class Got implements GreenListener {
    public List<Object> loaded;
    public String failed;

    public boolean done() {
        return loaded != null || failed != null;
    }

    @Override
    public void greenLoaded(List<GreenBase> list) {
        loaded = new ArrayList<Object>(list);
    }

    @Override
    public void greenLoadFail(String msg) {
        failed = msg;
    }

    @Override
    public void greenChanged(GreenBase bean) {
    }

    public final AdLoadListener ad = new AdLoadListener() {
        @Override
        public void onADLoaded(List<BaseBean> data) {
            loaded = new ArrayList<Object>(data);
        }

        @Override
        public void onNoAD(int code, String message) {
            failed = message;
        }

        @Override
        public void onADStatusChanged(BaseBean data) {
        }
    };
}
