package com.jalmelio.adplugin.green.interstitiad;

import android.app.Activity;
import android.content.Context;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.SplashAdFactory;
import com.brirovik.gold.utils.InterstitiHelper;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.BaseInterstiti;
import com.jalmelio.common.green.InterstitiAdListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.listener.InterstitiActionListener;

import java.util.List;

/**
 * Loads a list of interstitial ads and shows them by adIndex; when an "ade" ad fails, the next ad
 * in the list is tried.
 */
public class InterstitiAd {

    Activity mContext;
    Params mParam;

    InterstitiAdListener mListener;
    BaseBean currentAd;
    List<BaseBean> mAds;
    int adIndex = 0;

    /**
     * The place key is turned into a place id, and the request carries the keyword, tab index,
     * flag, show limit, fetch position and uid from param.
     */
    public InterstitiAd(Activity context, String placekey, final Params param, final InterstitiAdListener listener) {
        mContext = context;
        mListener = listener;
        mParam = param;
        final String placeid = Utils.getGreenPlaceId(mContext, placekey);

        SplashAdFactory factory = new SplashAdFactory(context, new GoldParam().setAdPlaceId(placeid)
                .setKeyword(param.getKeyword()).setTabindex(mParam.getTabIndex()).setFlag(mParam.getFactoryFlag())
                .setLimit(param.getAdShowCount()).setPageindex(param.getAdFetchPosition()).setUid(param.getUid()),
                new AdLoadListener() {

                    @Override
                    public void onNoAD(int code, String message) {
                        if (mListener != null) {
                            mListener.onFailed(message);
                        }
                    }

                    @Override
                    public void onADLoaded(List<BaseBean> ads) {

                        // A null or empty list neither shows an ad nor calls onFailed.
                        if (ads != null && ads.size() > 0) {
                            mAds = ads;
                            loadSplash(ads);
                        }

                    }

                    @Override
                    public void onADStatusChanged(BaseBean ad) {

                    }

                });

        factory.build();

    }

    public void loadSplash(List<BaseBean> refs) {

        try {
            // adIndex starts at 0; an index past the end loads nothing.
            if (refs != null && adIndex < refs.size()) {
                loadWhichSplash(refs.get(adIndex));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void loadWhichSplash(BaseBean each) {

        if (each != null) {
            currentAd = each;

            // Only "ade" and "dianou" types load anything here; other types move on to the next ad.
            if ("ade".equals(currentAd.type)) {

                loadGdt(currentAd);

            } else if ("dianou".equals(currentAd.type)) {

                loadNativeSplash(mContext, currentAd);

            } else {

                loadNextSplash(mAds);

            }

        }
    }

    /**
     * Reached from a failed "ade" load or an unhandled type: it advances adIndex and tries the next ad. Once the list
     * runs out, onFailed("onAd") is reported.
     */
    private void loadNextSplash(List<BaseBean> refs) {
        if (currentAd != null && "dianou".equals(currentAd.getGreenType())) {

        } else {

            adIndex++;

            if (refs != null && adIndex < refs.size()) {
                loadWhichSplash(refs.get(adIndex));
            } else {
                if (mListener != null)
                    mListener.onFailed("onAd");
            }

        }

    }

	/**
	 * InterstitiAdView calls onADReceive from its constructor, so onPresent reaches the listener
	 * before this call returns.
	 */
	private void loadNativeSplash(Context mContext, BaseBean currentAd) {
		if (currentAd != null) {
			try {

				new InterstitiAdView(mContext, currentAd, new InterstitiActionListener() {

					@Override
					public void onFailed(Object error) {
						if (mListener != null) {
							mListener.onFailed(error);
						}
					}

					@Override
					public void onClose() {
						if (mListener != null) {
							mListener.onClose();
						}

					}

					@Override
					public void onClick() {
						if (mListener != null) {
							mListener.onClick();
						}

					}

					@Override
					public void onADReceive(BaseInterstiti interstiti) {
						if (mListener != null) {
							mListener.onPresent(interstiti);
						}

					}
				});
			} catch (Exception e) {

			}

		}

	}

    /**
     * Failure moves on to the next ad in mAds instead of calling onFailed directly.
     */
    private void loadGdt(BaseBean ad) {

        InterstitiHelper.loadGdSplash(mContext, ad, new InterstitiActionListener() {

            @Override
            public void onFailed(Object error) {
                loadNextSplash(mAds);

            }

            @Override
            public void onClose() {
                if (mListener != null) {
                    mListener.onClose();
                }

            }

            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onClick();
                }

            }

            @Override
            public void onADReceive(BaseInterstiti interstiti) {
                if (mListener != null) {
                    mListener.onPresent(interstiti);
                }

            }
        });

    }


}
