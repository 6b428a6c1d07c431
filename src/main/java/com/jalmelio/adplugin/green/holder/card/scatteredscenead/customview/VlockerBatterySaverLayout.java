/*
 * Shows one ad as a card that can be swiped sideways. initView finds the child views, sizes the
 * poster image from the screen width, and sets a touch listener that records the drag; on release,
 * a horizontal drag of more than 360 px calls moveToDest. setViewData stores the ad in currentAd,
 * which moveToDest reads when the animation ends, so data must be bound before a swipe finishes.
 * moveToDest scrolls the view off to one side, then either reports a click (right swipe) or shows
 * a toast (left swipe), and both ask the host app, by reflection, to remove the saver card.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.AdTagView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class VlockerBatterySaverLayout extends ScatteredAdBaseLayout {

    private Context mContext;

    private ImageView mMsgBg, mMsgImg;

    private TextView mMsgTitleTv, mMsgContentTv;

    private View mMsgPkg;

    private TextView adPrice, adpriceTitle, adDisprice;

    private RelativeLayout adShadowLayout;

    private ImageView adLabel;

    private AdTagView SellTag;

    /**
     * The ad from the last setViewData call. It is read when a right swipe finishes, to report the
     * click and its posTag.
     */
    private BaseBean currentAd;

    private float mCurPosX;

    private float mCurPosY;

    /**
     * Where the finger went down; mCurPosX/mCurPosY hold the latest position in the same gesture.
     */
    private float mPosX;

    private float mPosY;

    /**
     * Length in milliseconds of the swipe-out animation.
     */
    private final long DURATION = 250L;

    public VlockerBatterySaverLayout(Context context) {
        super(context, null);
        this.mContext = context;
    }

    public VlockerBatterySaverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {
        mMsgImg = (ImageView) findViewById(R.id.battery_saver_ad_icon);
        mMsgBg = (ImageView) findViewById(R.id.img_poster_w);
        // The poster height is the screen width times this ratio; for example a 1080 px wide
        // screen gives 1080 * 0.49115 = 530.4, cast down to 530 px.
        float p = 0.49115F;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float imageHeight = dm.widthPixels * p;
        mMsgBg.getLayoutParams().height = (int) imageHeight;
        mMsgPkg = findViewById(R.id.l_msg_pkg);
        mMsgTitleTv = (TextView) findViewById(R.id.weather_ad_title_tx);
        mMsgContentTv = (TextView) findViewById(R.id.text_status_dadesc);

        SellTag = (AdTagView) findViewById(R.id.large_poster_sell_tag);
        adShadowLayout = (RelativeLayout) findViewById(R.id.large_poster_shadow);
        adDisprice = (TextView) findViewById(R.id.large_poster_price);
        adpriceTitle = (TextView) findViewById(R.id.large_poster_strike_desc_title);
        adPrice = (TextView) findViewById(R.id.large_poster_strike_desc);
        adLabel = (ImageView) findViewById(R.id.battery_ad_label);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = motionEvent.getX();
                        mPosY = motionEvent.getY();
                        // The current position starts at the down point, so a tap with no move
                        // gives a delta of 0 and triggers nothing.
                        mCurPosX = mPosX;
                        mCurPosY = mPosY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = motionEvent.getX();
                        mCurPosY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // The threshold is in raw pixels and must be strictly exceeded. For
                        // example, down at x=100 and up at x=500 gives +400, a right swipe, so
                        // moveToDest(view, false, true) runs. A delta of exactly 360 does nothing.
                        if (mCurPosX - mPosX > 0
                                && (Math.abs(mCurPosX - mPosX) > 360)) {
                            moveToDest(view, false, true);
                        } else if (mCurPosX - mPosX < 0
                                && (Math.abs(mCurPosX - mPosX) > 360)) {
                            moveToDest(view, true, true);
                        }
                        break;
                    default:
                        break;
                }
                // Every event is consumed, so this view keeps receiving the MOVE and UP events of
                // a gesture that started on it.
                return true;
            }
        });
    }

    @Override
    public void setViewData(BaseBean ad, View.OnClickListener listener) {
        currentAd = ad;
        try {
            // Each image is bound in its own try block, so an exception in one does not skip the
            // rest of the binding.
            if (!TextUtils.isEmpty(ad.getImgUrl())) {
                ((RecyclingImageView) mMsgBg).setImageUrl(ad.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.NORMAL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(ad.getIconUrl())) {
                ((RecyclingImageView) mMsgImg).setImageUrl(ad.getIconUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND);
                mMsgImg.setVisibility(View.VISIBLE);
            } else {
                mMsgImg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The ad mark is shown when the ad has one and hidden otherwise, so a reused view does
            // not keep the label from an earlier ad.
            if (!TextUtils.isEmpty(ad.getAdMark())) {
                ((RecyclingImageView) adLabel).setImageUrl(ad.getAdMark(), CacheConfig.LoadType.NET, CacheConfig.ShowType.NORMAL);
                adLabel.setVisibility(View.VISIBLE);
            } else {
                adLabel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMsgTitleTv.setText(ad.getTitle());
        mMsgContentTv.setText(ad.getDesc());
        mMsgPkg.setTag("mx_ad");
    }

    private void moveToDest(final View touchView, final boolean isMoveToLeft,
                            final boolean movedAsFling) {

        if (touchView == null)
            return;
        // scrollTo with a positive x moves content left. For a left swipe with width 1000 and
        // scrollX 0, the end scroll is 1000 (content off the left edge); for a right swipe it is
        // -1000. The distance is measured from the current scroll, so the end point is always
        // exactly one width away from the start.
        final int scrolledX = touchView.getScrollX();
        int width = touchView.getWidth();
        final int remainDistance =
                isMoveToLeft ? (width - scrolledX)
                        : (-width - scrolledX);

        final View alphaChangedViewOfTouchView = touchView
                .findViewById(R.id.msg_outer_layout);
        // The alpha goes from its start value down by (1 - start) over the animation. A start of
        // 0.8 ends at 0.6, and a start of 1.0 stays at 1.0.
        final float alphaed = alphaChangedViewOfTouchView.getAlpha();
        ValueAnimator animation = ValueAnimator.ofFloat(0.0F, 1.0F);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = 0f;
                try {
                    // If the animated value cannot be read, value stays 0 and this frame draws at
                    // the start position.
                    value = (Float) animation.getAnimatedValue();
                } catch (Exception e) {
                }
                float tmp = remainDistance * value;
                touchView.scrollTo(scrolledX + (int) tmp, 0);
                alphaChangedViewOfTouchView.setAlpha(alphaed
                        - ((1.0F - alphaed) * value));
                // The last frame of a ValueAnimator delivers the end value 1.0, so this block runs
                // once, when the animation completes.
                if (value == 1.0F) {
                    if (!isMoveToLeft) {
                        Utils.clickAd(mContext, currentAd, touchView,
                                currentAd.posTag);
                        removeMsgFromHost();
                    } else {
                        removeMsgFromHost();
                        Toast.makeText(mContext, "已删除精品推荐，本次充电不再显示", Toast.LENGTH_LONG).show();
                    }
                    // Restores alpha and scroll so the view is back at rest in case it is shown
                    // again.
                    alphaChangedViewOfTouchView.setAlpha(1.0F);
                    touchView.scrollTo(0, 0);
                }
            }
        });
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(DURATION);
        animation.start();

    }

    /**
     * Loads the host's battery saver controller through the host class loader, gets its instance
     * with the host context, and calls removeSaver and then setDeleteAd(true). Any failure, such
     * as a missing class or method or an error inside a call, is only printed, and the card is
     * then not removed by the host.
     */
    private void removeMsgFromHost() {
        ClassLoader mHostClassLoader = RePlugin.getHostClassLoader();
        try {
            Class mClz = mHostClassLoader
                    .loadClass("com.vlocker.battery.saver.BatterySaverControll");
            if (mClz != null) {
                Method getInstance = mClz.getDeclaredMethod("getInstance", Context.class);
                Object obj = getInstance.invoke(null, RePlugin.getHostContext());
                Method removeSaver = mClz.getDeclaredMethod("removeSaver");
                removeSaver.invoke(obj);
                Method setDeleteAd = mClz.getDeclaredMethod("setDeleteAd", boolean.class);
                setDeleteAd.invoke(obj, true);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
