/*
 * A single history word, shown as text, that reruns that search when tapped. The tap hides the
 * keyboard and opens the search URL for the word in the in-app web view, or shows a no-network
 * toast. It then writes the word back into the search history store. When the activity has a
 * poster, it also reports the click to statistics. It relies on the hosting GreenSearchActivity
 * for the entry source, the poster and the context passed to its helpers.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduHintsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.M_bd_SearchHistoryDao;
import com.jalmelio.adplugin.widget.gbaidusb.util.G_BdHeZuoUtil;
import com.jalmelio.base.util.NetUtils;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HistoryItem extends TextView implements View.OnClickListener {
    
    private View clickableView;
    private Animation clickAnimation;
    /**
     * Hosting activity, cast from the constructor context; it supplies the entry source through
     * getmComeWay and the optional poster.
     */
    private GreenSearchActivity activity;
    
    public HistoryItem(Context context) {
        this(context, null);
    }
    
    public HistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be created with a GreenSearchActivity context, or this cast throws.
        activity = (GreenSearchActivity) context;
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
    
    private void initViews() {
        // findViewById on a plain view matches only the view itself, so the inflated item must
        // carry this id for the click listener to be attached.
        clickableView = findViewById(R.id.p_text_history);
        clickableView.setOnClickListener(this);
        clickAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.g_bd_refresh_textview);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_text_history:
                onHistoryClicked(v);
                break;
        }
    }
    
    private void onHistoryClicked(View v) {
        MxPluginUtils.hideInputMethod(activity, v);
        Context context = activity;
        if (context == null || v == null) {
            return;
        }
        // The tapped view is this item, so its own text is the word to search.
        String searchKey = (String) ((TextView) v).getText();
        if (!TextUtils.isEmpty(searchKey)) {
            // The word is searched before it is saved, and it is saved even when the network is
            // down, because only openSearchPage checks connectivity.
            openSearchPage(searchKey, activity.getmComeWay(), "HistorySearch");
            saveHistory(searchKey);
            // Statistics are sent only when the activity holds a poster; without one the search
            // still runs but nothing is reported.
            if (activity.poster != null) {
                activity.poster.postSearchItem(activity, "s_search_history", "101010", searchKey);
                MxStatAgent.onEvent("SYNDI_Search_Search_distribute_LYM", "search_distribute", "A_" + MxPluginUtils.getSearchEngine(activity));
            }
        }
    }
    
    protected void saveHistory(String searchKey) {
        // Only non-empty words reach the store; an empty string leaves history untouched.
        if (!TextUtils.isEmpty(searchKey)) {
            M_bd_SearchHistoryDao store = M_bd_SearchHistoryDao.getInstance(activity);
            store.delHistory(searchKey);
            G_bd_BaiduHintsInfo histroy = new G_bd_BaiduHintsInfo();
            histroy.setWord(searchKey);
            store.saveSearchHistory(histroy);
        }
    }
    
    protected void openSearchPage(String searchKey, String from, String type) {
        boolean isNetOn = NetUtils.isNetworkAvailable(activity);
        if (isNetOn) {
            String EnKey = "";
            try {
                // URLEncoder turns spaces into plus signs, so "red car" becomes "red+car" before
                // it is appended to the prefix.
                EnKey = URLEncoder.encode(searchKey, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(EnKey)) {
                String sf = "";
                String patren = SharePreferenceUtils.getBackUpSearchUrl(activity);
                // A stored backup URL is used only when it has at least 8 characters; an empty or
                // shorter value, such as a 5-character one, falls back to the built-in default
                // prefix. The encoded word is appended directly, so the prefix must end where the
                // query value begins.
                if (patren.equals("") || patren.length() < 8) {
                    sf = "http://m.baidu.com/s?from=PARTNER_ID&word=";
                } else {
                    sf = patren;
                }
                String url = sf + EnKey;
                G_BdHeZuoUtil.OpenUrlByWebViewForce(activity, url, "", "search", G_BdHeZuoUtil.searcher_bar);
            }
        } else {
            // With no network only this toast appears; onHistoryClicked still saves the word
            // afterwards.
            Toast.makeText(activity, activity.getString(R.string.plugin_m_bd_net_set), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
}
