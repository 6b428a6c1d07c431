/*
 * ViewPager that moves to the next page every 3 s through a handler message that reposts itself,
 * and scrolls between pages over a fixed 500 ms. The loop starts when the view attaches to a
 * window and stops when it detaches. Setting enableScroll or enableAutoRolling to false keeps
 * startAutoFlow from queueing the next step. Touch handling records the down point, stops the
 * parent from intercepting, and gives vertical drags back to the parent; every touch event also
 * delays the next advance.
 */
package com.jalmelio.adplugin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class RollingBanner extends ViewPager {

    /**
     * Used both as the auto-advance interval and as the quiet time after a touch, in milliseconds.
     */
    private static final int timeSnap = 3000;
    long downTime;
    float downX, downY;
    private Handler flowHandler;
    private boolean autoRolling = true;
    private boolean canScroll = true;
    private long lastTouchTime;

    public RollingBanner(Context context) {
        super(context);
        init();
    }

    public RollingBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void enableAutoRolling(boolean autoRoll) {
        this.autoRolling = autoRoll;
    }

    public void enableScroll(boolean scroll) {
        this.canScroll = scroll;
    }

    private void init() {
        initSlowScroller();
        initFlowHandler();
    }

    /**
     * Replaces the pager's private mScroller through reflection; if the field cannot be found or
     * set, the error is printed and the default scroller stays in use.
     */
    private void initSlowScroller() {
        Field mScrollField;
        try {
            mScrollField = ViewPager.class.getDeclaredField("mScroller");
            mScrollField.setAccessible(true);
            mScrollField.set(this, new SlowScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFlowHandler() {
        flowHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips the advance if the pager was touched within the last 3 s. The handler
                // reposts itself through startAutoFlow, so advances repeat every 3 s.
                if (System.currentTimeMillis() - lastTouchTime > timeSnap) {
                    int current = getCurrentItem();
                    setCurrentItem(current + 1, true);
                }
                startAutoFlow();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoFlow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoFlow();
    }

    public void startAutoFlow() {
        // When canScroll or autoRolling is false, nothing is queued.
        if (flowHandler != null && canScroll && autoRolling) {
            // Removing first keeps at most one step pending, so calls from attach and from each
            // handled message do not stack up advances.
            flowHandler.removeMessages(0);
            Message msg = flowHandler.obtainMessage(0);
            flowHandler.sendMessageDelayed(msg, timeSnap);
        }
    }

    public void stopAutoFlow() {
        if (flowHandler != null) {
            flowHandler.removeMessages(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                // The pager claims the gesture from its start; onTouchEvent hands it back to the
                // parent for vertical drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A horizontal move of more than 50 px is intercepted only when scrolling is
                // enabled; a vertical move of more than 50 px returns true.
                if (Math.abs(ev.getX() - downX) > 50) {
                    return canScroll;
                } else if (Math.abs(ev.getY() - downY) > 50) {
                    return result;
                }
                break;
        }
        result = super.onInterceptTouchEvent(ev);
        return result;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > 50) {
                }
                if (Math.abs(ev.getY() - downY) > 50) {
                    // Letting the parent intercept again lets a vertical drag of more than 50 px
                    // reach an enclosing scrolling view.
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Every touch event sets this time, so the handler skips advances until 3 s after the last
        // touch.
        lastTouchTime = System.currentTimeMillis();
        // Exceptions from the pager's own touch handling are caught, and the event is then
        // reported as not handled.
        try {
            result = super.onTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 设置ViewPager的滚动时间
     */
    public class SlowScroller extends Scroller {
        public SlowScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,
                                int duration) {
            // The requested duration is ignored, so swipes and programmatic page changes both take
            // 500 ms.
            super.startScroll(startX, startY, dx, dy, 500);
        }
    }

}
