/*
 * Loads one page of a news flow from a remote URL and fills the placeholder slots in it with items
 * buffered by other loaders: a banner-ad loader, a fixed-ad loader, a "cm" news loader and a GDT
 * loader. load() posts a 3-second timeout and sends the HTTP request, and a parsed non-empty page
 * is handed to the Handler, which runs the inject steps over currentNews by slot newsType. A slot
 * that cannot be filled leaves newsHolding set, so the next loader success re-runs injection. The
 * timeout instead strips unfilled placeholders. flowFinalReturn reports the page to the
 * GreenListener, stores paging and report state, and clears the page.
 */
package com.brirovik.flow.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.brirovik.flow.AdLoader;
import com.brirovik.flow.FlowConstant;
import com.brirovik.flow.NewsDataParser;
import com.brirovik.flow.ThirdLoadListener;
import com.brirovik.flow.ThirdLoader;
import com.brirovik.flow.cm.CmLoader;
import com.brirovik.flow.event.PauseEven;
import com.brirovik.flow.event.Poster;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.loader.GDTNewsLoader;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GdtParam;
import com.jalmelio.golden.frame.NewsParam;
import com.jalmelio.golden.listener.GDTNewsListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.reportmanger.common.ReportSharePreference;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loaders report back through loadSuccess/loadFail with a type string ("ad", "fixedad", "cm"),
 * which is turned into a Handler message so that all state changes happen on the Handler's thread.
 */
public class FlowLoader implements ThirdLoadListener, ActivityProxy {
    /*
    * Handler message codes and the flow request timeout
    * */
    final int LOAD_FLOW_TIMEOUT = 301;
    final int LOAD_FLOW_SUCCESS = 302;
    /**
     * Milliseconds; also passed to AdsUtils.isValidTrigger in onPause.
     */
    final int FLOW_TIMEOUT = 3000;

    final int LOAD_AD_FAIL = 303;
    final int LOAD_AD_SUCCESS = 304;
    final int FIXED_AD_FAIL = 307;
    final int FIXED_AD_SUCCESS = 308;
    final int LOAD_THIRD_SUCCESS = 305;
    final int LOAD_THIRD_FAIL = 306;
    final int LOAD_GDT_SUCCESS = 309;
    final int LOAD_GDT_FAIL = 310;
    /**
     * When fewer than this many banner ads remain buffered after a slot is filled, injectAd asks
     * the ad loader for more.
     */
    final int LOAD_AD_TRIGGER_THRESHOD = 3;

    Context mContext;
    BD_NetworkUtils http = new BD_NetworkUtils();
    int currentPage = 0;
    boolean done = true;
    /**
     * Set by an inject step that found a slot it could not fill; cleared at the start of each
     * LOAD_FLOW_SUCCESS pass and in flowFinalReturn.
     */
    boolean newsHolding = false;
    /**
     * Starts true so that the first onResume records starttime.
     */
    boolean postedPause = true;
    /**
     * Keyed by "ad", "fixedad" and "third"; each entry is created on first use and reused for
     * later loads.
     */
    Map<String, ThirdLoader> loaders = new HashMap<>();
    /**
     * Replaced by each parsed response, edited in place by the inject and remove steps, and
     * cleared after every final return.
     */
    List<BaseBean> currentNews = new ArrayList<>();
    NewsParam mNewsParam;
    /**
     * Paging cursors sent with each request; replaced by the non-empty refresh/loadmore values of
     * the first "news" item of a returned page.
     */
    String refresh = String.valueOf(System.currentTimeMillis());
    String loadmore = String.valueOf(System.currentTimeMillis());
    /**
     * Counts of load calls with refreshtype 2 and 3, sent with every request.
     */
    int upglide_num = 0;
    int pulldown_num = 0;
    String extra_callback = "";
    String mTitle;
    GoldParam mParam;
    long starttime = System.currentTimeMillis();
    GreenListener mListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so every
     * case below runs on that one thread, one at a time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_FLOW_SUCCESS:
                    // Drops any queued duplicate so that one pass handles all pending successes.
                    mHandler.removeMessages(LOAD_FLOW_SUCCESS);
                    newsHolding = false;
                    injectAd();
                    injectFixedAd();
                    injectNews();
                    injectGDT();
                    // newsHolding is set by any inject step that found a slot with no content to
                    // put in it. The timeout then stays pending, so a later loader success can
                    // post LOAD_FLOW_SUCCESS again, and that pass ends the load once nothing is
                    // missing.
                    if (!newsHolding) {
                        mHandler.removeMessages(LOAD_FLOW_TIMEOUT);
                        flowFinalReturn();
                    }
                    break;
                // Reached on the timer, on an empty parse or on a request failure; unfilled
                // placeholders are dropped so that the page can still be returned.
                case LOAD_FLOW_TIMEOUT:
                    mHandler.removeMessages(LOAD_FLOW_SUCCESS);
                    mHandler.removeMessages(LOAD_FLOW_TIMEOUT);
                    removeAd();
                    removeFixedAd();
                    removeNews();
                    flowFinalReturn();
                    break;
                case LOAD_AD_FAIL:
                    mHandler.removeMessages(LOAD_AD_SUCCESS);
                    mHandler.removeMessages(LOAD_AD_FAIL);
                    // Reissues the banner-ad load with the same parameters.
                    loadAds(mParam.getAdPlaceId(), mParam.getKeyword(), mParam.getTabindex());
                    break;
                case LOAD_AD_SUCCESS:
                    mHandler.removeMessages(LOAD_AD_SUCCESS);
                    mHandler.removeMessages(LOAD_AD_FAIL);
                    // Injection is re-run only when an earlier pass left slots waiting and a page
                    // is still in hand; otherwise the new content just stays buffered for the next
                    // page.
                    if (newsHolding && currentNews != null && currentNews.size() > 0)
                        mHandler.sendEmptyMessage(LOAD_FLOW_SUCCESS);
                    break;
                case LOAD_THIRD_FAIL:
                    mHandler.removeMessages(LOAD_THIRD_FAIL);
                    mHandler.removeMessages(LOAD_THIRD_SUCCESS);
                    loadThirdSdk(mParam.getNewsContentId());
                    break;
                case LOAD_THIRD_SUCCESS:
                    mHandler.removeMessages(LOAD_THIRD_SUCCESS);
                    mHandler.removeMessages(LOAD_THIRD_FAIL);
                    if (newsHolding && currentNews != null && currentNews.size() > 0)
                        mHandler.sendEmptyMessage(LOAD_FLOW_SUCCESS);
                    break;
                // A fixed-ad failure is not retried here.
                case FIXED_AD_FAIL:
                    mHandler.removeMessages(FIXED_AD_SUCCESS);
                    mHandler.removeMessages(FIXED_AD_FAIL);
                    break;
                case FIXED_AD_SUCCESS:
                    mHandler.removeMessages(FIXED_AD_SUCCESS);
                    mHandler.removeMessages(FIXED_AD_FAIL);
                    if (newsHolding && currentNews != null && currentNews.size() > 0)
                        mHandler.sendEmptyMessage(LOAD_FLOW_SUCCESS);
                    break;
                case LOAD_GDT_SUCCESS:
                    mHandler.removeMessages(LOAD_GDT_SUCCESS);
                    mHandler.removeMessages(LOAD_GDT_FAIL);
                    if (newsHolding && currentNews != null && currentNews.size() > 0)
                        mHandler.sendEmptyMessage(LOAD_FLOW_SUCCESS);
                    break;
                case LOAD_GDT_FAIL:
                    mHandler.removeMessages(LOAD_GDT_FAIL);
                    mHandler.removeMessages(LOAD_GDT_SUCCESS);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts the ad, fixed-ad and third-party loads at once, so content is already buffered when
     * the first page arrives.
     */
    public FlowLoader(Context context, String title, GoldParam param) {
        mContext = context;
        mTitle = title;
        mParam = param;
        loadAds(mParam.getAdPlaceId(), mParam.getKeyword(), mParam.getTabindex());
        loadFixedAds(mParam.getFixedId(), mParam.getKeyword(), mParam.getTabindex());
        loadThirdSdk(mParam.getNewsContentId());
    }

    /**
     * Returns true when any "news" placeholder has a newsType other than 1 or 2, i.e. an unfilled
     * ad slot. A null list, or a list holding only types 1 and 2 and filled ads, gives false.
     */
    private boolean hasAd() {
        if (currentNews != null) {
            for (int i = 0; i < currentNews.size(); i++) {
                if (currentNews.get(i).getNewsType() == 1 || currentNews.get(i).getNewsType() == 2 || !"news".equals(currentNews.get(i).getAdtype()))
                    continue;
                else return true;
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * Fills newsType 3 "news" slots in order from the fixed-ad buffer, stamping each ad with the
     * slot's type and show type. With no fixed-ad loader, the page is held if hasAd finds any
     * unfilled ad-type slot. An empty buffer at a type-3 slot sets newsHolding and stops, leaving
     * that slot and later ones for a later pass.
     */
    private void injectFixedAd() {
        if (loaders.get("fixedad") == null) {
            if (hasAd())
                newsHolding = true;
        } else {
            List<BaseBean> ads = loaders.get("fixedad").getContent();
            if (currentNews != null && currentNews.size() > 0) {
                for (int i = 0; i < currentNews.size(); i++) {
                    BaseBean bean = currentNews.get(i);
                    if (bean != null) {
                        if (bean.getNewsType() == 3 && "news".equals(bean.getAdtype())) {
                            if (ads == null || ads.size() <= 0) {
                                newsHolding = true;
                                return;
                            } else {
                                if (ads.get(0) != null) {
                                    ads.get(0).parentType = bean.getNewsType();
                                    ads.get(0).newsShowtype = bean.getNewsShowType();
                                    currentNews.set(i, ads.get(0));
                                    ads.remove(0);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops unfilled fixed-ad slots (newsType 3, adtype "news") when the timeout ends the load.
     */
    private void removeFixedAd() {
        if (currentNews != null && currentNews.size() > 0) {
            int index = 0;
            Iterator<BaseBean> iter = currentNews.iterator();
            while (iter.hasNext()) {
                BaseBean bean = iter.next();
                if (bean.getNewsType() == 3 && "news".equals(bean.getAdtype())) {
                    iter.remove();
                }
                index++;
            }
        }
    }

    /**
     * Fills newsType 0 "news" slots from the front of the banner-ad buffer, carrying over the
     * slot's show type. For example, with 4 ads buffered and two type-0 slots, the first fill
     * leaves 3 (no reload) and the second leaves 2, which is below the threshold of 3, so loadAds
     * runs again. An empty or null buffer sets newsHolding without scanning the page.
     */
    private void injectAd() {
        if (loaders.get("ad") == null) {
            if (hasAd())
                newsHolding = true;
        } else {
            List<BaseBean> ads = loaders.get("ad").getContent();
            if (ads != null && ads.size() > 0) {
                if (currentNews != null && currentNews.size() > 0) {
                    for (int i = 0; i < currentNews.size(); i++) {
                        BaseBean bean = currentNews.get(i);
                        if (bean != null) {
                            if (bean.getNewsType() == 0 && "news".equals(bean.getAdtype())) {
                                if (ads.size() <= 0) {
                                    newsHolding = true;
                                    return;
                                } else {
                                    if (ads.get(0) != null) {
                                        ads.get(0).newsShowtype = bean.getNewsShowType();
                                        currentNews.set(i, ads.get(0));
                                        ads.remove(0);
                                        if (ads.size() < LOAD_AD_TRIGGER_THRESHOD)
                                            loadAds(mParam.getAdPlaceId(), mParam.getKeyword(), mParam.getTabindex());
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                newsHolding = true;
            }
        }
    }

    /**
     * Removes unfilled banner slots (newsType 0, adtype "news"), including any left by injectGDT.
     */
    private void removeAd() {
        if (currentNews != null && currentNews.size() > 0) {
            Iterator<BaseBean> iter = currentNews.iterator();
            while (iter.hasNext()) {
                BaseBean bean = iter.next();
                if (bean.getNewsType() == 0 && "news".equals(bean.getAdtype())) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Fills disabled newsType 1 "news" slots with third-party items, copying the slot's show type,
     * posTag, report_id and channelName onto the item so that it reports as that slot. When fewer
     * than 10 items remain, another third-party load starts. With no "third" loader, nothing is
     * done and the page is not held.
     */
    private void injectNews() {
        if (loaders.get("third") != null) {
            List<BaseBean> news = loaders.get("third").getContent();
            if (news != null && news.size() > 0) {
                if (currentNews != null && currentNews.size() > 0) {
                    for (int i = 0; i < currentNews.size(); i++) {
                        BaseBean bean = currentNews.get(i);
                        if (bean != null) {
                            if (bean.getNewsType() == 1 && "news".equals(bean.getAdtype()) && !bean.isEnable()) {
                                if (news.size() <= 0) {
                                    newsHolding = true;
                                    return;
                                } else {
                                    if (news.get(0) != null) {
                                        news.get(0).newsShowtype = bean.getNewsShowType();
                                        news.get(0).posTag = bean.posTag;
                                        news.get(0).report_id = bean.report_id;
                                        news.get(0).channelName = bean.channelName;
                                        currentNews.set(i, news.get(0));
                                        news.remove(0);
                                        if (news.size() < 10)
                                            loadThirdSdk(mParam.getNewsContentId());
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                newsHolding = true;
            }
        }
    }

    /**
     * Drops still-disabled newsType 1 placeholders, skipping null entries.
     */
    private void removeNews() {
        if (currentNews != null && currentNews.size() > 0) {
            Iterator<BaseBean> iter = currentNews.iterator();
            while (iter.hasNext()) {
                BaseBean bean = iter.next();
                if (bean != null && bean.getNewsType() == 1 && "news".equals(bean.getAdtype()) && !bean.isEnable()) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Only the first item with adtype "news" supplies the flow parameters: its expiry and uid are
     * stored per place and data source, the stored time is reset once expired, and refresh,
     * loadmore and extra_callback are kept for the next request URL.
     */
    private void flowFinalReturn() {
        if (currentNews != null && currentNews.size() > 0 && hasNews(currentNews)) {
            AdsUtils.eLog("inject", "flow final return===>page====>" + currentPage + " data==>" + currentNews, mContext);
            for (BaseBean bean : currentNews) {
                if (!"news".equals(bean.getAdtype()))
                    continue;
                mNewsParam = bean.getFlowParam();
                if (ReportSharePreference.isExpired(mContext, mParam.getNewsPlaceId(), mParam.getDataSource())) {
                    ReportSharePreference.setCurrentTime(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
                }
                ReportSharePreference.setNativeTexpire(mContext, mNewsParam.getT_expire_c(), mParam.getNewsPlaceId(), mParam.getDataSource());
                ReportSharePreference.setNativeUid(mContext, mNewsParam.getUid(), mParam.getNewsPlaceId(), mParam.getDataSource());
                if (!TextUtils.isEmpty(mNewsParam.getRefresh())) {
                    refresh = mNewsParam.getRefresh();
                }
                if (!TextUtils.isEmpty(mNewsParam.getLoadmore())) {
                    loadmore = mNewsParam.getLoadmore();
                }
                extra_callback = mNewsParam.getExtra_callback();

                break;
            }
            // The list is converted before the clear below empties currentNews.
            if (mListener != null)
                mListener.greenLoaded(AdsUtils.getGreenfromAd(currentNews));
        } else {
            if (mListener != null)
                mListener.greenLoadFail("no news");
        }
        // Resetting these marks the load as finished and leaves no placeholders behind for the
        // next page.
        done = true;
        newsHolding = false;
        currentNews.clear();
    }

    /**
     * True when any item has adtype "news" or dataSource "TXnews"; false for a null or empty list.
     */
    private boolean hasNews(List<BaseBean> datas) {
        boolean flag = false;
        if (datas != null && datas.size() > 0) {
            for (BaseBean bean : datas) {
                if (!"news".equals(bean.getAdtype()) && !"TXnews".equals(bean.dataSource))
                    continue;
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Advances to the next page number and loads it.
     */
    public void load(int refreshtype, GreenListener listener) {
        currentPage++;
        load(currentPage, refreshtype, listener);
    }

    public void load(String thirdsdk, int refreshtype, GreenListener listener) {
        currentPage++;
        load(currentPage, refreshtype, listener);
    }

    /**
     * refreshtype 2 counts toward upglide_num and 3 toward pulldown_num; any other value changes
     * neither. The timeout is posted before any request so that it bounds the whole load,
     * including the ad and GDT fills that follow.
     */
    public void load(int page, int refreshtype, final GreenListener listener) {
        done = false;
        mListener = listener;
        currentPage = page;
        if (refreshtype == 2) {
            upglide_num++;
        } else if (refreshtype == 3) {
            pulldown_num++;
        }
        mHandler.sendEmptyMessageDelayed(LOAD_FLOW_TIMEOUT, FLOW_TIMEOUT);
        // The "TXnews" source fetches its GDT content alongside the page, and "JUXIAO" renews the
        // stored sid first through onCreate.
        if ("TXnews".equals(mParam.getDataSource()))
            loadGDTSdk(page, mParam.getNewsContentId());
        if ("JUXIAO".equals(mParam.getDataSource()))
            onCreate();
        // The request carries the stored uid, the paging cursors, the URL-encoded extra_callback
        // and both counters; fixedid is appended only when a fixed id is set.
        String url = FlowConstant.getRequestDataUrl(mContext, mParam.getNewsContentTag(), mParam.getNewsPlaceId(), page, refreshtype,
                mParam.getDataSource(), ReportSharePreference.getNativeUid(mContext, mParam.getNewsPlaceId(), mParam.getDataSource()), refresh, loadmore)
                + "&symbol=" + mParam.getSymbol() + (!TextUtils.isEmpty(mParam.getFixedId()) ? "&fixedid=" + mParam.getFixedId() : "")
                + "&extra_callback=" + AdsUtils.getEncodeStr(extra_callback) + "&upglide_num=" + upglide_num + "&pulldown_num=" + pulldown_num;
        AdsUtils.eLog("load native news url--->" + System.currentTimeMillis() + url + " page==>" + currentPage, mContext);
        http.get(url, new BD_NetworkCallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                AdsUtils.eLog("load native news--->" + System.currentTimeMillis() + response + " page==>" + currentPage, mContext);
                List<BaseBean> data = NewsDataParser.parseFlow(response, mParam.getNewsPlaceId(), mTitle);
                // A null or empty parse is handled the same way as a timeout: placeholders are
                // removed and the load is reported.
                if (data != null && data.size() > 0) {
                    currentNews = data;
                    mHandler.sendEmptyMessage(LOAD_FLOW_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(LOAD_FLOW_TIMEOUT);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                mHandler.sendEmptyMessage(LOAD_FLOW_TIMEOUT);
            }
        });
    }


    /**
     * An empty place id disables banner ads; the loader answers later through loadSuccess/loadFail
     * with type "ad".
     */
    private void loadAds(String placeId, String keyword, int tabindex) {
        if (!TextUtils.isEmpty(placeId)) {
            if (!loaders.containsKey("ad") || loaders.get("ad") == null)
                loaders.put("ad", new AdLoader(mContext, placeId, keyword, tabindex));
            loaders.get("ad").loadData("ad", this);
        }
    }

    /**
     * Same as loadAds, but for fixed ads under the "fixedad" key and type.
     */
    private void loadFixedAds(String placeId, String keyword, int tabindex) {
        if (!TextUtils.isEmpty(placeId)) {
            if (!loaders.containsKey("fixedad") || loaders.get("fixedad") == null)
                loaders.put("fixedad", new AdLoader(mContext, placeId, keyword, tabindex));
            loaders.get("fixedad").loadData("fixedad", this);
        }
    }

    /**
     * Runs only for the "cmnews" data source with a non-negative content id. The loader reports
     * with type "cm", which maps to the LOAD_THIRD messages.
     */
    private void loadThirdSdk(int cid) {
        if (cid < 0 || !"cmnews".equals(mParam.getDataSource()))
            return;
        if (!loaders.containsKey("third") || loaders.get("third") == null)
            loaders.put("third", new CmLoader(mContext, cid));
        loaders.get("third").loadData("cm", this);
    }

    GDTNewsLoader mGDTNewsLoader;

    /**
     * Runs only for "TXnews" with a non-negative channel id; one GDTNewsLoader is kept and reused
     * for every page.
     */
    private void loadGDTSdk(int page, int channelId) {
        if (channelId < 0 || !"TXnews".equals(mParam.getDataSource()))
            return;

        if (mGDTNewsLoader == null) {
            mGDTNewsLoader = new GDTNewsLoader(mContext);
        }
        mGDTNewsLoader.loadData(page, new GdtParam().setAdPosId(mParam.getReportId()).
                setNewsPosId(mParam.getNewsPlaceId()).setChannelId(channelId).setChannelName(mTitle).setId(mParam.getReportCid()).setPartnerId(mParam.getPartnerId()), new GDTNewsListener() {
            @Override
            public void onGDTNewsLoaded() {
                mHandler.sendEmptyMessage(LOAD_GDT_SUCCESS);
            }

            @Override
            public void loadFail(String reason) {
                mHandler.sendEmptyMessage(LOAD_GDT_FAIL);
            }
        });
    }

    /**
     * Needs both the ad list and the content list from the GDT loader, or the page is held. Type 0
     * slots take ads and disabled type 1 slots take content, each from the front of its list, and
     * an empty list at a matching slot holds the page and stops the scan. Unlike injectAd and
     * injectNews, it does not start a refill.
     */
    private void injectGDT() {
        if ("TXnews".equals(mParam.getDataSource()) && mGDTNewsLoader != null) {
            List<BaseBean> content = mGDTNewsLoader.getContent();
            List<BaseBean> ads = mGDTNewsLoader.getAd();
            if (content != null && ads != null) {
                if (currentNews != null && currentNews.size() > 0) {
                    for (int i = 0; i < currentNews.size(); i++) {
                        BaseBean bean = currentNews.get(i);
                        if (bean != null) {
                            if (bean.getNewsType() == 0 && "news".equals(bean.getAdtype())) {
                                if (ads.size() <= 0) {
                                    newsHolding = true;
                                    return;
                                } else {
                                    if (ads.get(0) != null) {
                                        ads.get(0).newsShowtype = bean.getNewsShowType();
                                        currentNews.set(i, ads.get(0));
                                        ads.remove(0);
                                    }
                                }
                            } else if (bean.getNewsType() == 1 && "news".equals(bean.getAdtype()) && !bean.isEnable()) {
                                if (content.size() <= 0) {
                                    newsHolding = true;
                                    return;
                                } else {
                                    if (content.get(0) != null) {
                                        currentNews.set(i, content.get(0));
                                        content.remove(0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                newsHolding = true;
            }
        }
    }

    @Override
    public void loadSuccess(String type) {
        if ("ad".equals(type))
            mHandler.sendEmptyMessage(LOAD_AD_SUCCESS);
        if ("cm".equals(type))
            mHandler.sendEmptyMessage(LOAD_THIRD_SUCCESS);
        if ("fixedad".equals(type))
            mHandler.sendEmptyMessage(FIXED_AD_SUCCESS);
    }

    @Override
    public void loadFail(String type) {
        if ("ad".equals(type))
            mHandler.sendEmptyMessage(LOAD_AD_FAIL);
        if ("cm".equals(type))
            mHandler.sendEmptyMessage(LOAD_THIRD_FAIL);
        if ("fixedad".equals(type))
            mHandler.sendEmptyMessage(FIXED_AD_FAIL);
    }

    @Override
    public void onCreate() {
        // Renews the stored sid for this place and data source only when it has expired.
        if (ReportSharePreference.isSidExpired(mContext, mParam.getNewsPlaceId(), mParam.getDataSource())) {
            ReportSharePreference.setSid(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
        }
    }

    @Override
    public void onResume() {
        // Records the visible-start time once per pause, so repeated resumes without a pause keep
        // the first time.
        if (postedPause) {
            starttime = System.currentTimeMillis();
            postedPause = false;
        }
    }

    @Override
    public void onPause() {
        // Needs a page to have been returned (mNewsParam set). For "cmnews" no event is posted,
        // but postedPause is still set so that the next onResume restarts the timer.
        if (!AdsUtils.isValidTrigger(FLOW_TIMEOUT) && mNewsParam != null) {
            if (!"cmnews".equals(mParam.getDataSource())) {
                PauseEven pauseEven = new PauseEven(mNewsParam);
                pauseEven.setStartTime(starttime);
                pauseEven.setExitTime();
                new Poster(mContext, mNewsParam).post(pauseEven);
            }
            postedPause = true;
        }
    }

    @Override
    public void onDestroy() {
        // Stores the exit time for this place and data source.
        ReportSharePreference.setExitTime(mContext, mParam.getNewsPlaceId(), mParam.getDataSource());
    }

    @Override
    public boolean onKeyDown(int keyCode, Object event) {
        // Never consumes key events.
        return false;
    }
}
