/*
 * Hosts a search screen that puts a search bar above a module container, loads the modules from a
 * factory and sends usage reports. onCreate builds and links the bar and the controller, then
 * requests modules. The load callback copies the results into mData and posts to mHandler, which
 * hands them to the controller and the bar on the handler's thread. The "from" extra is kept in
 * mFrom and reported three seconds after creation or after each new intent. onPause records the
 * exit time so that onResume can refresh the data after a long absence.
 */
package com.jalmelio.adplugin.green;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.ModuleController;
import com.jalmelio.adplugin.module.searchbar.SearchBar;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleListener;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

public class PluginActivity extends BaseActivity {

	public SearchBar mSearchBar;
	ModuleController mController;
	List<ModuleBase> mData = new ArrayList<ModuleBase>();
	final int MODULE_LOAD_SUCCESS = 123;
	final int MODULE_LOAD_FAIL = 124;
	final int MODULE_LOAD_HISTORY_DATA = 125;
	final int POST_ENTRENCE = 126;
	/**
	 * The Handler is built without an explicit Looper, so it binds to the thread that constructs
	 * the activity. MODULE_LOAD_FAIL and MODULE_LOAD_HISTORY_DATA lead to no action.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MODULE_LOAD_SUCCESS:
				mController.setModuleData(mData);
				for (int i = 0; i < mData.size(); i++) {
					// Each module whose type is "searchbar" is also given to the search bar, in
					// list order.
					if ("searchbar".equals(mData.get(i).getType())) {
						mSearchBar.setModuleData(mData.get(i));
					}
				}
				break;
			case MODULE_LOAD_HISTORY_DATA:
				break;
			case POST_ENTRENCE:
				postEnterStat(mFrom);
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdsUtils.eLog("plugin activity start", PluginActivity.this);
		postDayActive();//日活

		mFrom = getIntent().getStringExtra("from");
		if (mHandler != null) {
			// The delay is 3 * 1000 = 3000 ms. mFrom is read only when the message is handled, so
			// a new intent within those 3 seconds changes the reported value and queues a second
			// report.
			mHandler.sendEmptyMessageDelayed(POST_ENTRENCE, 3 * 1000);
		}

		mSearchBar = new SearchBar(PluginActivity.this);
		mRoot.addView(mSearchBar.getContentView());
		mController = new ModuleController(PluginActivity.this);
		mSearchBar.setHomeContainer(mController.getModuleRootView());
		// Shortcut-creation launches call finish() here, but the rest of this setup still runs.
		initIntentTag();
		
		mSearchBar.addFunction("search_contacts");
		mSearchBar.addFunction("local_app");

		mController.registScrollListener(mSearchBar);
		mController.setTopView(mSearchBar.getHistoryView());
		registProxy(mController);
		registProxy(mSearchBar);

		loadModuleData();
	}

	String mFrom;

	/**
	 * A null source sends nothing. Otherwise the report has a single "type" entry.
	 */
	private void postEnterStat(String from) {
		if (from != null) {
			LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
			data.put("type", from);
			ReportUtils.sendReportByAgent("Search_Entertype_LZS", data);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mFrom = intent.getStringExtra("from");
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(POST_ENTRENCE, 3 * 1000);
		}
	}

	@Override
	protected void onPause() {

		super.onPause();
		// lastExitTime stays 0 until the first pause, so a resume before any pause never triggers
		// a refresh.
		lastExitTime = System.currentTimeMillis();
		AdsUtils.eLog("plugin activity pause", PluginActivity.this);

	}

	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes.
	 */
	final int RESUME_REFRESH_INTERVAL = 30 * 60 * 1000;
	long lastExitTime = 0;

	@Override
	protected void onResume() {
		super.onResume();
		AdsUtils.eLog("plugin activity resume", PluginActivity.this);
		// For example, a pause at time t and a resume at t + 31 min gives 1,860,000 > 1,800,000,
		// so the data is refreshed. A resume at exactly 30 min is not greater, so no refresh
		// happens.
		if (lastExitTime > 0
				&& System.currentTimeMillis() - lastExitTime > RESUME_REFRESH_INTERVAL) {
			if (mController != null) {
				mController.refreshData();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Dropping pending POST_ENTRENCE messages stops the entry report from firing after the
			// activity is destroyed.
			mHandler.removeMessages(POST_ENTRENCE);
		}
		// 回收输入框内存
		Utils.recycleInputMethodManager(this);
		AdsUtils.eLog("plugin activity destroy", PluginActivity.this);
	}

	private void loadModuleData() {

		GreenModuleFactory factory = new GreenModuleFactory(
				PluginActivity.this);

		factory.loadModule("x_search_integrate", new ModuleListener() {

			@Override
			public void moduleLoaded(List<ModuleBase> source) {
				AdsUtils.eLog("load module data===>" + source,
						PluginActivity.this);
				// A null or empty result leaves the earlier mData untouched and posts nothing, so
				// the screen keeps its previous modules.
				if (source != null && source.size() > 0) {
					mData.clear();
					mData.addAll(source);
					mHandler.sendEmptyMessage(MODULE_LOAD_SUCCESS);
				}
			}

			@Override
			public void moduleLoadFail(String err) {
				mHandler.sendEmptyMessage(MODULE_LOAD_FAIL);

			}
		});

	}

	   private void postDayActive() {
	        // Dates are formatted as yyyy-MM-dd in the default time zone. Comparing these strings
	        // limits the report to once per calendar day.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        Date d = new Date(System.currentTimeMillis());
	        String nowDate = sdf.format(d);
	        SharedPreferences sp = getSharedPreferences("search_day_activity", 0);
	        String reportDate = sp.getString("report_date", null);
	        // The report is sent when no date is stored or the stored date differs from today.
	        // Today is then saved with commit(), so later launches on the same day skip the
	        // report.
	        if (TextUtils.isEmpty(reportDate)
	                || (!TextUtils.isEmpty(reportDate) && !reportDate.equals(nowDate))) {
	            ReportUtils.sendReportByAgent("Syndi_Search_DAU_LYM",
	                    new LinkedHashMap<String, String>());
	            sp.edit().putString("report_date", nowDate).commit();
	        }
	    }
	
	/**
	 * 根据Action判断是不是应该创建桌面快捷方式
	 */
    private void initIntentTag() {
	      //判断是否是创建快捷方式
        Intent intent = getIntent();
        // A launcher asking for a shortcut gets a result that holds the name, the icon and an
        // intent back to this activity, with "duplicate" set to true.
        if (intent.getAction() != null && intent.getAction().equals("android.intent.action.CREATE_SHORTCUT")) {
        	    Intent addShortcut = new Intent();
                addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,getResources().getString(R.string.plugin_in_search_recommend));
                Intent.ShortcutIconResource scon = Intent.ShortcutIconResource.fromContext(this,R.drawable.green_search_shortcut);
                addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, scon);
                Intent callFirePolice = new Intent(this, PluginActivity.class);
                addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, callFirePolice);
                addShortcut.putExtra("duplicate", true);

                setResult(RESULT_OK, addShortcut);
                // The activity closes right after handing its result to the caller.
                finish();
        }
   }
}
