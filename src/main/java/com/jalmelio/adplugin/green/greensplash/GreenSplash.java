/*
 * Builds and drives an ad splash screen: the constructor inflates the layout, picks logo drawables
 * by theme, creates a message handler and immediately requests ads from SplashAdFactory. Loaded
 * ads are tried in list order via adIndex, each dispatched by type to a loader whose
 * SplashActionListener sends a presentation to presentSplash and a failure to the next ad, ending
 * with a locally stored default image or a fail callback. The handler carries every timed step:
 * the load timeout, the per-second countdown, showing the skip button, fading the veil and a
 * delayed container resize. Results reach the host only through SplashListener onPresent, onClick,
 * onDismiss and onFail.
 */
package com.jalmelio.adplugin.green.greensplash;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.SplashAdFactory;
import com.brirovik.gold.utils.SplashHelper;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.ReflectUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.SplashListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.listener.SplashActionListener;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.List;

public class GreenSplash {


	private static final String TAG = "GreenSplash";
	/**
	 * Message code and 500 ms delay for resizing the container after a ttsdk ad starts loading.
	 */
	private static final int MSG_TTAD_RESET_VIEW = 20;
	private static final int TTAD_RESET_VIEW_DELAY_TIME = 500;

    Activity mContext;

	SplashListener mListener;

    FrameLayout adContainer;

	RelativeLayout imgParent;

    TextView skipbtn;

    //点击跳过的view
    FrameLayout  skipContainer;

    RecyclingImageView  mark;

    RecyclingImageView logo;

	FrameLayout  logoFrame;

    Handler handler;

    //根节点view
    ViewGroup root;

	Params mParam;

    /**
     * Milliseconds an ad gets to present before FINAL_RETURN reports failure; presentSplash
     * removes the pending message.
     */
    final int MAX_LOAD_DELAY = 5000;
    /**
     * Handler message codes, distinct from MSG_TTAD_RESET_VIEW so one switch routes them all.
     */
    final int FINAL_RETURN = 1088;
    final int COUNT_DOWN = 1089;
    final int UPDATE_SKIP_BTN = 1090;

    final int REMOVE_VEIL = 1091;

	/**
	 * Starting countdown value from Params; COUNT_DOWN compares skipCounter with it to recognise
	 * the first tick.
	 */
	int DEFAULT_SKIP_COUNTER;

    private int skipCounter;

    /**
     * Ads from the factory and the index being tried; loadNextSplash advances adIndex.
     */
    List<BaseBean> mAds;
    int adIndex = 0;

    /**
     * Ad being loaded or shown; presentSplash proceeds only while it is set.
     */
    BaseBean currentAd;

	View veil;

	/**
	 * Tall and short logo drawable ids; both stay 0 for theme 13826.
	 */
	int startlogoId = 0;
	int startlogoShortId = 0;

	public GreenSplash(Activity context, String placekey, Params param, SplashListener listener){
		mContext = context;
		mListener = listener;
		mParam = param;

		DEFAULT_SKIP_COUNTER = mParam.getSkipCounter();
        skipCounter = DEFAULT_SKIP_COUNTER;

		// Theme 12802 uses the bundled browser logos; every other theme except 13826 looks up host
		// drawables by name and falls back to the bundled manager logos when the lookup returns an
		// id below 1.
		if(mParam.getTheme() == 12802) {
			startlogoId = R.drawable.browser_logo;
			startlogoShortId = R.drawable.browser_logo_short;
		}else if( mParam.getTheme() != 13826 ) {
			startlogoId = ReflectUtils.getDrawableId(context, "t_market_start_logo");
			if (startlogoId < 1) {
				startlogoId = R.drawable.manager_start_logo;
			}
			startlogoShortId = ReflectUtils.getDrawableId(context, "t_market_start_logo_short");
			if (startlogoShortId < 1) {
				startlogoShortId = R.drawable.manager_start_logo_short;
			}
		}

		initView(context);

        // Created without a Looper argument, so it runs on the constructing thread's looper; all
        // delayed view work goes through it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                AdsUtils.eLog(TAG, "Handler handleMessage msg="+msg.what, mContext);
				switch (msg.what){
					case MSG_TTAD_RESET_VIEW:
						resetContainerSize(currentAd, imgParent, 0, 0);
						break;
					case FINAL_RETURN:
						try{
							if (mListener != null) {
								mListener.onFail(mParam);
							}
							handler.removeMessages(FINAL_RETURN);
						}catch(Exception e){
							e.printStackTrace();
						}
						break;
					case COUNT_DOWN:
						try{
							// The first tick, while skipCounter still equals its start, skips
							// onExposAnyTime. Example with a start of 5: ticks see 5,4,3,2,1,0,
							// exposure is called on the last five, and dismissal comes on the
							// sixth tick, about 5 s after the first.
							if(skipCounter != DEFAULT_SKIP_COUNTER){
								currentAd.onExposAnyTime();
							}

							// At zero the countdown stops, the host is dismissed and any HTML
							// splash is destroyed.
							if(skipCounter == 0){
								handler.removeMessages(COUNT_DOWN);
								if (mListener != null) {
									mListener.onDismiss(mParam);
								}
                                //关闭html
                                if(htmlSplash != null){
                                    htmlSplash.destroy();
                                }

							}else {
								skipCounter --;
								Message m = handler.obtainMessage(COUNT_DOWN);
								handler.sendMessageDelayed(m, 1000);
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						break;
					case UPDATE_SKIP_BTN:
						skipContainer.setVisibility(View.VISIBLE);
						try{
							// The default image (title mxdianou) gets a text label, every other ad
							// a drawable with no text; an exception, such as currentAd being null,
							// also falls back to the drawable.
							if("mxdianou".equals(currentAd.getTitle())){
								skipbtn.setText("跳过");
							}else{
								skipbtn.setBackgroundResource(R.drawable.l_splash_skip_ad);
								skipbtn.setText("");
							}
						}catch(Exception e){
							skipbtn.setBackgroundResource(R.drawable.l_splash_skip_ad);
							skipbtn.setText("");
							e.printStackTrace();
						}

						break;
					case REMOVE_VEIL:
						// Fades the veil from opaque to transparent over one second.
						AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
						animation.setDuration(1000);
						veil.setAnimation(animation);
						animation.startNow();
						break;
					default:
						break;
				}
            }
        };

        // The ad request starts last because its callbacks use the handler and views created
        // above.
        createAdsView(context,  placekey);

    }


	/**
	 *
	 * 初始化通用view
	 *
	 * @param context
	 */

	private void initView(Context context) {

		// Inflated with the application context and no parent; the caller attaches the view
		// returned by getSplashView.
		root = (ViewGroup) LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.green_splash, null);
		adContainer = (FrameLayout) root.findViewById(R.id.container);

		imgParent = (RelativeLayout)root.findViewById(R.id.ad_container);

		skipbtn = (TextView) root.findViewById(R.id.main_skip_btn);

		skipContainer = (FrameLayout) root.findViewById(R.id.skip_container);

		mark = (RecyclingImageView) root.findViewById(R.id.splash_ad_mark);

		logoFrame = (FrameLayout) root.findViewById(R.id.splash_logo_layout);

		// Removing COUNT_DOWN first stops a later tick from dismissing the host a second time.
		skipContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.removeMessages(COUNT_DOWN);
				if (mListener != null) {
					mListener.onDismiss(mParam);
				}
				//关闭html
				if(htmlSplash != null){
					htmlSplash.destroy();
				}
			}
		});

		logo = (RecyclingImageView) root.findViewById(R.id.splash_logo);
		veil = root.findViewById(R.id.veil);

		if(mParam.getTheme() == 12802) {
			logo.setImageResource(R.drawable.browser_logo);
			veil.setBackgroundResource(R.drawable.m_bd_browser_splash);
		}
	}


	/**
	 * 得到最表层的显示view
	 * @return
	 */
	public View getSplashView(){
		return root;
	}

	private void createAdsView( Context context, final String placekey) {


       // Maps the place key to a place id and builds the request from Params; build() starts
       // loading and results arrive through AdLoadListener.
       String placeId = Utils.getGreenPlaceId(mContext, placekey);


		SplashAdFactory factory = new SplashAdFactory(mContext, new GoldParam().setAdPlaceId(placeId)
				.setKeyword(mParam.getKeyword())
				.setTabindex(mParam.getTabIndex())
				.setFlag(mParam.getFactoryFlag())
				.setLimit(mParam.getAdShowCount())
				.setPageindex(mParam.getAdFetchPosition())
				.setUid(mParam.getUid()),

				new AdLoadListener(){
					@Override
					public void onADLoaded(List<BaseBean> bdNativeResponses) {
						// A non-empty list is stored and tried from adIndex; a null or empty list
						// goes straight to the default splash.
						if(bdNativeResponses != null && bdNativeResponses.size() > 0){
							mAds = bdNativeResponses;
							loadSplash(bdNativeResponses);
						}else{
							currentAd = loadDefaultSplash(adContainer);
						}
					}

					@Override
					public void onADStatusChanged(BaseBean adBaseBean) {

					}

					@Override
					public void onNoAD(int i, String s) {
						// Once ads have been received, a no-ad report is ignored; otherwise the
						// default splash is used.
						if(mAds != null && mAds.size() > 0){

						}else{
							currentAd = loadDefaultSplash(adContainer);
						}
					}
				});

		factory.build();


	}



	/**
	 * 开始加载开屏
	 */
	public void loadSplash(List<BaseBean> refs){
        try {
        	// Arms the fail timeout before loading; only presentSplash cancels it, so an ad that
        	// never presents ends in onFail.
        	Message m = handler.obtainMessage(FINAL_RETURN);
        	handler.sendMessageDelayed(m, MAX_LOAD_DELAY);
        	if(refs != null && adIndex < refs.size()) {
        		loadWhichSplash(refs.get(adIndex));
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }

	}


	private void loadWhichSplash(BaseBean bean){
		if(bean != null){
            currentAd  = bean;
            // Clears the previous ad's views so only one ad occupies the container.
            adContainer.removeAllViews();
			// A dianou ad with subtype html goes to HtmlSplash and any other dianou to
			// NativeSplash; an unmatched type loads nothing and leaves the timeout to fire.
			if("ade".equals(currentAd.type)) {
                loadGdt(currentAd);
            }else if("baidu".equals(currentAd.type)) {
                loadBaidu(currentAd);
            }else if("dianou".equals(currentAd.type) && "html".equals(currentAd.subtype)){
                loadHtmlSplash(mContext, currentAd);
            }else if("dianou".equals(currentAd.type)) {
                loadNativeSplash(mContext, currentAd);
            } else if ("ttsdk".equals(currentAd.type)) {
				/** 穿山甲sdk 延迟调整容器尺寸 */
				handler.sendEmptyMessageDelayed(MSG_TTAD_RESET_VIEW, TTAD_RESET_VIEW_DELAY_TIME);
				loadTtad(currentAd);
			}
        }
	}



	private void loadNextSplash(List<BaseBean> refs){
        //这里要区分, 如果是点脑自身的图片, 让他显示完

        if(currentAd != null && "dianou".equals(currentAd.type) && "mxdianou".equals(currentAd.getTitle())){

        }else{
            // Past the end of the list the default splash is loaded; a failure of the default
            // image itself (dianou titled mxdianou) takes the empty branch above, so the chain
            // does not restart.
            adIndex ++;
            if(refs != null && adIndex < refs.size()){
                loadWhichSplash(refs.get(adIndex));
            }else {
                //加载自身图片
                currentAd  = loadDefaultSplash(adContainer);
            }
        }

	}


	/**
	 * 曝光的处理
	 */
    private void presentSplash(BaseBean ad, int width, int height) {

		// Then notifies the host, sizes the container, sets the ad mark and, for theme 13826, the
		// logo from the ad icon, and cancels the fail timeout.
		if (ad != null && currentAd != null) {

			if (mListener != null) {
				mListener.onPresent(mParam);
			}

			resetContainerSize(currentAd, imgParent, width, height);

			if(!TextUtils.isEmpty(currentAd.getAdMark())){
				mark.setImageUrl(currentAd.getAdMark());
			}

			if (mParam.getTheme() == 13826 && !TextUtils
					.isEmpty(currentAd.getIconUrl())) {
				logo.setImageUrl(currentAd.getIconUrl());
			}

			handler.removeMessages(FINAL_RETURN);

			// Only dianou ads start COUNT_DOWN here; other types start none.
			if("dianou".equals(ad.type)){
				Message m = handler.obtainMessage(COUNT_DOWN);
				handler.sendMessage(m);
			}

			handler.sendEmptyMessageDelayed(REMOVE_VEIL, 500);

			// The skip button is shown only for dianou and baidu ads.
			if(("dianou".equals(ad.type) || "baidu".equals(ad.type)) && handler != null){
                handler.sendEmptyMessage(UPDATE_SKIP_BTN);
            }

			// Exposure is reported after the views are set up.
			currentAd.onExposured(adContainer);
		}
    }

    private void resetContainerSize(BaseBean bean, ViewGroup parent, int width, int height){
		if(bean == null || parent == null || logo == null) {
			return;
		}

		// Width-to-height ratios that bound the container height; the width is always the full
		// display width.
		final float SplashRatio = 0.720f;
		final float SplashMaxRatio = 0.774f;
		final float SplashMinRatio = 0.667f;

		int displayWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

		//按图片比例限定容器高度， 防止图片变形
		int height1 = 0;
		// Only dianou and baidu with a positive height use the image ratio; the 0,0 from ade,
		// ttsdk and the resize message gets displayWidth/0.72, about 1500 px on a 1080 px display.
		// Example at 1080 px: a 1000x1250 image (0.8) is capped at 0.774, giving 1395 px and the
		// tall logo; baidu's fixed 2,3 (0.6667) is below 0.667, giving 1619 px and the short logo.
		if(("dianou".equals(bean.type) || "baidu".equals(bean.type)) && height > 0){

			float imgRatio = (float)width/height;

			if(imgRatio > SplashRatio) {
				if( imgRatio > SplashMaxRatio ){
					height1 = (int) (displayWidth / SplashMaxRatio);
				}else {
					height1 = (int)(displayWidth/imgRatio);
				}
				logo.setImageResource(startlogoId);
			}else{
				if( imgRatio < SplashMinRatio ){
					height1 = (int) (displayWidth / SplashMinRatio);
				}else {
					height1 = (int)(displayWidth/imgRatio);
				}
				logo.setImageResource(startlogoShortId);
			}
		} else {
			height1 = (int)(displayWidth/SplashRatio);
			logo.setImageResource(startlogoId);
		}

		// Mutates the current layout params in place; requestLayout on root makes them take
		// effect.
		parent.getLayoutParams().width = displayWidth;
		parent.getLayoutParams().height = height1;

		root.requestLayout();

	}

	/**
	 * Returns the top of the window's visible display frame in pixels.
	 */
	private int getStatusHeight(Activity mContext) {
		Rect rectangle = new Rect();
		Window window = mContext.getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		return  rectangle.top;
	}

	/**
	 * Kept so the skip click and the end of the countdown can destroy the HTML splash.
	 */
	HtmlSplash htmlSplash;

	private void loadHtmlSplash(Context context, BaseBean ad){
		if(ad != null) {
			try {

				// Presentation goes to presentSplash, failure to the next ad, and dismiss and
				// click straight to the host.
				htmlSplash = new HtmlSplash(mContext, ad, adContainer, new SplashActionListener() {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onPresented(BaseBean ad, int width, int height) {
						AdsUtils.eLog("green_splash", "native onpresent", mContext);
						presentSplash(ad, width, height);
					}

					@Override
					public void onFailed(BaseBean ad) {
						AdsUtils.eLog("green_splash", "native fail", mContext);
						loadNextSplash(mAds);
					}

					@Override
					public void onDismiss() {
						AdsUtils.eLog("green_splash", "native dismiss", mContext);
						if (mListener != null) {
							mListener.onDismiss(mParam);
						}
					}

					@Override
					public void onClicked(BaseBean ad) {
						AdsUtils.eLog("green_splash", "native click", mContext);
						if (mListener != null) {
							mListener.onClick(mParam);
						}
					}
				});

			} catch (Exception e) {

			}
		}
	}


	/**
	 * 加载原生开屏
	 * @param context
	 * @param ad
	 */
	private void loadNativeSplash(Context context, BaseBean ad){
		if(ad != null) {
			try {

				// Same listener mapping as the HTML splash; the instance is not stored.
				new NativeSplash(mContext, ad, adContainer,
						new SplashActionListener() {
							@Override
							public void onTick(long millisUntilFinished) {

							}

							@Override
							public void onPresented(BaseBean ad, int width, int height) {
								AdsUtils.eLog("green_splash", "native onpresent", mContext);
								presentSplash(ad, width, height);
							}

							@Override
							public void onFailed(BaseBean ad) {
								AdsUtils.eLog("green_splash", "native fail", mContext);
								loadNextSplash(mAds);
							}

							@Override
							public void onDismiss() {
								AdsUtils.eLog("green_splash", "native dismiss", mContext);
								if (mListener != null) {
									mListener.onDismiss(mParam);
								}
							}

							@Override
							public void onClicked(BaseBean ad) {
								AdsUtils.eLog("green_splash", "native click", mContext);
								if (mListener != null) {
									mListener.onClick(mParam);
								}
							}
						});

			} catch (Exception e) {

			}
		}
	}


	private void loadGdt(BaseBean bean){

        SplashHelper.loadGdSplash(mContext, bean, adContainer, null, new SplashActionListener() {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onPresented(BaseBean ad, int width, int height) {
				AdsUtils.eLog("green_splash", "ade present", mContext);
				// Passes 0,0 so the container takes the default ratio.
				presentSplash(ad, 0, 0);
			}

			@Override
			public void onFailed(BaseBean ad) {
				AdsUtils.eLog("green_splash", "ade fail", mContext);
				loadNextSplash(mAds);
			}

			@Override
			public void onDismiss() {
				AdsUtils.eLog("green_splash", "ade dismiss", mContext);
				if (mListener != null) {
					mListener.onDismiss(mParam);
				}
			}

			@Override
			public void onClicked(BaseBean ad) {
				AdsUtils.eLog("green_splash", "ade click", mContext);
				try {
					// The click goes to the ad first, with any Throwable caught so the host
					// callback still runs.
					ad.onClicked(adContainer);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				if (mListener != null) {
					mListener.onClick(mParam);
				}
			}
		});


	}


	/**
	 * 加载百度 开屏
	 * @param bean
	 */
	private void loadBaidu(BaseBean bean){

		SplashHelper.loadBdSplash(mContext, bean, adContainer, new SplashActionListener() {

			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onPresented(BaseBean ad, int width, int height) {
				AdsUtils.eLog("green_splash", "baidu present", mContext);
				// A fixed 2,3 size selects the minimum-ratio height and the short logo.
				presentSplash(ad, 2, 3);
			}

			@Override
			public void onFailed(BaseBean ad) {
				AdsUtils.eLog("green_splash", "baidu fail", mContext);
				loadNextSplash(mAds);
			}

			@Override
			public void onDismiss() {
				AdsUtils.eLog("green_splash", "baidu dismiss", mContext);
				if (mListener != null) {
					mListener.onDismiss(mParam);
				}
			}

			@Override
			public void onClicked(BaseBean ad) {
				AdsUtils.eLog("green_splash", "baidu dismiss", mContext);
				try {
					ad.onClicked(adContainer);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				if (mListener != null) {
					mListener.onClick(mParam);
				}
			}
		});


	}

	/**
	 * 加载点脑默认图
	 * @param container
	 * @return
	 */
	private BaseBean loadDefaultSplash(ViewGroup container){
		BaseBean defSplash = null;

		// Themes 12802 and 13826 have no default image and fail at once through FINAL_RETURN.
		if(mParam.getTheme() == 12802 || mParam.getTheme() == 13826) {
			Message m = handler.obtainMessage(FINAL_RETURN);
			handler.sendMessage(m);
		}else {
			try {
				defSplash = null;
				String url = AdSharedPreference.getManagerStartPicUrl(mContext);
				// A stored start-picture URL longer than five characters becomes a synthetic
				// dianou ad titled mxdianou, subtype img without a usable link and url with one.
				if (url != null && url.length() > 5) {
					MxUrlNativeInfo splashInfo = new MxUrlNativeInfo();
					defSplash = splashInfo;
					splashInfo.type = "dianou";
					splashInfo.imgurl = url;
					splashInfo.url = AdSharedPreference.getAdUrlLink(mContext);
					if (TextUtils.isEmpty(splashInfo.url) || splashInfo.url.length() < 5) {
						splashInfo.subtype = "img";
					} else {
						splashInfo.subtype = "url";
					}
					splashInfo.commtype = AdSharedPreference.getManagerStartIsAd(mContext);
					splashInfo.jumptype = "nothing";
					splashInfo.title = "mxdianou";
					// Arms its own timeout because this path does not go through loadSplash.
					handler.sendEmptyMessageDelayed(FINAL_RETURN, MAX_LOAD_DELAY);
					loadNativeSplash(mContext, splashInfo);

				} else {
					handler.sendEmptyMessage(FINAL_RETURN);
				}
			} catch (Exception e) {

			}
		}
		// Null on the fail paths; callers store the result in currentAd.
		return defSplash;
	}


	private void loadTtad(BaseBean bean) {

		SplashHelper.loadTtadSplash(mContext, bean, adContainer, new SplashActionListener() {
			@Override
			public void onTick(long millisUntilFinished) {

			}

			@Override
			public void onPresented(BaseBean ad, int width, int height) {
				AdsUtils.eLog(TAG, "ttad onPresented", mContext);
				// Passes 0,0 like ade; the resize queued in loadWhichSplash applies the default
				// size again.
				presentSplash(ad, 0, 0);
			}

			@Override
			public void onFailed(BaseBean ad) {
				AdsUtils.eLog(TAG, "ttad onFailed", mContext);
				loadNextSplash(mAds);
			}

			@Override
			public void onDismiss() {
				if (mListener != null) {
					mListener.onDismiss(mParam);
				}
			}

			@Override
			public void onClicked(BaseBean ad) {
				try {
					ad.onClicked(adContainer);
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
				if (mListener != null) {
					mListener.onClick(mParam);
				}
			}
		});

	}


}
