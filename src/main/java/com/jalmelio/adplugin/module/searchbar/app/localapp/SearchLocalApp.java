/*
 * Shows the local-app section of the search panel. The constructor loads the installed apps on a
 * background thread and inflates a themed grid backed by a SearchAdapter. Each updateInput call
 * starts a LocalAppTask that filters the loaded list by the input. Tasks register in the shared
 * mQueue, and only the newest registered task may push its result into the adapter and toggle the
 * section's visibility, so results from older queries that finish late are dropped.
 */
package com.jalmelio.adplugin.module.searchbar.app.localapp;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirovik.app.local.LocalAppHelper;
import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchAdapter;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchLocalApp implements SearchFunciton {
    Context mContext;
    private View mRoot;
    private SubGridView grid;
    private TextView title;
    private SearchAdapter mAdapter;
    private List<BaseBean> localApps;
    private LabelFunction localappFunction;
    private LabelData mLabel;
    /**
     * The list is synchronized because tasks add themselves from their background thread, while
     * onPostExecute reads and removes entries on the main thread.
     */
    List<AsyncTask> mQueue = Collections.synchronizedList(new ArrayList<AsyncTask>());

    public SearchLocalApp(Context context, LabelData label) {
        mContext = context;
        this.mLabel = label;
        // localApps stays null until this thread finishes, and searches run before then return
        // null and leave the grid unchanged.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // 本地app
                localApps = LocalAppHelper.getLocalApp(mContext);
            }
        }).start();
        // A null label is replaced by a default LabelData before the theme switch reads it.
        if(label==null){
            mLabel=new LabelData();
        }
        switch (mLabel.getTheme()) {
            case 1:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_white_theme, null);
                break;
            case 3: // night theme
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_trans_theme, null);
                break;
        }
        title = (TextView) mRoot.findViewById(R.id.search_app_title).findViewById(R.id.search_item_title_tx);
        grid = (SubGridView) mRoot.findViewById(R.id.app_grid);
        mAdapter = new SearchAdapter(mContext,"local_app", mLabel);
        title.setText("本地应用");
        grid.setAdapter(mAdapter);

    }

    @Override
    public View getContentView() {
        return mRoot;
    }

    public String getType() {
        return "local_app";
    }

    @Override
    public void destory() {
    }

    @Override
    public void updateInput(String input) {
        // A new task starts for every input; earlier tasks keep running but are ignored on
        // completion unless they are the newest.
        new LocalAppTask(input).execute();

    }

    @Override
    public void refreshModule(ModuleBase module) {

    }

    public void searchAction(String in) {
    }

    class LocalAppTask extends AsyncTask {

        String input;

        public LocalAppTask(String in) {
            super();
            input = in;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ArrayList<BaseBean> mLocalAppList = null;
            // Returning before registering keeps a search made before the installed list has
            // loaded out of the queue entirely.
            if(localApps==null){
                return mLocalAppList;
            }
            mQueue.add(this);

            mLocalAppList = LocalAppHelper.getLocalApp(mContext, localApps, input);

            return mLocalAppList;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The result applies only if this task is last in the queue. Example: tasks A then B
            // register, giving [A,B]. If A finishes first, its index 0 is below size-1 = 1, so its
            // result is discarded. B later sees [B], index 0 >= 0, and updates the grid.
            int index = mQueue.indexOf(this);
            if (o != null && mQueue.size() >= 1 && index >= mQueue.size() -1) {
                List<BaseBean> data=(List<BaseBean>) o;
                // An empty match hides the whole section instead of showing an empty grid.
                if(data.size()>0){
                    mRoot.setVisibility(View.VISIBLE);
                }else{
                    mRoot.setVisibility(View.GONE);
                }
                grid.setAdapter(mAdapter);
                mAdapter.setData(data);
                // Both branches remove the task, so finished tasks never stay queued; removing a
                // task that never registered does nothing.
                mQueue.remove(this);
            } else {
                mQueue.remove(this);
            }
        }
    }

}
