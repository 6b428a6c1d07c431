package com.brirovik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.testing.ServerRule;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Records what a loader hands its GreenListener (or, through {@link #ad}, its AdLoadListener). */
public class Got implements GreenListener {
    public List<Object> loaded;
    public String failed;

    public boolean done() {
        return loaded != null || failed != null;
    }

    /** Waits for the result while the main looper's clock runs (no faster than real time), so the loaders' timers fire. */
    public void awaitWithTimers() throws Exception {
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return done();
        });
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
