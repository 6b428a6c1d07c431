/*
 * Runs a search home screen whose list shows search history, hot keywords, promoted apps in a
 * header, and pages of news articles with ads mixed in. onCreate builds the views, records a
 * once-a-day active event, then init reads the launch intent, or answers a shortcut-creation
 * request and finishes. After that the statistics poster is created and initHomeData binds the
 * shared datas list to the adapter. Local rows are built on GThreadPoolManager's executor and come
 * back through the handler's LOCAL_DATA message. The server reply goes to updateData, which may
 * enable news and start GetAccessDataTask; scrolling to the bottom fetches further pages, and
 * refreshAd swaps the last injected ad rows for fresh ones.
 */
package com.jalmelio.adplugin.widget.gbaidusb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.cmcm.newssdk.CMNewsSdk;
import com.cmcm.newssdk.INewsSdkData;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.green.GreenFactory;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.G_bd_AppInfoFromString;
import com.jalmelio.adplugin.widget.beans.G_A_AppItemInfo;
import com.jalmelio.adplugin.widget.beans.G_T_Group;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.GreenHomeAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseActivity;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.broadcastreceiver.ShowAppBroadcastReceive;
import com.jalmelio.adplugin.widget.gbaidusb.helper.G_MXConfigHelper;
import com.jalmelio.adplugin.widget.gbaidusb.helper.WidgetAdHelper;
import com.jalmelio.adplugin.widget.gbaidusb.util.IntegrateSearchStatistic;
import com.jalmelio.adplugin.widget.gbaidusb.util.MobileInfomationUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.MxParserUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.buildutils.DevHelper;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;
import com.jalmelio.adplugin.widget.gbaidusb.view.SearchBar;
import com.jalmelio.adplugin.widget.gbaidusb.view.SearchListView;
import com.jalmelio.adplugin.widget.gbaidusb.view.ShowAppView;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Works as the list's scroll listener, which drives article paging, and as WidgetAdHelper's
 * first-load listener, which calls refreshAd.
 */
public class GreenSearchActivity extends BaseActivity implements AbsListView.OnScrollListener, WidgetAdHelper.OnAdFirstLoadListener{
	private LinearLayout mContainer;
    private FrameLayout mSearchContainer;
	private SearchBar mSearchBar;
	private SearchListView mListView;
	private DefaultAdapter mDefaultAdapter;
	/**
	 * Raw "apps" extra; getBDAppInfos turns it into mApps, which getApps exposes.
	 */
	private String mAppsString = null;
	private ArrayList<G_bd_ApplicationInfo> mApps = null;
	/**
	 * Chosen by the "pageindex" extra and used to find the cached blurred background file named
	 * "vague" plus this index.
	 */
	private int pageIndex = 0;
	private HomeKeyReceiver mReceiver;
	/**
	 * Stays 0 until the first onResume, which schedules the keyboard to open; on later resumes the
	 * keyboard is kept hidden.
	 */
	private int openSofKeyboard = 0;
	/**
	 * When true, the history row, the list footer, the getGDT ad request and news loading are all
	 * skipped.
	 */
	public boolean isAppsSearch = false;
	private View footview;
	public IntegrateSearchStatistic poster;

	private ShowAppView mHeaderView;
	private ShowAppBroadcastReceive downloadReceiver;
	/**
	 * The same list object is handed to GreenHomeAdapter, so rows are changed in place and the
	 * adapter is then notified; index 0 holds the history row when there is one.
	 */
	private ArrayList<InfosBeans> datas = new ArrayList<InfosBeans>();
	/**
	 * Rows returned by the last PlugInAds call, kept so refreshAd can find and remove them from
	 * datas.
	 */
	private ArrayList<InfosBeans> mixDatas = new ArrayList<InfosBeans>();
	/**
	 * Ads collected by getGDT, given to adHelper directly or later through PlugInAds.
	 */
	private ArrayList<G_A_AppItemInfo> gdtPlusData  = new ArrayList<G_A_AppItemInfo>();
	/**
	 * One bean reused for every article page; each page replaces its lbArt.
	 */
	private InfosBeans news = new InfosBeans();
	/**
	 * Built only when the intent has extras, from HOT_KEY_WORD and HOT_URL, and passed to the
	 * search bar in initData.
	 */
	private G_bd_BaiduNewsInfo primeHotInfo;
	/**
	 * What codes for handler: LOCAL_DATA carries the local rows, and OPEN_IME opens the keyboard.
	 */
	private static final int LOCAL_DATA = 0;
    private static final int OPEN_IME = 1;

    /**
     * Category id taken from the server's news block in updateData and read by each
     * GetAccessDataTask.
     */
    public static int flow_cid;
	private String flow_title;
	/**
	 * mNewsEnabled turns on once a usable news block arrives; mNewsLoading blocks a second fetch
	 * until onPostExecute clears it.
	 */
	private boolean mNewsEnabled = false;
	private boolean mNewsLoading = false;
	
	private WidgetAdHelper adHelper;
	
	
	/**
	 * The order of steps matters: init draws on mSearchBar and mContainer, so initView must run
	 * first. The poster needs mComeWay, which init reads from the intent. initData comes last
	 * because the search bar takes both poster and primeHotInfo.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("tang"," GREEN onCreate: ");
		MxPluginUtils.destinguishPhomeModel();
		setTheme(R.style.autocompletetextviewTheme);
		initView();
		postDayActive();
		init();
		if (poster == null) {
			searchengine = MxPluginUtils.getSearchEngine(this);
			poster = new IntegrateSearchStatistic(this, mComeWay,
					"AA_GDT", searchengine);
		}
        initData();
	}

	/**
	 * Sends the daily-active event at most once per calendar day. It compares today's "yyyy-MM-dd"
	 * string with the one saved in preferences. A missing or different saved date sends the event
	 * and stores today's date, so later opens the same day send nothing.
	 */
	private void postDayActive() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date now = new Date(System.currentTimeMillis());
		String nowDate = sdf.format(now);
		SharedPreferences sp =  getSharedPreferences("search_day_activity", Context.MODE_PRIVATE);
		String reportDate = sp.getString("report_date", null);
		if(TextUtils.isEmpty(reportDate) || (!TextUtils.isEmpty(reportDate) && !reportDate.equals(nowDate))){
			MxStatAgent.onEvent("Syndi_Search_DAU_LYM");
			// commit writes synchronously, so the date is saved before onCreate goes on.
			sp.edit().putString("report_date", nowDate).commit();
		}
	}

	private void initView(){
		// The search bar is inflated separately and placed inside the top container rather than
		// being part of the main layout.
		rootView = View.inflate(this, R.layout.mx_search_activity, null);
        mContainer = (LinearLayout) rootView.findViewById(R.id.p_search_activity_root);
        mSearchContainer = (FrameLayout) rootView.findViewById(R.id.p_search_activity_top_search);
        mSearchBar = (SearchBar) View.inflate(this, R.layout.mx_search_bar, null);
        mSearchContainer.addView(mSearchBar);
		footview = View.inflate(this,R.layout.mx_market_listview_footer,null);
		mListView = (SearchListView)rootView.findViewById(R.id.plugin_search_home_frg_listview);
		setContentView(rootView);
		fitSystemWindows();
	    initSystemBar();
	    ApplyTransparentStatusBar(true);
		// Must follow findViewById for the list, because the download receiver is built around
		// mListView.
		registerCloseReceiver();
		mListView.setOnScrollListener(this);
		// Returns false, so the list still receives every touch and scrolls normally.
		mListView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float downY = 0;
				float upY = 0;
				ListView lv = (ListView) v;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					downY = event.getY();
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					upY = event.getY();
					if (lv.getFirstVisiblePosition() == 0 && upY > downY) {
					}
			    }
				return false;
			}
		});
	}

	private void init() {
		try {
			// Watches close-system-dialogs broadcasts so that pressing Home closes this screen.
			mReceiver = new HomeKeyReceiver();  
	        registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); 
	        // The news SDK is set up here, before any GetAccessDataTask can ask it for articles.
	        CMNewsSdk.init(getApplicationContext()).setProductId(8).finish();
			Intent intent = getIntent();
			// A launcher shortcut request gets back a shortcut that opens this activity, and the
			// activity finishes without loading the intent's data or creating adHelper.
			if (intent.getAction() != null
					&& intent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {
				Intent addShortcut = new Intent();
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.plugin_in_search_recommend));
				Parcelable icon = Intent.ShortcutIconResource.fromContext(this,
						R.drawable.green_search_shortcut);
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
				Intent shortcutIntent = new Intent(this,
						GreenSearchActivity.class);
				addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
						shortcutIntent);
				addShortcut.putExtra("duplicate", true);
				setResult(RESULT_OK, addShortcut);
				finish();
			} else {
				mComeWay = intent.getStringExtra("comefrom");
				mAppsString = intent.getStringExtra("apps");
				mApps = G_bd_AppInfoFromString.getBDAppInfos(mAppsString);
				isAppsSearch = intent.getBooleanExtra("isAppsSearch", false);
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					// getInt returns 0 when "pageindex" is absent. For example, pageindex 2 looks
					// for "vague2" in the blurred-wallpaper cache directory.
					pageIndex = bundle.getInt("pageindex");
					String dir = SaveUtils.getVagueWallpaperCacheDir(this);
					File file = new File(dir, "vague" + pageIndex);
					if (file != null) {
						FileInputStream stream = null;
						try {
							stream = new FileInputStream(file);
							Bitmap bitmap = BitmapFactory.decodeStream(stream);
							if (bitmap != null) {
								mSearchBar.setDrawable(bitmap);
								// The same decoded bitmap is used behind the search bar and the
								// whole screen. A missing file only logs FileNotFoundException and
								// leaves the background unchanged.
								mContainer.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} finally {
							if (stream != null) {
								try {
									stream.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
					}

					String hotKeyword = bundle.getString("HOT_KEY_WORD");
					String hotKeyUrl = bundle.getString("HOT_URL");
					// Created whenever extras exist, even if both hot-word extras are missing and
					// their values are null.
					primeHotInfo = new G_bd_BaiduNewsInfo();
					primeHotInfo.setTourl(hotKeyUrl);
					primeHotInfo.setWord(hotKeyword);
				}
				// The server app list is refreshed only when online, and any failure is logged and
				// ignored.
				if (MobileInfo.hasNetworkConnection(this)) {
					try {
						SaveUtils.setServerNewBdApp(this);
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
				// adHelper may stay null after the shortcut branch, which is why loadNetData and
				// PlugInAds check for null before using it.
				if(adHelper == null){
					adHelper = new WidgetAdHelper(this);
				}
			}
		} finally {
		};
	}
	
	/**
	 * Hands the search bar this activity, the entry route, the hot keyword and the poster before
	 * building the list.
	 */
	private void initData(){
	    if (mSearchBar != null) {
	    	mSearchBar.setActivity(this);
	        mSearchBar.setComeWay(mComeWay, primeHotInfo, poster);
	    }
		initHomeData();
	}

	/**
	 * Refreshes the history row on each return, such as after a search. On the first resume it
	 * posts OPEN_IME after 500 ms; on later resumes it keeps the keyboard hidden.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshHistory();
		mDefaultAdapter.notifyDataSetChanged();
		if (openSofKeyboard == 0) {
			openSofKeyboard++;
			handler.sendEmptyMessageDelayed(OPEN_IME, 500);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**
	 * Acts only once datas already has rows; before the local data arrives, the LOCAL_DATA message
	 * brings history anyway. It updates an existing history row at index 0 or inserts one at the
	 * top. If history is now empty, the existing row is left as it is.
	 */
	private void refreshHistory() {
		ArrayList<InfosBeans> infos = new ArrayList<InfosBeans>();
		InfosBeans history = loadLocalHistory();
		if (history != null && !isAppsSearch) {
			infos.add(history);
		}
		InfosBeans info = loadLocalHistory();
		if (datas.size() > 0 && !isAppsSearch) {
			if (info != null) {
				if ("history".equals(datas.get(0).type)) {
					datas.get(0).history = info.history;
				} else {
					datas.add(0, info);
				}
				mDefaultAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Hides the keyboard, unregisters both receivers, then ends the whole process.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MxPluginUtils.hideInputMethod(this, rootView);
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);			
			unregisterReceiver(downloadReceiver);
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}


    @Override
	public void onStart() {
		super.onStart();
	}

    @Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Back with no key repeat cancels a pending keyboard open, hides the keyboard, finishes and
	 * exits. Home presses are also caught by HomeKeyReceiver.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
			handler.removeMessages(OPEN_IME);
			MxPluginUtils.hideInputMethod(this,  rootView);
			finish();
			System.exit(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public ArrayList<G_bd_ApplicationInfo> getApps() {
		return mApps;
	}
    
    private class HomeKeyReceiver extends BroadcastReceiver {  
        /**
         * Registered in init for close-system-dialogs broadcasts and removed in onDestroy.
         */
        @Override  
        public void onReceive(Context context, Intent intent) {  
            String action = intent.getAction();  
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {  
                String reason = intent.getStringExtra("reason");  
                // Only a close-dialogs broadcast whose "reason" extra is "homekey" (the Home key)
                // closes the screen.
                if ("homekey".equals(reason)) {  
                	MxPluginUtils.hideInputMethod(GreenSearchActivity.this, rootView);
                	finish();
                }  
            }  
        }  
    }  
    
    /**
     * Registers ShowAppBroadcastReceive, bound to the list, for the promotion download-complete
     * and install-complete actions. The null check keeps it from being registered twice.
     */
    private void registerCloseReceiver()
	{
		if (downloadReceiver == null)
		{
			downloadReceiver = new ShowAppBroadcastReceive(mListView);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.jalmelio.action.promotion.appdownload.complete");
			filter.addAction("com.jalmelio.action.promotion.install.complete");
			// From Android 13 a receiver for other apps' broadcasts must say so (required at target 34).
			if (android.os.Build.VERSION.SDK_INT >= 33) {
				registerReceiver(downloadReceiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				registerReceiver(downloadReceiver, filter);
			}
		}
	}

    public class GetAccessDataTask extends AsyncTask<Void, Void, List<Article>> {
        /**
         * Runs on AsyncTask's worker thread and calls the news SDK synchronously for flow_cid. A
         * VolleyError or an interruption is logged and gives null, which onPostExecute reports as
         * a failed load.
         */
        @Override
        protected List<Article> doInBackground(Void... params) {
            INewsSdkData newsSdkData = NewsSdkDataImpl.getInstance(GreenSearchActivity.this);
            ArticleResponseData articleResponseData = null;
            try {
                articleResponseData = newsSdkData.getNewsListSync(flow_cid, 8, "MX_INTEGRATE_SEARCH","MX_Search_Lb_Tag");
            } catch (VolleyError volleyError) {
                volleyError.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (articleResponseData != null) {
                return articleResponseData.getArticles();
            } else return null;
        }

        /**
         * Runs on the main thread and clears mNewsLoading first, so a failed page can be retried
         * on the next scroll to the bottom. Articles are copied into news, passed through
         * PlugInAds, and the returned rows are appended to datas. When adHelper is null, no rows
         * are added, but "1" is still posted.
         */
        @Override
        protected void onPostExecute(List<Article> articleList) {
            mNewsLoading = false;
            if (articleList != null && !articleList.isEmpty()) {
                ArrayList<Article> result = new ArrayList<Article>();
                for (Article article : articleList) {
                    result.add(article);
                }
                news.type = "news";
            	news.lbArt = result;
            	news.number = 0;
            	news.setType_tag("mx");
            	if (!news.lbArt.isEmpty()) {
            		mixDatas = PlugInAds(news);
            		for (InfosBeans bean : mixDatas) {
            			datas.add(bean);
					}
            		adjustModule(false);
            	}
                poster.postLoad(GreenSearchActivity.this, "1");
            } else {
                poster.postLoad(GreenSearchActivity.this, "0");
            }
        }
    }
    
    /**
     * 轮询广告，再次填充
     */
	@Override
	public void refreshAd() {
		// Acts only on the latest article page in news. Example: datas [history, chars, A, B] with
		// mixDatas [A, B] and new rows [A2, B2] becomes [history, chars, A2, B2]. Removal relies
		// on contains, so the old rows must still be the same objects.
		ArrayList<InfosBeans> lists = new ArrayList<InfosBeans>();
		if (!news.lbArt.isEmpty()) {
			lists = PlugInAds(news);
			Iterator<InfosBeans> it = datas.iterator();
			while (it.hasNext()) {
				InfosBeans item = it.next();
				if (mixDatas.contains(item)) {
					it.remove();
				}
			}
			for (InfosBeans bean : lists) {
				datas.add(bean);
			}
			mixDatas = lists;
			mDefaultAdapter.setDatas(datas);
			mDefaultAdapter.notifyDataSetChanged();
		}
		
	}
    
								
	/**
	 * Created during construction on the main thread, so its messages run there. This lets
	 * initLocalData, on a pool thread, pass rows safely to datas.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOCAL_DATA:
				@SuppressWarnings("unchecked")
				ArrayList<InfosBeans> infos = (ArrayList<InfosBeans>)msg.obj;
				if (infos != null && !infos.isEmpty()) {
					// Replaces the contents while keeping the same list object that the adapter
					// holds.
					datas.clear();
					datas.addAll(infos);
				}
				mDefaultAdapter.notifyDataSetChanged();
				break;
			case OPEN_IME:
                if (mSearchBar != null) {
                    mSearchBar.setAutoShowKeyboard();
                }
                break;
			default:
				break;
			}
		}
		
	};
	
	
	/**
	 * Any change of scroll state hides the keyboard. Image loading pauses during a fling and
	 * resumes in every other state.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		MxPluginUtils.hideInputMethod(this, view);
		// Stopping with the last row visible starts another article fetch when news is shown and
		// no fetch is running, except in app search.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& isAppsSearch == false && mNewsEnabled && !mNewsLoading) {
			mNewsLoading = true;
			new GetAccessDataTask().execute(new Void[0]);
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
			}
			mDefaultAdapter.setPauseLoadImg(true);
		} else {
			mDefaultAdapter.setPauseLoadImg(false);
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * The footer is added before setAdapter is called. The promoted-apps header needs a host APK
	 * version above 569 and API 14 or higher. Local rows always load, but below API 14 the network
	 * load is skipped and the footer is removed.
	 */
	private void initHomeData() {
		datas.clear();
		mDefaultAdapter = new GreenHomeAdapter(this, datas);
		if (!isAppsSearch) {
			mListView.addFooterView(footview);
		}
		if (MobileInfo.getApkVersion(this) > 569
				&& !MxPluginUtils.isLessThanAPI14()) {
			mHeaderView = new ShowAppView(this);
			mListView.addHeaderView(mHeaderView);
		}
		mListView.setAdapter(mDefaultAdapter);
		GThreadPoolManager.getInstance();
		GThreadPoolManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			
			@Override
			public void run() {
				initLocalData();
				
			}
		});
		if (!MxPluginUtils.isLessThanAPI14()) {
			loadNetData();
		}else {
			mListView.removeFooterView(footview);
		}
	}
	
	/**
	 * Runs on the pool thread and only builds the rows; all changes to datas happen in the
	 * handler.
	 */
	private void initLocalData() {
		ArrayList<InfosBeans> infos = loadLocalData();
		Message msg = handler.obtainMessage();
		msg.what = LOCAL_DATA;
		msg.obj = infos;
		msg.sendToTarget();
	}

	/**
	 * Does nothing without a connection. The request URL is the search URL followed by device
	 * information. getGDT starts alongside the request, and a failed request only calls super, so
	 * the list keeps its local rows.
	 */
	private void loadNetData() {
		boolean conStatus = MobileInfo.hasNetworkConnection(this);
		if (conStatus) {
			String url = DevHelper.getSearchUrl(this)
					+ MobileInfomationUtils.getMobileInformation(this);
			if (!MxPluginUtils.isLessThanAPI14() && !isAppsSearch) {
				try {
					getGDT();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			BD_NetworkUtils netWork = new BD_NetworkUtils();
			netWork.get(url, new BD_NetworkCallback<String>() {
				@Override
				public void onSuccess(String t) {
					super.onSuccess(t);
					ArrayList<InfosBeans> infos = MxParserUtils.parseJson(t,
							GreenSearchActivity.this, mDefaultAdapter);
					// A reply that is not JSON, or has no "data", leaves the local rows as they are.
					if (infos == null) {
						return;
					}
					// Ad rules come from the adapter after parseJson, so they are set before
					// adHelper starts injecting ads.
					if (adHelper != null) {
						adHelper.setRules(mDefaultAdapter.rules);
						adHelper.setOnAdFirstLoadListener(GreenSearchActivity.this);
					}
					updateData(infos);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
				}
			});
		}
	}
	
	
	/**
	 * loadLocalChars never returns null, so the list always has at least one row and LOCAL_DATA
	 * always replaces datas.
	 */
	private ArrayList<InfosBeans> loadLocalData() {
		ArrayList<InfosBeans> infos = new ArrayList<InfosBeans>();
		InfosBeans history = loadLocalHistory();
		if (history != null && !isAppsSearch) {
			infos.add(history);
		}
		InfosBeans chars = loadLocalChars();
		if (chars != null) {
			infos.add(chars);
		}
		return infos;
	}
	
	/**
	 * Returns null when there is no history. Otherwise it keeps the first four entries in the
	 * order the DAO returns them; for example, 7 entries become the first 4.
	 */
	private InfosBeans loadLocalHistory() {
		M_bd_SearchHistoryDao dao = M_bd_SearchHistoryDao.getInstance(this);
		List<G_bd_BaiduHintsInfo> history = dao.getSearchHistory();
		InfosBeans his = null;
		if (history != null && !history.isEmpty()) {
			his = new InfosBeans();
			if (history.size() > 4) {
				history = history.subList(0, 4);
			}
			his.history.addAll(history);
			his.type = "history";
		}
		return his;
	}
	
	/**
	 * Uses the first hot-tag list only when it has more than 10 entries; with exactly 10 it falls
	 * back to getSearchHotKeyNew. An empty result still returns a bean, but without a type or
	 * title.
	 */
	private InfosBeans loadLocalChars() {
		G_T_Group<G_bd_BaiduNewsInfo> baidunewsinfos = new G_T_Group<G_bd_BaiduNewsInfo>();
				List<HashMap<String, String>> hotTags = G_MXConfigHelper.getBaiduSearchHotTagFirst(this);
				if(hotTags != null && hotTags.size() > 10) {
				    int size = hotTags.size();
			        for (int i = 0; i < size; i++) {
			            HashMap<String, String> map = hotTags.get(i);
			            G_bd_BaiduNewsInfo info = new G_bd_BaiduNewsInfo();
			            info.setWord(map.get("title"));
			            info.setTourl(map.get("url"));
			            baidunewsinfos.add(info);
			        }
				} else {
					baidunewsinfos = G_MXConfigHelper.getSearchHotKeyNew(this);
				}
				
		InfosBeans hotnews = new InfosBeans();
		if (baidunewsinfos != null && !baidunewsinfos.isEmpty()) {
				hotnews.charsHot.addAll(baidunewsinfos);
				hotnews.type = "chars";
				hotnews.typeTitle = "热门标签";
			}
		return hotnews;
	}
	
	
	/**
	 * Requests ads for the "intesearch_home" place. Each loaded item is wrapped as an "ad" row
	 * that records its index as position, then added both to gdtPlusData and to the adapter's ad
	 * list. Errors thrown while building are caught and logged.
	 */
	private void getGDT() {
		try {
			new GreenFactory(this).addGreenPlace("intesearch_home",
					20, new GreenListener() {

						// A failed load only clears the adapter's isAnimRun flag.
						@Override
						public void greenLoadFail(String arg0) {
							mDefaultAdapter.isAnimRun = false;

						}

						@Override
						public void greenLoaded(List<GreenBase> data) {
							if (data != null && !data.isEmpty()) {
								for (int i = 0; i < data.size(); i++) {
								    G_A_AppItemInfo info = new G_A_AppItemInfo();
								    info.tag = "ad";
								    info.thirdpartyType = "ade";
								    info.position = i;
								    info.gdt = data.get(i);
									gdtPlusData.add(info);
									mDefaultAdapter.getAdInfos().add(info);
								}
								if (adHelper != null) {
									adHelper.setAds(gdtPlusData);
								}
							}
						}

						@Override
						public void greenChanged(GreenBase data) {
						}
					}).build();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Handles server rows by type. A "chars" row rotates the keywords of the first matching
	 * existing row. A "news" row that passes filterVideo starts paging, except in app search. A
	 * "softs" row fills the header.
	 */
	private void updateData(ArrayList<InfosBeans> infos) {
		Iterator<InfosBeans> it = infos.iterator();
		while (it.hasNext()) {
			InfosBeans next = it.next();
			String type = next.type;
			if ("chars".equals(type)) {
				for (int t = 0; t < datas.size(); t++) {
					if (datas.get(t).type.equals(type)) {
						datas.get(t).charsHot = randomCharsHot(next);
						break;
					}
				}
				adjustModule(true);
			} else if ("news".equals(type) && !isAppsSearch) {
				boolean delNews = filterVideo(next);
				if (!delNews) {
                    // Saved before the fetch starts, because GetAccessDataTask reads flow_cid when
                    // it runs.
                    flow_cid = next.newsBlock.getCid();
                    flow_title = next.newsBlock.getTitle();

                    mNewsEnabled = true;
                    mNewsLoading = true;
                    new GetAccessDataTask().execute(new Void[]{});
                }
			} else if ("softs".equals(type)) {
				// The promoted apps go to the list header, whose items the download receiver updates.
				if (mHeaderView != null) {
					mHeaderView.refreshView(next.showAppInfos);
				}
			}
 		}
	}
	
	/**
	 * Copies the list rotated from a random start. For example, size 5 with start 3 gives items 3,
	 * 4, 0, 1, 2. An empty list gives an empty result.
	 */
	private ArrayList<G_bd_BaiduNewsInfo> randomCharsHot(InfosBeans info) {
		ArrayList<G_bd_BaiduNewsInfo> bean = new ArrayList<G_bd_BaiduNewsInfo>();
		ArrayList<G_bd_BaiduNewsInfo> infos = info.charsHot;
		int size = infos.size();
		int index = (int) (Math.random() * size);
		for (int i = 0; i < size; i++) {
			if (index > size -1) {
				index = 0;
			}
			bean.add(infos.get(index++));
		}
		return bean;
	}
	
	/**
	 * Acts only when no helper exists yet. Because init normally creates adHelper, this fetches
	 * ads only when that branch was skipped.
	 */
	public void initAD() {
		if (adHelper == null) {
			adHelper = new WidgetAdHelper(this);
			adHelper.fetchAds();
		}
	}
	
	/**
	 * True means the news block is dropped. This happens for every block below API 11, for cid 28,
	 * for cid outside 0 to 29, and for fewer than one item. For example, cid 12 with cnum 3 is
	 * kept, while cid 30 is dropped.
	 */
	private boolean filterVideo(InfosBeans data) {
		boolean result = false;
		if (MxPluginUtils.isLessThanAPI11()) {
			result = true;
		} else {
			if (data.newsBlock.getCid() == 28) {
				result = true;
			} else if (data.newsBlock.getCid() < 0
					|| data.newsBlock.getCid() > 29) {
				result = true;
			} else {
				if (data.newsBlock.getCnum() < 1) {
					result = true;
				}
			}
		}
		return result;
	}

	
	/**
	 * true notifies the adapter at once; false leaves the refresh to the adapter's sendMsgNotify.
	 */
	protected void adjustModule(boolean notifyAdapter) {
		if (notifyAdapter) {
			mDefaultAdapter.notifyDataSetChanged();
		} else {
			mDefaultAdapter.sendMsgNotify();
		}
	}
	
	/**
	 * If the helper has no ads yet but getGDT has collected some, they are handed over before
	 * injecting. Without a helper, an empty list is returned and no rows are added.
	 */
	private ArrayList<InfosBeans> PlugInAds(InfosBeans infos) {
		ArrayList<InfosBeans> infolist = new ArrayList<InfosBeans>();
		if (adHelper != null) {
			if (((adHelper.getAds() == null) || adHelper.getAds().size() < 1)
					&& (gdtPlusData != null && gdtPlusData.size() > 0)) {
				adHelper.setAds(gdtPlusData);
			}
			infolist = adHelper.injectAds(infos);
			Log.e("search", "inject ad---->" + infolist);
		}
		return infolist;
	}
}
