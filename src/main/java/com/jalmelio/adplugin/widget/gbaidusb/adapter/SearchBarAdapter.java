/*
 * Feeds the search box's suggestion dropdown from four sources: web search suggestions, app market
 * results, installed apps and contacts. Each filter pass on non-empty text starts one background
 * task per source. Each task loads its results and posts them to the handler; web sources first
 * make a network round trip that is itself started from the handler. On the handler's thread,
 * packageData replaces or removes that source's entry in the shared datas list, adjustModule puts
 * the entries into the fixed MODULE_ORDER sequence, and the adapter is notified. The handler also
 * tells the registered listener to show or hide the clear icon.
 */
package com.jalmelio.adplugin.widget.gbaidusb.adapter;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;

import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_Tools;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_ApplicationInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.bean.G_Contacts;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.holder.ContactsHolder;
import com.jalmelio.adplugin.widget.gbaidusb.holder.LocalAppHolder;
import com.jalmelio.adplugin.widget.gbaidusb.holder.MarketAppHolder;
import com.jalmelio.adplugin.widget.gbaidusb.holder.SearchReferralHolder;
import com.jalmelio.adplugin.widget.gbaidusb.util.MobileInfomationUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.MxParserUtils;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框联想
 */
public class SearchBarAdapter extends DefaultAdapter implements Filterable {

    private String TAG = SearchBarAdapter.class.getName();

    public SearchBarAdapter(GreenSearchActivity activity, List datas) {
        super(activity, datas);
    }

    /**
     * Message codes for the handler. REFERRAL, LOCALAPP, CONTACTS and APPMARKET also serve as the
     * numeric source types from getNumtypeFromString, and CLEAR_SHOW, CLEAR_HIDE and REFERRAL are
     * also matched as view types in getView.
     */
    private static final int LOCALAPP = 1;
    private static final int CONTACTS = 2;
    private static final int CLEAR_SHOW = 3;
    private static final int CLEAR_HIDE = 4;
    private static final int REFERRAL = 5;
    private static final int APPMARKET = 6;
    private static final int SEARCH_REFERRAL = 7;

    /**
     * Display order of the source entries: adjustModule keeps at most one entry for each name
     * here, in this order, and drops entries whose type is not listed.
     */
    private static final String[] MODULE_ORDER = new String[] { "search_referral",
            "search_market", "local_app", "contacts" };

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the adapter.
     * Result lists are merged into datas here, not on the filter or task threads.
     */
    private Handler hanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ArrayList<G_bd_ApplicationInfo> apps;
            ArrayList<G_Contacts> mContacts;
            InfosBeans referrals;
            InfosBeans marketapps;
            String url;
            switch (msg.what) {
                case LOCALAPP:
                    apps = (ArrayList<G_bd_ApplicationInfo>) msg.obj;
                    packageData(apps, "local_app");
                    break;
                case CONTACTS:
                    mContacts = (ArrayList<G_Contacts>) msg.obj;
                    packageData(mContacts, "contacts");
                    break;
                case CLEAR_SHOW:
                    mOnShowClearIvListenr.show(true);
                    break;
                case CLEAR_HIDE:
                    mOnShowClearIvListenr.show(false);
                    break;
                case REFERRAL:
                    referrals = (InfosBeans) msg.obj;
                    // An empty suggestion list becomes null so that packageData removes the
                    // search_referral entry instead of keeping an empty section.
                    ArrayList mList = !referrals.searchReferral.isEmpty() ? referrals.searchReferral
                            : null;
                    packageData(mList, "search_referral");
                    break;
                case APPMARKET:
                    marketapps = (InfosBeans) msg.obj;
                    // Same empty-to-null step as for referrals, so an empty market result removes
                    // the search_market entry.
                    ArrayList list = !marketapps.promotionAppInfos.isEmpty() ? marketapps.promotionAppInfos
                            : null;
                    packageData(list, "search_market");
                    break;
                case SEARCH_REFERRAL:
                    url = (String) msg.obj;
                    // The URL arrives from searchHint; the request is started from the handler
                    // thread, and its parsed result comes back as a REFERRAL message.
                    searchReferral(url);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches suggestions for a prepared URL; on success the response is parsed into an InfosBeans
     * and posted as REFERRAL. A parse exception is only printed and a failed request posts
     * nothing, so the previous suggestion entry stays in datas.
     */
    private void searchReferral(String url) {
        BD_NetworkUtils netWork = new BD_NetworkUtils();
        netWork.get(url, new BD_NetworkCallback<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    InfosBeans t = MxParserUtils.getHomeDownLoadUrl(s);
                    Message msg = hanler.obtainMessage();
                    msg.what = REFERRAL;
                    msg.obj = t;
                    msg.sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Builds a new holder on every call and ignores the recycled view. View types not listed
        // leave the inherited holder field as it was, and that holder's content view is returned.
        int _viewType = getItemViewType(position);
        switch (_viewType) {
            case CLEAR_SHOW: {
                holder = new SearchReferralHolder(mActivity, this);
                holder.setData(datas.get(position));

                break;
            }
            case CLEAR_HIDE: {
                holder = new LocalAppHolder(mActivity, this);
                holder.setData(datas.get(position));
                break;
            }
            case REFERRAL: {
                holder = new ContactsHolder(mActivity, this);
                holder.setData(datas.get(position));
                break;
            }
            case 8: {
                holder = new MarketAppHolder(mActivity, this);
                holder.setData(datas.get(position));
                break;
            }
            default:
                break;
        }

        return holder.getContentView();
    }

    private View mInput;

    /**
     * The input is used by loadReferralData to hide the soft keyboard when the text is null.
     */
    public void setView(AutoCompleteTextView input) {
        mInput = input;
    }

    Filter mFilter;

    @Override
    public Filter getFilter() { // 返回一个过滤器，每次接到一个约束，就会过滤一次
        // Created once and reused for every constraint.
        if (mFilter == null) {
            mFilter = new MyFilter();
        }

        return mFilter;
    }

    /**
     * 初始化搜索数据
     */
    private void initSearchData(String text, String type_str) {
        // Unknown source names map to 0 and fall to default, so nothing is loaded for them.
        int numType = getNumtypeFromString(type_str);
        switch (numType) {
            case REFERRAL: // 搜索推荐

                loadReferralData(text);

                break;
            case LOCALAPP: // 本机应用

                loadLocalAppData(text);

                break;
            case CONTACTS: // 联系人

                loadContactData(text);

                break;
            case APPMARKET: // 应用商店搜索

                loadMarketData(text);

                break;

            default:
                break;
        }
    }

    /**
     * 搜索推荐数据加载
     * 
     * @param text
     */
    private void loadReferralData(String text) {
        // A null text hides the keyboard; the request below still depends on the network and mode
        // checks.
        if (null == text) {
            MxPluginUtils.hideInputMethod(mActivity, mInput);
        }
        boolean conStatus = MobileInfo.hasNetworkConnection(mActivity);
        String searchfrom = SharePreferenceUtils.getBackUpSearchFrom(mActivity);
        String searchTuiJian = SharePreferenceUtils.getBackUpSearchTui(mActivity);
        String searchTuijianBackup = SharePreferenceUtils.getBackUpSearchTuiBackup(mActivity);
        // Suggestions are requested only with a network connection, a non-null activity, and
        // outside the apps-only search mode.
        if (conStatus && mActivity != null && !mActivity.isAppsSearch) {
            // A configured source is used when filterKeyCondition accepts it. A source name other
            // than the four below passes that check but matches no branch, so no request is made.
            if (filterKeyCondition(searchfrom, searchTuiJian, searchTuijianBackup)) { // 如果“sogou,shenma,
                                                                                      // littleboy,
                                                                                      // fatboy”满足条件
                if ("sogou".equals(searchfrom)) {
                    // The text is URL-encoded and appended to the configured prefix, as in the
                    // market search and the default Baidu source.
                    searchTuijianBackup = searchTuijianBackup + URLEncoder.encode(text);
                    // sogou uses the backup prefix rather than the main one; filterKeyCondition
                    // has already required it to be non-empty for sogou.
                    getSearchNetworkData(searchTuijianBackup, 3, text);
                } else if ("shenma".equals(searchfrom)) {
                    searchTuiJian = searchTuiJian + URLEncoder.encode(text);
                    getSearchNetworkData(searchTuiJian, 20, text);
                } else if ("littleboy".equals(searchfrom)) {
                    searchTuiJian = searchTuiJian + URLEncoder.encode(text);
                    getSearchNetworkData(searchTuiJian, 36, text);
                } else if ("fatboy".equals(searchfrom)) {
                    searchTuiJian = searchTuiJian + URLEncoder.encode(text);
                    getSearchNetworkData(searchTuiJian, 52, text);
                }
            } else { // 默认走百度来源
                // Fallback source: the encoded text is placed into a fixed Baidu suggestion query,
                // sent with tag 2.
                getSearchNetworkData("http://m.baidu.com/su?from=YOUR_BAIDU_FROM_ID&ie=utf-8&wd=" + URLEncoder.encode(text) + "&action=opensearch",
                        2, text);
            }
        }
    }

    /**
     * 判断“sogou,shenma, littleboy, fatboy”是否满足条件
     */
    private boolean filterKeyCondition(String searchfrom, String searchTuiJian, String searchTuijianBackup) {
        // Accepts a configured source when its name is non-empty and the main prefix is longer
        // than 16 characters; for sogou the backup prefix must also be non-empty. Example:
        // "shenma" with a 30-character prefix gives true, while "sogou" with the same prefix and
        // an empty backup gives false, so loadReferralData falls back to the default source.
        boolean result = false;
        if (!TextUtils.isEmpty(searchfrom) && !TextUtils.isEmpty(searchTuiJian) && searchTuiJian.length() > 16) {
            if ("sogou".equals(searchfrom) && TextUtils.isEmpty(searchTuijianBackup)) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 获取网络搜索数据
     * 
     * @param keyword
     */
    private void getSearchNetworkData(String url, int tag, String keyword) {
        // Every listed tag goes to searchHint with the same arguments; an unlisted tag is ignored.
        switch (tag) {
            case 3:
                searchHint(url, keyword);
                break;
            case 20:
                searchHint(url, keyword);
                break;
            case 36:
                searchHint(url, keyword);
                break;
            case 52:
                searchHint(url, keyword);
                break;
            case 2:
                searchHint(url, keyword);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索推荐方法调用
     * 
     * @param url
     */
    private void searchHint(String url, String keyword) {
        // Posts the URL to the handler, which starts the request from its own thread; keyword is
        // not used.
        Message msg = hanler.obtainMessage();
        msg.what = SEARCH_REFERRAL;
        msg.obj = url;
        msg.sendToTarget();
    }

    /**
     * 本地应用搜索
     * 
     * @param text
     */
    private void loadLocalAppData(String text) {

        // Filters the activity's app list by the text on the task thread. This also runs in
        // apps-only mode, and the list is posted as it is, without the empty-to-null step used for
        // web results.
        ArrayList<G_bd_ApplicationInfo> apps = G_Tools.getLocalApp(mActivity, mActivity.getApps(), text);
        Message msg = hanler.obtainMessage();
        msg.what = LOCALAPP;
        msg.obj = apps;
        msg.sendToTarget();
    }

    /**
     * 联系人搜索
     * 
     * @param text
     */
    private void loadContactData(String text) {
        // Contacts are skipped in apps-only search mode. No message is posted then, so an earlier
        // contacts entry is left in datas.
        if (mActivity != null && !mActivity.isAppsSearch) {
            ArrayList<G_Contacts> mContacts = G_Tools.getContactsByKey(mActivity, text);
            Message msg = hanler.obtainMessage();
            msg.what = CONTACTS;
            msg.obj = mContacts;
            msg.sendToTarget();
        }
    }

    /**
     * 应用商店搜索
     * 
     * @param text
     */
    private void loadMarketData(String text) {
        // Market search runs only when the search_app_isshow flag is set.
        if (SharePreferenceUtils.readBoolConfig("search_app_isshow", mActivity)) {
            searchAppFromMarket(text);
        }
    }

    /**
     * 百度应用搜索
     * 
     * @param keyword
     */
    private void searchAppFromMarket(String keyword) {
        BD_NetworkUtils netWork = new BD_NetworkUtils();
        // The endpoint comes from configuration; when none is stored, no request is made.
        String apiUrl = SharePreferenceUtils.readStrConfig("search_app_api", mActivity, null);
        if (null != apiUrl && !"".equals(apiUrl)) {
            // The keyword is URL-encoded and appended as the word parameter, followed by the
            // device parameters from MobileInfomationUtils.
            apiUrl = apiUrl + "&word=" + URLEncoder.encode(keyword)
                    + MobileInfomationUtils.getMobileInfosForBaiduSearchApp(mActivity, keyword);
            netWork.get(apiUrl, new BD_NetworkCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        // Parse errors are only printed and failures post nothing, so the market
                        // entry from the previous query remains.
                        InfosBeans infosBeans = MxParserUtils.baiduSearchAppParser(s);
                        Message msg = hanler.obtainMessage();
                        msg.what = APPMARKET;
                        msg.obj = infosBeans;
                        msg.sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                }
            });
        }
    }

    /**
     * Merges one source's result into datas. Null removes that source's entry; anything else is
     * wrapped in a new InfosBeans, with its type and matching list field set from the tag, and
     * handed to G_Tools.updateListData. The list is then reordered and the adapter notified.
     */
    private void packageData(Object obj, String tag) {
        if (obj == null) {
            G_Tools.deleteItemByTag((ArrayList<InfosBeans>) datas, tag);
        } else {
            InfosBeans info = new InfosBeans();
            if ("search_referral".equals(tag)) {
                info.type = "search_referral";
                info.searchReferral = (ArrayList) obj;

            } else if ("search_market".equals(tag)) {
                info.type = "search_market";
                info.promotionAppInfos = (ArrayList) obj;
            } else if ("local_app".equals(tag)) {
                info.type = "local_app";
                info.apps = (ArrayList<G_bd_ApplicationInfo>) obj;
            } else if ("contacts".equals(tag)) {
                info.type = "contacts";
                info.contacts = (ArrayList<G_Contacts>) obj;
            }
            G_Tools.updateListData((ArrayList<InfosBeans>) datas, info, tag);
        }
        adjustModule(true);
    }

    private void adjustModule(boolean notifyAdapter) {
        // datas may be null until the first result arrives; it is created here so the reorder
        // below can run.
        if (null == datas) {
            datas = new ArrayList<InfosBeans>();
        }
        ArrayList<InfosBeans> tmpDatas = new ArrayList<InfosBeans>();
        int len = MODULE_ORDER.length;
        int size = datas.size();

        if (size > 0) {
            // For each name in MODULE_ORDER, the first entry with that type is copied, so
            // duplicates and unknown types are dropped. Example: [contacts, local_app,
            // search_referral] becomes [search_referral, local_app, contacts].
            for (int i = 0; i < len; i++) {
                for (int j = 0; j < size; j++) {
                    InfosBeans info = (InfosBeans) datas.get(j);
                    if (MODULE_ORDER[i].equals(info.type)) {
                        tmpDatas.add(info);
                        break;
                    }
                }
            }
        }
        // datas is cleared and refilled in place rather than replaced, so the same list object
        // stays in use.
        datas.clear();
        datas.addAll(tmpDatas);
        if (notifyAdapter) {
            notifyDataSetChanged();
        }
    }

    /**
     * Runs one source's loader off the UI thread; params[0] is the query text and params[1] the
     * source name.
     */
    private class ReferralFilterTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            String text = params[0];
            String type_str = params[1];
            initSearchData(text, type_str);
            return null;
        }
    }

    /**
     * Maps source names to the type codes switched on in initSearchData.
     */
    private int getNumtypeFromString(String type) {
        if ("search_referral".equals(type)) {
            return REFERRAL;
        } else if ("contacts".equals(type)) {
            return CONTACTS;
        } else if ("local_app".equals(type)) {
            return LOCALAPP;
        } else if ("search_market".equals(type)) {
            return APPMARKET;
        }
        return 0;
    }

    class MyFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults result = new FilterResults();
            if (TextUtils.isEmpty(charSequence)) {
                hanler.sendEmptyMessage(CLEAR_HIDE);
                result.count = 0;
                result.values = null;
            } else {
                hanler.sendEmptyMessage(CLEAR_SHOW);
                new ReferralFilterTask().execute((String) charSequence, "search_referral");
                new ReferralFilterTask().execute((String) charSequence, "search_market");
                new ReferralFilterTask().execute((String) charSequence, "local_app");
                new ReferralFilterTask().execute((String) charSequence, "contacts");

                if (null == datas) {
                    datas = new ArrayList<InfosBeans>();
                }
                // The returned values are the current datas, not the new results, which arrive
                // later through the handler.
                result.values = datas;
                result.count = datas.size();
            }
            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        }

    }

    /**
     * Must be set before the first filter pass, since the handler calls it for CLEAR_SHOW and
     * CLEAR_HIDE without a null check.
     */
    private OnShowClearIvListener mOnShowClearIvListenr;

    public void setOnShowClearIvListener(OnShowClearIvListener listener) {
        mOnShowClearIvListenr = listener;
    }

    /**
     * isShow is true when the query text is non-empty.
     */
    public interface OnShowClearIvListener {
        void show(Boolean isShow);
    }
}
