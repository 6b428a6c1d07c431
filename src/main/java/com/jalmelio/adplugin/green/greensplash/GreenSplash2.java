/*
 * Builds a full-screen splash view: it inflates a layout, picks logo drawables by theme, and asks
 * a GoldSplash for an ad that goes into the ad container. When a keyword is set, the placement id
 * passed to GoldSplash is a JSON wrapper instead of the plain id. If that ad fails, a fallback
 * built from stored preferences is shown through NativeSplash, or the listener is told of failure.
 * Both success paths meet in presentSplash, which resizes the ad area and queues Handler messages
 * for the skip countdown, the skip button and the veil fade. All timing runs through one Handler
 * that shares the skipCounter field.
 */
package com.jalmelio.adplugin.green.greensplash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.ReflectUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.SplashListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.orex.open.GoldSplash;
import com.jalmelio.orex.open.SplashActionListener;
import com.jalmelio.orex.open.XError;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GreenSplash2 {


    private static final String TAG = "GreenSplash";
    Activity mContext;
    FrameLayout adContainer;
    ViewGroup root;
    SplashListener mListener;
    Params mParam;

    FrameLayout skipContainer;
    FrameLayout logoFrame;
    RecyclingImageView mark,logo;


    RelativeLayout imgParent;
    TextView skipbtn;
    View veil;
    final int MAX_LOAD_DELAY = 5000;//最大超时5秒
    /**
     * Message codes for the handler below: FINAL_RETURN reports failure, COUNT_DOWN ticks the skip
     * timer once per second, UPDATE_SKIP_BTN shows the skip control and REMOVE_VEIL fades the
     * veil.
     */
    final int FINAL_RETURN = 0x440;
    final int COUNT_DOWN = 0x441;
    final int UPDATE_SKIP_BTN = 0x442;
    final int REMOVE_VEIL = 0x443;
    private static final int MSG_TTAD_RESET_VIEW = 20;
    private static final int TTAD_RESET_VIEW_DELAY_TIME = 500;
    int adIndex = 0;
    int startlogoId = 0;
    int startlogoShortId = 0;
    List<BaseBean> mAds;//广告数据
    /**
     * Assigned only from loadDefaultSplash's return value, so it stays null while the GoldSplash
     * ad is the one shown. presentSplash and the handler read its type and title to decide on the
     * countdown and the skip button.
     */
    BaseBean currentAd;

    int DEFAULT_SKIP_COUNTER ;//倒数秒数
    /**
     * Seconds left before the splash dismisses itself. It is copied from Params once, decremented
     * by COUNT_DOWN and never reset, so a second countdown would continue from whatever is left.
     */
    private int skipCounter;

    public GreenSplash2(final Activity context, String placekey, Params param, SplashListener listener) {
        mContext = context;
        mListener = listener;
        mParam = param;
        DEFAULT_SKIP_COUNTER = mParam.getSkipCounter();
        skipCounter = DEFAULT_SKIP_COUNTER;

        // Theme 12802 uses the bundled browser logos and theme 13826 leaves both ids at 0. Any
        // other theme first looks up drawables by name through ReflectUtils and falls back to the
        // bundled manager logos when the lookup returns an id below 1.
        if (mParam.getTheme() == 12802) {
            startlogoId = R.drawable.browser_logo;
            startlogoShortId = R.drawable.browser_logo_short;
        } else if (mParam.getTheme() == 13826) {

        } else {
            startlogoId = ReflectUtils.getDrawableId(context, "t_market_start_logo");
            if (startlogoId < 1) {
                startlogoId = R.drawable.manager_start_logo;
            }
            startlogoShortId = ReflectUtils.getDrawableId(context, "t_market_start_logo_short");
            if (startlogoShortId < 1) {
                startlogoShortId = R.drawable.manager_start_logo_short;
            }
        }
        // Must run before GoldSplash is created, because the listener and the addView below both
        // use adContainer.
        initView(context);//初始化view

        String keyword = mParam.getKeyword();
        String placeId = Utils.getGreenPlaceId(mContext, placekey);
        // With a keyword, the placement id becomes a JSON string holding kw and pid. If
        // serialising fails, jstr stays empty and the plain id is kept.
        if (!TextUtils.isEmpty(keyword)) {
            JSONObject js = new JSONObject();
            String jstr = "";
            try {
                js.put("kw", keyword);
                js.put("pid", placeId);
                jstr = js.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(jstr)) {
                placeId = jstr;
            }
        }

        // The handler field already exists here because field initializers run before the
        // constructor body, so these callbacks can post messages straight away.
        mSplash = new GoldSplash(context, placeId,
                new SplashActionListener() {

                    public void onPresented() {
                        presentSplash();
                    }

                    public void onFailed(XError xError) {
                        // Falls back to a locally stored splash; the returned bean, or null when
                        // there is none, becomes currentAd.
                        currentAd = loadDefaultSplash(adContainer);
                    }

                    public void onDismiss() {
                        if (mListener != null)
                            mListener.onDismiss(mParam);
                    }

                    public void onClicked() {
                        if (mListener != null)
                            mListener.onClick(mParam);
                    }

                });
        if (mSplash != null) {
            // The GoldSplash view goes into adContainer, the same container NativeSplash draws
            // into on fallback.
            adContainer.addView(mSplash.getView());
        }
    }

    GoldSplash mSplash;



    private void initView(final Context context) {
        // Inflated with a null parent, so the XML root's layout params are not applied and the
        // caller of getSplashView has to attach root to its own hierarchy.
        root = (ViewGroup) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.green_splash, null);
        adContainer = (FrameLayout) root.findViewById(R.id.container);
        imgParent = (RelativeLayout)root.findViewById(R.id.ad_container);
        skipbtn = (TextView)root.findViewById(R.id.main_skip_btn);
        skipContainer = (FrameLayout)root.findViewById(R.id.skip_container);
        // Stays hidden until UPDATE_SKIP_BTN runs, which only happens for a fallback ad of type
        // dianou.
        skipContainer.setVisibility(View.GONE);
        mark = (RecyclingImageView)root.findViewById(R.id.splash_ad_mark);
        logoFrame = (FrameLayout)root.findViewById(R.id.splash_logo_layout);
        skipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending tick first so the countdown cannot send a second onDismiss
                // after the user skips.
                handler.removeMessages(COUNT_DOWN);
                if (mListener != null)
                    mListener.onDismiss(mParam);
            }
        });
        logo = (RecyclingImageView)root.findViewById(R.id.splash_logo);
        veil = root.findViewById(R.id.veil);

        if (mParam.getTheme() == 12802) {
            logo.setImageResource(R.drawable.browser_logo);
            veil.setBackgroundResource(R.drawable.m_bd_browser_splash);
        }

    }

    public View getSplashView() {
        return root;
    }

    /**
     * Shared end point of the GoldSplash and NativeSplash paths. It cancels any queued
     * FINAL_RETURN so a success is not followed by a failure report, then resizes the ad area. The
     * countdown and skip button start only when currentAd is a dianou fallback, while the veil
     * fade is queued after 500 ms in every case.
     */
    private void presentSplash() {
        if (mListener != null) {
            mListener.onPresent(mParam);
        }

        handler.removeMessages(FINAL_RETURN);

        resetContainerSize(imgParent);

        if(currentAd!=null && "dianou".equals(currentAd.type)){
            Message m = handler.obtainMessage(COUNT_DOWN);
            handler.sendMessage(m);
        }
        handler.sendEmptyMessageDelayed(REMOVE_VEIL,500);//0.5秒后veil动画
        if (currentAd!=null && "dianou".equals(currentAd.type) && handler!=null)
            handler.sendEmptyMessage(UPDATE_SKIP_BTN);
    }

    /**
     * Gives the ad area the full screen width and a height of width / 0.667; for example, 1080 px
     * wide gives (int)(1080 / 0.667) = 1619 px high. It then swaps the logo to its short variant
     * and asks root for a new layout.
     */
    private void resetContainerSize(ViewGroup parent){
        float WH_RATIO = 0.667F;
        float minRatio = WH_RATIO;
        int w;
        int h;
        int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;
        w = screenW;
        h = (int) (w / minRatio);
        logo.setImageResource(startlogoShortId);
        parent.getLayoutParams().width = w;
        parent.getLayoutParams().height = h;
        root.requestLayout();
    }

    /**
     * Built with the no-argument constructor as a field initializer, so it is bound to the Looper
     * of the thread that creates this object, and every timer and UI step below runs on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AdsUtils.eLog(TAG, "Handler handleMessage msg=" + msg.what, mContext);
            switch (msg.what) {
                case FINAL_RETURN:
                    try {
                        if (mListener != null)
                            mListener.onFail(mParam);
                        handler.removeMessages(FINAL_RETURN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case COUNT_DOWN:
                    try {
                        // With skipCounter 3, the first tick runs at once (3→2), the next ticks
                        // follow after 1 s (2→1) and 2 s (1→0), and the tick at 3 s finds 0 and
                        // dismisses. Dismissal therefore comes skipCounter seconds after the first
                        // tick.
                        if (skipCounter==0) {
                            handler.removeMessages(COUNT_DOWN);
                            if (mListener != null)
                              mListener.onDismiss(mParam);
                        }else{
                            skipCounter--;
                            Message m = handler.obtainMessage(COUNT_DOWN);
                            handler.sendMessageDelayed(m,1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case UPDATE_SKIP_BTN:
                    skipContainer.setVisibility(View.VISIBLE);
                    try {
                        // The title mxdianou marks the splash built in loadDefaultSplash, which
                        // gets a text skip label. Other ads, and a null currentAd that throws
                        // here, get the image skip button instead.
                        if ("mxdianou".equals(currentAd.getTitle())) {
                            skipbtn.setText("跳过");
                        }else {
                            skipbtn.setBackgroundResource(R.drawable.l_splash_skip_ad);
                            skipbtn.setText("");
                        }
                    }
                    catch(Exception e){
                       skipbtn.setBackgroundResource(R.drawable.l_splash_skip_ad);
                        skipbtn.setText("");
                        e.printStackTrace();
                    }

                    break;
                case REMOVE_VEIL:
                    // Fades the veil from full to zero alpha over 1000 ms, starting immediately.
                    AlphaAnimation animation = new AlphaAnimation(1,0);
                    animation.setDuration(1000);
                    veil.setAnimation(animation);
                    animation.startNow();
                    break;
            }
        }
    };

    /**
     * Renders the bean into adContainer through NativeSplash and maps its callbacks onto the same
     * listener events as the GoldSplash path, with onPresented going through presentSplash. A null
     * bean does nothing, and an exception while constructing is swallowed without any failure
     * being reported.
     */
    private void loadNativeSplash(final Context context, BaseBean ad) {
        if (null != ad) {
            try {
                new NativeSplash(mContext, ad,adContainer, new com.jalmelio.golden.listener.SplashActionListener() {
                    public void onPresented(BaseBean ad, int width, int height) {
                        AdsUtils.eLog("green_splash", "native onpresent", mContext);
                        presentSplash();
                    }

                    public void onFailed(BaseBean ad) {
                        AdsUtils.eLog("green_splash", "native fail", mContext);
                        if (mListener != null){
                            mListener.onFail(mParam);
                        }
                    }

                    public void onDismiss() {
                        AdsUtils.eLog("green_splash", "native dismiss", mContext);
                        if (mListener != null) {
                            mListener.onDismiss(mParam);
                        }
                    }

                    public void onClicked(BaseBean adBaseBean) {
                        AdsUtils.eLog("green_splash", "native click", mContext);
                        if (mListener != null)
                            mListener.onClick(mParam);
                    }

                    public void onTick(long millisUntilFinished) {
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * 默认开屏
     */
    private BaseBean loadDefaultSplash(ViewGroup container) {
        // Themes 12802 and 13826 never use a local fallback and report failure at once via
        // FINAL_RETURN. Other themes need a stored picture URL longer than 5 characters, and the
        // stored link's length picks subtype url (5 or more characters) or img. With no such URL,
        // failure is reported; an exception is swallowed and whatever defSplash holds is returned.
        MxUrlNativeInfo defSplash = null;
        if (mParam.getTheme() == 12802 || mParam.getTheme() == 13826) {
            Message m = handler.obtainMessage(FINAL_RETURN);
            handler.sendMessage(m);
        } else {
            try {
                String url = AdSharedPreference.getManagerStartPicUrl(mContext);
                if (null != url && url.length() > 5) {
                    defSplash = new MxUrlNativeInfo();
                    // The type dianou and the title mxdianou set below are the markers that
                    // presentSplash and UPDATE_SKIP_BTN test for.
                    defSplash.type = "dianou";
                    defSplash.imgurl = url;
                    defSplash.url = AdSharedPreference.getAdUrlLink(mContext);
                    if ((!TextUtils.isEmpty(defSplash.url)) && defSplash.url.length() >= 5) {
                        defSplash.subtype = "url";
                    } else {
                        defSplash.subtype = "img";
                    }

                    defSplash.commtype = AdSharedPreference.getManagerStartIsAd(mContext);
                    defSplash.jumptype = "nothing";
                    defSplash.title = "mxdianou";
                    loadNativeSplash(mContext, defSplash);
                } else {
                    handler.sendEmptyMessage(FINAL_RETURN);
                }
            } catch (Exception e) {
            }
        }
        return defSplash;
    }

}
