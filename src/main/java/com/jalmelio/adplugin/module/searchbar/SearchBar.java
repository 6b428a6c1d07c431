/*
 * Builds the search bar view, which swaps between a home container and a search-result container
 * as the user types, and launches engine searches. Each non-empty text change goes to
 * SearchResult, which passes it on to its registered search functions, and clearing the text
 * brings the home view back. The search button, or the Enter or Search key, turns the input into
 * an engine word that Utils.clickAd opens. The word is then recorded in SearchHistory and a
 * SEARCH_BEHAVIOR report is sent. setModuleData must run before searching, because it supplies the
 * label, the placeholder and the search_engine function; the lifecycle callbacks manage the soft
 * keyboard and release the history.
 */
package com.jalmelio.adplugin.module.searchbar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.brirovik.word.BaiduEngineWord;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.words.history.SearchHistory;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.golden.util.ReportUtils;

import java.util.LinkedHashMap;

public class SearchBar implements ActivityProxy, AbsListView.OnScrollListener {
	
	/**
	 * Message code for the delayed keyboard opening that onResume posts to handler.
	 */
	private static final int OPEN_IME = 1;
	
    public static final String SEARCH_CLICK_LOCAL_APP = "Search_Clickapp_Local_LZS"; //应用搜索中点击本地应用
    public static final String SEARCH_CLICK_RECOMMEND_APP = "Search_Clickapp_Reommend_LZS";//应用中点击推荐应用
    public static final String SEARCH_BEHAVIOR = "Search_searchbehavior_LZS";//整体情况
    public static final String SEARCH_CONTACTS = "Search_Contactcs_LZS";//搜索联系人信息
	
	private Context mContext;
	private EditText mInput;
	private ImageView mClear;
	private ImageView mSearch;
	private ViewGroup mHomeContainer;
	private ViewGroup mSearchContainer;
    
    /**
     * Counts the resumes that scheduled the keyboard; once it is non-zero, later resumes leave the
     * keyboard alone.
     */
    private int openSofKeyboard =0;
    private com.jalmelio.adplugin.module.Module mModule;
    
	private SearchResult mSearchResult;
	private SearchHistory mHistory;
	
	private LabelData mLabel;
	private View mRoot;
	
	/**
	 * The last search_engine function in the label, set by setModuleData; while it is null,
	 * searchWord does nothing.
	 */
	private LabelFunction searchwordFunction;


	
	public SearchBar(Context context) {
		mContext = context;
		initView();
	}
	
	private void initView() {
		mHistory = SearchHistory.getInstance(mContext);
		mSearchResult = new SearchResult(mContext);
		
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_bar_trans_theme, null);
		mInput = (EditText) mRoot.findViewById(R.id.p_search_activity_input);
		mClear = (ImageView) mRoot.findViewById(R.id.p_search_activity_clear_key_iv);
		mSearch = (ImageView) mRoot.findViewById(R.id.p_search_activity_searchbar);
		
		mSearchContainer = (ViewGroup) mRoot.findViewById(R.id.search_container);
		
		
		mHomeContainer = (ViewGroup) mRoot.findViewById(R.id.home_container); 

				
		mInput.requestFocus();
		mInput.setHint(mContext.getApplicationContext().getResources().getString(R.string.serach_bar_hint_string));

		mClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing the text fires the text watcher with empty input, which also leads back
				// to the home view.
				showHome(mInput.getText().toString());
			}
		});			
		
		mSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Searching and reporting share one try block, so an exception from any step, such
				// as a click before setModuleData has supplied the label, is printed and the click
				// is otherwise ignored.
				try
				{
				searchWord(mInput.getText().toString());
				
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("position", "home");
				params.put("source", searchwordFunction.getEngine_source());
				params.put("word", mInput.getText().toString());
				params.put("product", mLabel.getPlaceId());
				ReportUtils.sendReportByAgent(SEARCH_BEHAVIOR, params);				
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		});				
		
		mInput.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				try
				{
				// Only ACTION_DOWN of Enter or Search runs the search, so one key press searches
				// once; returning false lets the EditText still handle the key itself.
				switch (event.getAction()) {
					case KeyEvent.ACTION_DOWN:
						switch (keyCode) {
							case KeyEvent.KEYCODE_ENTER:
							case KeyEvent.KEYCODE_SEARCH:

							searchWord(mInput.getText().toString());
							
							
							LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
							params.put("position", "home");
							params.put("source", searchwordFunction.getEngine_source());
							params.put("word", mInput.getText().toString());
							params.put("product", mLabel.getPlaceId());
							ReportUtils.sendReportByAgent(SEARCH_BEHAVIOR, params);										

								break;
						}
						break;
				}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return false;
			}
		});
		
		mInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Shows the keyboard on each touch-down; returning false keeps the normal focus
				// and cursor handling.
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					MxPluginUtils.showInputMethod(mContext, mInput);
				}
				return false;
			}
		});
		
		mInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each non-empty change searches live, so typing "ab" calls searchAction twice,
				// first with "a" and then with "ab".
				if (s!=null && s.toString().length()!=0) {
					searchAction(s.toString());
					showSearch();
				} else {
					showHome("");
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {	}
		});

		// The result view is created at the top of initView, so it can be placed in the search
		// container here.
		setSearchContainer(mSearchResult.getContentView());
	}
	
	private void showHome(String input) {
		if (mInput != null) {
			// Text is cleared only when it is non-empty, because setText fires the text watcher,
			// which calls showHome again with empty input; that second call skips this branch, so
			// the calls stop there.
			if (!TextUtils.isEmpty(input)) {
				mInput.setText("");
			}
		}
		
		// Once setModuleData has run, the label's placeholder replaces the default hint.
		if (mLabel != null) {
			mInput.setHint(mLabel.getPlaceholding());
		}
		
		if (mClear != null) {
			mClear.setVisibility(View.GONE);
		}
		
		if (mSearchContainer != null) {
			mSearchContainer.setVisibility(View.GONE);
		}
		
		if (mHomeContainer != null) {
			mHomeContainer.setVisibility(View.VISIBLE);
		}
	}
	
	private void showSearch() {
		if (mClear != null) {
			mClear.setVisibility(View.VISIBLE);
		}
		
		if (mSearchContainer != null) {
			mSearchContainer.setVisibility(View.VISIBLE);
		}
		
		if (mHomeContainer != null) {
			mHomeContainer.setVisibility(View.GONE);
		}
	}
	
	public View getContentView() {
		return mRoot;
	}
	
	/**
	 * Each setter keeps a single child: the previous content is removed before the new view is
	 * added.
	 */
	public void setHomeContainer(View home) {
		mHomeContainer.removeAllViews();
		mHomeContainer.addView(home);
	}
	
	public void setSearchContainer(View search) {
		mSearchContainer.removeAllViews();
		mSearchContainer.addView(search);
	}	
	
	private void searchAction(String searchText) {
		if (mSearchResult != null) {
			mSearchResult.searchWord(searchText);
		}
	}
	
	private void searchWord(String word) {
		if (searchwordFunction != null) {
			// History receives the filtered form of the word, the same text that is searched, not
			// the raw input.
			String filtered = MxPluginUtils.StringFilterByRegEx2(word);
			BaiduEngineWord engineWord = new BaiduEngineWord(filtered, searchwordFunction);
			Utils.clickAd(mContext, engineWord, mRoot, mLabel);
			if (mHistory != null) {
				mHistory.updateHistory(filtered);
			}
		}
	}
	
	public View getHistoryView() {
		return mHistory==null ? null : mHistory.getContentView();
	}

	public void setModuleData(ModuleBase module) {
		// Returns to the home view first, so switching modules drops any typed text and hides the
		// results.
		showHome("");
		mModule = (com.jalmelio.adplugin.module.Module) module;
		mLabel = (LabelData) mModule.getLabel();
		if (mInput != null) {
			mInput.setHint(mLabel.getPlaceholding());
		}
		// Cleared before the scan, so a label without a search_engine function leaves searching
		// disabled; if there are several, the last one wins.
		searchwordFunction = null;
		if(mLabel.getFunctions()!=null)
		{
			
			if (mHistory != null) {
				mHistory.setLabel(mLabel);
			}
			for (int i = 0; i < mLabel.getFunctions().size(); i++) {

				if("search_engine".equals(mLabel.getFunctions().get(i).getType()))
					searchwordFunction = mLabel.getFunctions().get(i);
				
				// Every function type is passed on, recognised or not; SearchResult decides which
				// ones create a section.
				addFunction(mLabel.getFunctions().get(i).getType());
			}
		}
	}
	
	public void addFunction(String functionTag) {
		if (mSearchResult != null) {
			mSearchResult.addSearchFunction(functionTag, mLabel);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any change of scroll state, including the start of a scroll, hides the keyboard.
		MxPluginUtils.hideInputMethod(mContext, mInput);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onResume() {
		
		// Only the first resume opens the keyboard, after a 500 ms delay; later resumes do
		// nothing.
		if(openSofKeyboard==0)
		{
			openSofKeyboard++;
			handler.sendEmptyMessageDelayed(OPEN_IME, 500);
		}
		
	}
	 private Handler handler = new Handler() {
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
			case OPEN_IME:
				MxPluginUtils.showInputMethod(mContext, mInput);
				break;
			default:
				break;
	            }
	        };
	    };
	@Override
	public void onPause() {
		// Hides the keyboard whenever the host pauses.
		MxPluginUtils.hideInputMethod(mContext, mInput);
	}

	@Override
	public void onDestroy() {
		if (mHistory != null) {
			mHistory.recycle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, Object event) {
		// A first, non-repeated Back or Home press closes the result view and consumes the event;
		// when the home view is already shown, the method returns false so the host handles the
		// key.
		if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && ((KeyEvent)event).getRepeatCount() == 0) {
			if (mSearchContainer.getVisibility() == View.VISIBLE) {
				showHome(mInput.getText().toString());
				return true;
			}
		}
		return false;
	}

}
