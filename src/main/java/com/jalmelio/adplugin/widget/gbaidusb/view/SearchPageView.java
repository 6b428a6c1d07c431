/*
 * Searches the current text across four sources and shows the results in a list inside a
 * GreenSearchActivity. search() sends the text to each source. Local apps and contacts are read at
 * once and posted to the handler as messages. A suggestion engine chosen from preferences, and an
 * optional app-search API, are requested over HTTP with callbacks that hold this view. addResult
 * stores, replaces or removes one InfosBeans per type in the shared items list, and refreshList
 * then reorders that list and pushes it to the adapter. setText must come before search, and
 * inflation must finish before any result arrives.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_Tools;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.SearchBarAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.util.MobileInfomationUtils;
import com.jalmelio.base.net.HttpRequest;
import com.jalmelio.base.util.NetUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SearchPageView extends RelativeLayout {
	private GreenSearchActivity activity;
	private SearchListView listView;
	private ArrayList items;
	private SearchBarAdapter adapter;
	private String searchText = "";
	/**
	 * This array sets the display order used by refreshList, and getTypeCode and addResult
	 * recognise the same four strings.
	 */
	private static final String[] SEARCH_TYPES={"search_referral", "search_market", "local_app", "contacts"};

	public SearchPageView(Context context) {
		this(context, null);
	}

	public SearchPageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The context must be a GreenSearchActivity. Any other context fails this cast, so the view
		// can only be inflated inside that activity.
		activity = (GreenSearchActivity) context;
		items = new ArrayList();
		// The adapter is built on the same items list that refreshList later clears and refills in
		// place.
		adapter = new SearchBarAdapter(activity, items);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// listView stays null until this runs, so refreshList would throw if a result arrived
		// before inflation finished.
		initListView();
	}

	private void initListView() {
		listView = (SearchListView) findViewById(R.id.p_search_search_frg_listview);
		listView.setAdapter(adapter);
	}

	public void setText(String text) {
		// Only stores the text; nothing is searched until search() runs with the latest value.
		searchText = text;
	}

	public void search() {
        // Each type is routed through getTypeCode: "search_referral" gives 3 and goes to
        // searchEngines, while "search_market" gives 8 and goes to the app-search request.
        routeSearch(searchText, "search_referral");
        routeSearch(searchText, "search_market");
        routeSearch(searchText, "local_app");
        routeSearch(searchText, "contacts");
	}

	private void routeSearch(String searchText, String type) {
		int typeCode = getTypeCode(type);
		// Any code without a case, such as the 0 that getTypeCode returns for unknown types, does
		// nothing.
		switch (typeCode) {
		case 4:
			loadAppList(searchText);
			break;
		case 5:
			loadContacts(searchText);
			break;
        case 8:
            searchAppIfEnabled(searchText);
            break;
		case 3:
			searchEngines(searchText);
		}
	}

	private void searchAppIfEnabled(String searchText) {
		if (SharePreferenceUtils.readBoolConfig("search_app_isshow", activity))
			requestAppSearch(searchText);
	}

	private void requestAppSearch(String searchText) {
		HttpRequest requestHttp = new HttpRequest();
		String url = SharePreferenceUtils.readStrConfig("search_app_api", activity, null);
		// A missing or empty API URL means no request is made and no result arrives for this type.
		if (url == null || "".equals(url))
			return;
		// The word is appended with "&", so the configured URL must already carry a query string;
		// device details follow the encoded word.
		String requestUrl = url + "&word=" + URLEncoder.encode(searchText)+MobileInfomationUtils.getMobileInfosForBaiduSearchApp(this.activity, searchText);
		requestHttp.request(requestUrl,
				new AppSearchCallback(this));
	}

	private void searchEngines(String queryText) {
		if (queryText == null)
			return;
		boolean isNetEnable = NetUtils.isNetworkAvailable(activity);
		String engin = null;
		String shenma_url = null;
		String sougou_url = null;
		engin = SharePreferenceUtils.getBackUpSearchFrom(activity);
		shenma_url = SharePreferenceUtils.getBackUpSearchTui(activity);
		sougou_url = SharePreferenceUtils.getBackUpSearchTuiBackup(activity);
		// With no network or a finishing activity, no request is sent, and any earlier
		// search_referral item stays in the list.
		if (!isNetEnable || activity == null || activity.isFinishing()) {
			return;
		}
		// For example, engin "shenma" with a 20-character shenma_url gives a request to shenma_url
		// plus the encoded query with code 20. "littleboy" and "fatboy" also use shenma_url, and
		// an engin matching none of the four names sends nothing.
		if (isEngineAvailable(engin, shenma_url, sougou_url)) {
            if ("sogou".equals(engin)) {
                requestEngine(sougou_url + URLEncoder.encode(queryText), 3,
                        queryText);
            } else if ("shenma".equals(engin)) {
                requestEngine(shenma_url + URLEncoder.encode(queryText), 20,
                        queryText);
            }else if("littleboy".equals(engin)){
                requestEngine(shenma_url + URLEncoder.encode(queryText), 36, queryText);
            }
            else if("fatboy".equals(engin)){
                requestEngine(shenma_url + URLEncoder.encode(queryText), 52, queryText);
            }
        }
        else{
            // This fixed suggestion URL is used whenever the stored preferences fail
            // isEngineAvailable.
            String baiduUrl = "http://m.baidu.com/su?from=BAIDU_FROM_ID&ie=utf-8&wd="+URLEncoder.encode(queryText)+"&action=opensearch";
            requestEngine(baiduUrl, 2, queryText);
		}
	}

	private void requestEngine(String requestUrl, int searchEngin, String query) {
		// Codes 20, 36 and 52 all reach requestShenma, and every branch ends in requestSearch, so
		// each engine takes the same request path.
		switch (searchEngin) {
		case 2:
			requestBaidu(requestUrl, query);
			break;
		case 20:
			requestShenma(requestUrl, query);
			break;
		case 3:
			requestSogou(requestUrl, query);
			break;
        case 36:
            requestShenma(requestUrl, query);
            break;
        case 52:
            requestShenma(requestUrl, query);
            break;
		}
	}

	private void requestBaidu(String requestUrl, String query) {
		requestSearch(requestUrl, query);
	}

	private void requestShenma(String url, String query) {
		requestSearch(url, query);
	}

	private void requestSogou(String url, String query) {
		requestSearch(url, query);
	}

	private void requestSearch(String requestUrl, String query) {
		HttpRequest searchHttp = new HttpRequest();
		// Every engine request uses MarketCallback; the query reaches the server only through the
		// URL.
		searchHttp.request(requestUrl, new MarketCallback(this));
	}

	private void loadContacts(String queryText) {
		if (activity == null || activity.isFinishing())
			return;
		ArrayList conactResult = null;
		conactResult = G_Tools.getContactsByKey(activity, queryText);
		Message message = handler.obtainMessage();
		// what 2 marks a contacts list and what 1 an app list, so the handler can tell the two
		// posted results apart.
		message.what = 2;
		message.obj = conactResult;
		message.sendToTarget();
	}

	private void loadAppList(String queryText) {
		ArrayList appList = null;
		appList = G_Tools.getLocalApp(activity, activity.getApps(), queryText);
		Message message = handler.obtainMessage();
		message.what = 1;
		message.obj = appList;
		message.sendToTarget();
	}

	private boolean isEngineAvailable(String engin, String shenma_url,
			String sougou_url) {
		// The check needs a non-empty engin and a shenma_url longer than 16 characters, and
		// "sogou" also needs a sougou_url. For example, "sogou" with a 17-character shenma_url and
		// an empty sougou_url returns false and falls back to the fixed URL.
		if (!TextUtils.isEmpty(engin) && !TextUtils.isEmpty(shenma_url)
				&& shenma_url.length() > 16) {
			if ("sogou".equals(engin) && TextUtils.isEmpty(sougou_url)) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * This is a field initializer, so the handler exists before the constructor body and
	 * onFinishInflate run.
	 */
	Handler handler = new SearchHandler(this);

	// Keeps at most one item per type, ordered as in SEARCH_TYPES
	private void refreshList(boolean isAdd) {
		if (items == null) {
			items = new ArrayList();
		}
        ArrayList<InfosBeans> refreshedItems = new ArrayList<InfosBeans>();
        int length=SEARCH_TYPES.length;
        int size=items.size();
        if(size>0) {
            // For each type in order, only the first matching item is kept, so later duplicates
            // and items of unknown type are dropped. For example, [contacts, search_referral,
            // contacts] becomes [search_referral, contacts].
            for (int i = 0; i < length; i++) {
                for (int j = 0; j < size; j++) {
                    InfosBeans item = (InfosBeans) items.get(j);
                    if (SEARCH_TYPES[i].equals(item.type)) {
                        refreshedItems.add(item);
                        break;
                    }
                }
            }
        }
        // Clearing and refilling, rather than assigning a new list, keeps the list object the
        // adapter was built with.
        items.clear();
        items.addAll(refreshedItems);
		if (isAdd) {
			listView.requestLayout();
			adapter.setDatas(items);
			adapter.notifyDataSetChanged();
		}
	}


	private int getTypeCode(String type) {
		if ("search_referral".equals(type)) {
			return 3;
		}
		if ("contacts".equals(type)) {
			return 5;
		}
		if ("local_app".equals(type)) {
			return 4;
		}
        if ("search_market".equals(type)) {
            return 8;
        }
		return 0;
	}


	void addResult(Object result, String type) {
		if (result == null) {
			// A null result removes that type's entry, so stale rows vanish when a source returns
			// nothing.
			G_Tools.deleteItemByTag(items, type);
		}else{
			InfosBeans item = new InfosBeans();
			if ("search_referral".equals(type)) {
				item.type = type;
				item.searchReferral = (ArrayList) result;
			} else if ("search_market".equals(type)) {
                item.type = type;
                item.promotionAppInfos = (ArrayList) result;
            }  else if ("local_app".equals(type)) {
				item.type = type;
				item.apps = (ArrayList) result;
			} else if ("contacts".equals(type)) {
				item.type = type;
				item.contacts = (ArrayList) result;
			}
			// An unrecognised type leaves item.type null, so even if the item is added,
			// refreshList drops it.
			G_Tools.updateListData(items, item, type);
		}

		// refreshList runs after both removal and update, and always with isAdd true.
		refreshList(true);
	}

}
