/*
 * Keeps one process-wide search history view backed by a GreenDAOHelper store keyed by the label's
 * place id. setLabel must run first: it picks the engine function, opens the store and builds the
 * themed view, and until it finds an engine function updateHistory does nothing. updateHistory
 * stores a word and rebuilds a list of at most five SearchHistoryItem views, deleteHistory clears
 * both view and store, and recycle drops the singleton.
 */
package com.jalmelio.adplugin.module.searchbar.words.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.brirovik.storage.GreenDAOHelper;
import com.brirovik.word.BaiduEngineWord;
import com.jalmelio.adplugin.R;
import com.jalmelio.common.green.GreenActionListener;

import java.util.List;

/**
 * Search History
 *
 */
public class SearchHistory {
    /**
     * Shared through getInstance; the context passed on the first call is kept for the life of the
     * instance.
     */
    private static SearchHistory instance;
    GreenDAOHelper dbHelper;

    Context mContext;
    View mRoot;
    ViewGroup rootView;
    LinearLayout historyContainer;
    View delBtn;
    GreenActionListener mListener;
    LabelData mLabel;
    LabelFunction mFunction;

    public static SearchHistory getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory(context);
        }
        return instance;
    }

    private SearchHistory(Context context) {
        mContext = context;
        // Fixed container handed out by getContentView; initView swaps its single child, so
        // callers keep a valid reference across theme changes.
        rootView = (ViewGroup) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container,
                null);
    }

    public View getContentView() {
        return rootView;
    }

    private void initView(LabelData label) {
        switch (label.getTheme()) {
            case 1:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                        R.layout.m_search_history_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                        R.layout.m_search_history_white_theme, null);
                break;
            case 3:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                        R.layout.m_search_history_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
                        R.layout.m_search_history_trans_theme, null);
                break;
        }
        delBtn = mRoot.findViewById(R.id.p_holder_history_delete);
        historyContainer = (LinearLayout) mRoot.findViewById(R.id.p_search_history_box);
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHistory();
            }
        });
        // Starts hidden; initHistory shows it only when the store holds at least one word.
        mRoot.setVisibility(View.GONE);
        rootView.removeAllViews();
        rootView.addView(mRoot);

    }

    public void deleteHistory() {
        // The listener is told before anything is cleared; each step is null-checked, so a call
        // before setLabel only notifies the listener.
        if (this.mListener != null) {
            this.mListener.onClick("click delete history");
        }

        if (historyContainer != null) {
            historyContainer.removeAllViews();
        }

        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }

        if (dbHelper != null) {
            dbHelper.deleteAllHistory();
        }


    }

    public void setLabel(LabelData label) {

        mLabel = label;
        // Reset so that a label without a search_engine function leaves updateHistory disabled;
        // with several such functions the last one wins.
        mFunction = null;
        for (int i = 0; i < mLabel.getFunctions().size(); i++) {
            if ("search_engine".equals(mLabel.getFunctions().get(i).getType())) {
                mFunction = mLabel.getFunctions().get(i);
            }
        }

        if (mFunction != null) {
            // The store is opened once, with the place id of the first label that has an engine
            // function; later labels reuse it.
            if (dbHelper == null) {
                dbHelper = new GreenDAOHelper(mContext, mLabel.getPlaceId());
            }
            initView(mLabel);
            initHistory();
        }
    }

    public void setOnDeleteClickListener(GreenActionListener listener) {
        this.mListener = listener;
    }

    public void initHistory() {
        // Needs dbHelper, mRoot and historyContainer, which setLabel creates before calling this.
        List<String> historys = dbHelper.getSearchHistory();

        if (historys != null && historys.size() >= 1) {
            mRoot.setVisibility(View.VISIBLE);
            historyContainer.removeAllViews();
            int size = historys.size();
            for (int i = 0; i < size; i++) {

                // Each stored word is wrapped with the current engine function, so tapping its
                // item searches with that engine.
                BaiduEngineWord word = new BaiduEngineWord(historys.get(i), mFunction);

                SearchHistoryItem item = new SearchHistoryItem(mContext, word, mLabel);
                historyContainer.addView(item.getContentView());
                // show at most five entries
                if (i == 4) {
                    break;
                }

            }

        } else {
            mRoot.setVisibility(View.GONE);
        }

    }

    public void updateHistory(String word) {
        if (dbHelper != null && mFunction != null) {
            // The word goes through delHistory before saveSearchHistory, then the visible list is
            // rebuilt from the store.
            dbHelper.delHistory(word);
            dbHelper.saveSearchHistory(word);
            initHistory();
        }
    }

    public int getHistoryCount() {
        int count = 0;
        if (dbHelper != null) {
            List<String> historys = dbHelper.getSearchHistory();
            // Matches the five-item cap in initHistory: 7 stored words give 5, 3 give 3, and no
            // store or a null list gives 0.
            if (historys != null && historys.size() > 4) {
                count = 5;
            } else if (historys != null) {
                count = historys.size();
            }
        }
        return count;
    }

    public void recycle() {
        // Only the static reference is cleared; the next getInstance starts with no store until
        // setLabel runs again.
        if (null != instance) {
            instance = null;
        }

    }


}
