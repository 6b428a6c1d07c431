/*
 * Runs the search box of the search screen: it reads typed text, starts searches and moves between
 * the home area and the results area. Text changes are debounced through a Handler, which receives
 * message 0 with the filtered query 300 ms after the last change. Clearing the text returns to the
 * home area. Searches start from the search icon or from the Enter and Search keys through
 * doSearch, which falls back to the hint when nothing is typed. doSearch hands the query to
 * searchKeyword, which may save it and opens the search URL in the in-app web view. setComeWay
 * must be called to supply the entry source, the hint and the statistics listener.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.M_bd_SearchHistoryDao;
import com.jalmelio.adplugin.widget.gbaidusb.util.G_BdHeZuoUtil;
import com.jalmelio.adplugin.widget.gbaidusb.util.IntegrateSearchStatistic;
import com.jalmelio.base.util.NetUtils;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Search box for the search activity. It switches between the home container (page 1) and the
 * results container (page 2). It also forwards activity lifecycle and key events through
 * ActivityProxy.
 */
public class SearchBar extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener,
        View.OnTouchListener, AbsListView.OnScrollListener, ActivityProxy {
    
    /**
     * Holds the external view passed to setOutView.
     */
    private RelativeLayout contain1;
    EditText inputEdit;
    private ImageView clearKeyView;
    private ImageView searchButton;
    /**
     * Results view, inflated on the first model-2 showSearchPage call and reused after that; null
     * until then.
     */
    private SearchPageView searchPage;
    private RelativeLayout contain2;
    private LinearLayout topLayout;
    private LinearLayout homeContainer;
    /**
     * SearchHandler bound to this bar; it receives the debounced query (what 0) and the keyboard
     * message (what 1).
     */
    private Handler handler = new SearchHandler(this);
    GreenSearchActivity activity;
    private IntegrateSearchStatistic listener;
    /**
     * Entry source set by setComeWay and passed along with every search.
     */
    private String from;
    private final static String[] SOURCES = {
	    "search_referral","search_market","local_app","contacts"
    };
    
    public SearchBar(Context context) {
        this(context, null);
    }
    
    public SearchBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public SearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view must be created with a GreenSearchActivity context, or this cast throws.
        activity = (GreenSearchActivity) context;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        topLayout = (LinearLayout) findViewById(R.id.p_search_activity_top);
        contain2 = (RelativeLayout) findViewById(R.id.p_search_activity_contain2);
        homeContainer = (LinearLayout) findViewById(R.id.p_search_home_container);
        
        contain1 = (RelativeLayout) findViewById(R.id.p_search_activity_contain1);
        inputEdit = (EditText) findViewById(R.id.p_search_activity_input);
        clearKeyView = (ImageView) findViewById(R.id.p_search_activity_clear_key_iv);
        searchButton = (ImageView) findViewById(R.id.p_search_activity_searchbar);
        
        // Focus is requested as soon as the children are bound, before any caller setup.
        inputEdit.requestFocus();
        
        clearKeyView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        // Clicks on the input fall through to the default case in onClick, key presses can trigger
        // a search, and touches show the keyboard.
        inputEdit.setOnClickListener(this);
        inputEdit.setOnKeyListener(this);
        inputEdit.setOnTouchListener(this);
        
        inputEdit.addTextChangedListener(this);
        
    }
    
    @Override
    public void onCreate() {
        
    }
    
    @Override
    public void onResume() {
        // Only the first resume posts message 1 after 500 ms; every later resume sets the window
        // to keep the soft keyboard hidden.
        if(resumeCount==0){
        	++resumeCount;
        	handler.sendEmptyMessageDelayed(1, 500);
        }else{
        	 Window window =activity.getWindow();
             window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
    
    @Override
    public void onDestroy() {
        
    }
    
    @Override
    public void onPause() {
        MxPluginUtils.hideInputMethod(activity, inputEdit);
    }
    
    /**
     * 1: 搜索页展示
     * 2：搜索结果展示
     */
    private void switchPage(int orientation) {
        switch (orientation) {
            case 1:
                homeContainer.setVisibility(View.VISIBLE);
                contain2.setVisibility(View.GONE);
                break;
            case 2:
                contain2.setVisibility(View.VISIBLE);
                homeContainer.setVisibility(View.GONE);
                break;
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the text also fires afterTextChanged, which empties the results area and
            // returns to page 1; the keyboard is then reopened for new input.
            case R.id.p_search_activity_clear_key_iv: {
                inputEdit.setText("");
                inputEdit.setHint("");
                MxPluginUtils.showInputMethod(activity, inputEdit);
                break;
            }
            case R.id.p_search_activity_searchbar: {
                doSearch(v);
                break;
            }
            default:
                break;
        }
        
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Only key-down events search, so one Enter press runs one search; returning false lets
        // the EditText process the key as well.
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH:
                    doSearch(v);
                    break;
                case KeyEvent.KEYCODE_ENTER:
                    doSearch(v);
                    break;
            }
        }
        return false;
    }
    
    private void doSearch(View v) {
        String key = "";
        if (inputEdit != null) {
            Editable textEdit = inputEdit.getText();
            if (textEdit != null) {
                key = textEdit.toString();
            }
        }
        
        // With nothing typed, the hint becomes the query unless it is empty or equals the
        // placeholder that setComeWay sets for launcher_slide, in which case a toast asks for
        // input. Hint searches pass isSave false, so they never enter history, and they are
        // reported as s_search_home_default.
        if (TextUtils.isEmpty(key)) {
            CharSequence hintText = inputEdit.getHint();
            if (hintText != null) {
                key = hintText.toString();
            }
            if(!TextUtils.isEmpty(key)&&!key.equals("搜索本地应用、在线资源...")){
	            MxPluginUtils.hideInputMethod(activity, v);
	            searchKeyword(key, from, "NoTyping",false);
	            if (listener != null) {
	                listener.postSearch(activity,"s_search_home_default", key);
	                MxStatAgent.onEvent("SYNDI_Search_Search_distribute_LYM", "search_distribute", "A_" + MxPluginUtils.getSearchEngine(activity));
	            }
            }else{
            	Toast.makeText(activity, "请输入搜索内容...", Toast.LENGTH_SHORT).show();
            }
        } else {
            MxPluginUtils.hideInputMethod(activity, v);
            // Typed queries are saved to history and reported as s_search_home.
            searchKeyword(key, from, "ButtonSearch",true);
            if (listener != null) {
                listener.postSearch(activity,"s_search_home", key);
                MxStatAgent.onEvent("SYNDI_Search_Search_distribute_LYM", "search_distribute", "A_" + MxPluginUtils.getSearchEngine(activity));
            }
        }
        
    }
    
    /**
     * Only model 2 acts; any other value is ignored.
     */
    void showSearchPage(String key, int model) {
        switch (model) {
            case 2:
                if (searchPage == null) {
                    searchPage = (SearchPageView) View.inflate(activity,R.layout.search_search_page, null);
                }
                // Removing all children first keeps searchPage the only child, even when it is
                // already attached.
                contain2.removeAllViews();
                contain2.addView(searchPage);
                showResults(key);
                break;
            default:
                break;
        }
        
    }
    
    private void showResults(String key) {
        // An empty key leaves the page as it is, even though showSearchPage has already attached
        // searchPage.
        if (key == null || key.length() == 0) {
            return;
        }
        setClearButtonVisible(true);
        searchPage.setText(key);
        searchPage.search();
        switchPage(2);
    }
    
    private void searchKeyword(String key, String from, String mode,boolean isSave) {
        // The key is filtered before anything else, so history, encoding and the URL all use the
        // filtered text.
        key = MxPluginUtils.StringFilterByRegEx2(key);
        // History is written before the network check, so a saved query is kept even when offline.
        if (!TextUtils.isEmpty(key)&&isSave) {
            M_bd_SearchHistoryDao store = M_bd_SearchHistoryDao.getInstance(activity);
            store.delHistory(key);
            G_bd_BaiduHintsInfo history = new G_bd_BaiduHintsInfo();
            history.setWord(key);
            store.saveSearchHistory(history);
        }
        
        String EnKey = "";
        boolean isNetOn = NetUtils.isNetworkAvailable(activity);
        if(isNetOn){
            try {
                EnKey = URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
	        if (!TextUtils.isEmpty(EnKey)) {
	            String sf = "";
	            String patren = "";
	            patren = SharePreferenceUtils.getBackUpSearchUrl(activity);
	            // A backup URL shorter than 8 characters, for example a 5-character value, is
	            // ignored in favour of the built-in default prefix.
	            if (patren.equals("") || patren.length() < 8) {
	                sf = "http://m.baidu.com/s?from=PARTNER_ID&word=";
	            } else {
	                sf = patren;
	            }
	            String url = sf + EnKey;
	            G_BdHeZuoUtil.OpenUrlByWebViewForce(getContext(), url, "", "search", G_BdHeZuoUtil.searcher_bar);
	        }
        }else{
        	Toast.makeText(activity, activity.getString(R.string.plugin_m_bd_net_set), Toast.LENGTH_SHORT).show();
        }
    }
    
    private void setClearButtonVisible(boolean visible) {
        if (visible) {
            clearKeyView.setVisibility(View.VISIBLE);
        } else {
            clearKeyView.setVisibility(View.GONE);
        }
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.p_search_activity_input:
                // Returning false below lets the EditText still handle the touch and place its
                // cursor.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    MxPluginUtils.showInputMethod(activity, inputEdit);
                    // setComeWay must have set the listener before the input is touched.
                    listener.postSearchClick(activity);
                }
                break;
        }
        return false;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        String key = null;
        if (s != null && s.toString().length() != 0) {
            key = MxPluginUtils.StringFilterByRegEx2(s.toString()).trim();
        }
        // Text that is empty after filtering and trimming resets the screen to page 1 with no
        // hint, no clear button and no results, so a hint from setComeWay is lost once the user
        // types and clears. Non-empty text changes nothing here and is left to the debounced
        // message from onTextChanged.
        if (key == null || key.toString().length() == 0) {
            inputEdit.setHint("");
            setClearButtonVisible(false);
            contain2.removeAllViews();
            switchPage(1);
            return;
        }
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any scroll state change, including a return to idle, hides the keyboard.
        MxPluginUtils.hideInputMethod(activity, inputEdit);
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String key = MxPluginUtils.StringFilterByRegEx2(s.toString()).trim();
        // Every change cancels the pending query message first. Typing a, ab and abc within 300 ms
        // delivers only abc, 300 ms after the last keystroke, and an emptied field cancels without
        // posting anything.
        handler.removeMessages(0);
        if (key == null || key.length() == 0) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = key;
        handler.sendMessageDelayed(msg, 300);
    }
    
    public void setComeWay(String source, G_bd_BaiduNewsInfo hit, IntegrateSearchStatistic listener) {
        this.from = source;
        this.listener = listener;
        // click shows the tapped news word as the hint, and launcher_slide shows the fixed
        // placeholder that doSearch refuses to search. Any other source leaves the hint unchanged.
        if("click".equals(source)){
        	if(hit!=null&&!TextUtils.isEmpty(hit.getWord())){
        		inputEdit.setHint(hit.getWord());
        	}
        }else if("launcher_slide".equals(source)){
        	inputEdit.setHint("搜索本地应用、在线资源...");
        }
    }
    
    
    public void setOutView(View view){
    	// The view is added next to any existing children of contain1, and the home area is shown.
    	contain1.addView(view);
    	switchPage(1);
    }
    
    public void setActivity(GreenSearchActivity activty){
    	// Replaces the activity taken from the constructor context; the keyboard, toast and
    	// history calls use it afterwards.
    	this.activity = activty;
    }
    
    /**
     * Posts message 1, which gives the input focus and shows the keyboard.
     */
    public void setAutoShowKeyboard() {
        handler.sendEmptyMessage(1);
    }
    
    public void setDrawable(Bitmap bit) {
        Drawable dablBit = new BitmapDrawable(activity.getResources(), bit);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = true;
        // Back or Home with no repeat: on the home area, pending message 1 is cancelled, the
        // keyboard is hidden and the activity finishes before the process exits. On the results
        // page the bar returns to page 1. The key is reported as handled either way, because
        // isExit stays true.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            if (homeContainer.getVisibility() == View.VISIBLE) {
            	handler.removeMessages(1);
                MxPluginUtils.hideInputMethod(activity, inputEdit);
                activity.finish();
                System.exit(0);
            } else if (searchPage.getVisibility() == View.VISIBLE) {
                switchPage(1);
            }
            
        } else {
            // Any other key gets the default view handling.
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }
    /**
     * Becomes 1 on the first onResume and stays there, so every later resume takes the
     * hide-keyboard branch.
     */
    private int resumeCount = 0;
	@Override
	public boolean onKeyDown(int keyCode, Object param) {
		// This ActivityProxy variant never consumes the key.
		return false;
	}
    
}
