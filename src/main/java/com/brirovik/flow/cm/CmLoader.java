/*
 * Fetches news from the CM news SDK on a background AsyncTask and turns each article into a bean
 * in a list that callers read through getContent. loadData starts a task only when no earlier task
 * is running and fewer than three failures in a row have happened. The task reports success or
 * failure to the listener, then sets done back to true and resets or increments failcounter. The
 * SDK is initialised in the constructor, so it is ready before any load.
 */
package com.brirovik.flow.cm;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.cmcm.newssdk.CMNewsSdk;
import com.cmcm.newssdk.INewsSdkData;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;
import com.brirovik.flow.ThirdLoadListener;
import com.brirovik.flow.ThirdLoader;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CmLoader implements ThirdLoader {

	Context mContext;
	int mCid;
	/**
	 * done is true while no task is running; both flags are written on the worker thread and read
	 * by loadData.
	 */
	boolean done = true;
	int failcounter = 0;

	public static final String LB_News_TAG = "MX_Search_Lb_Tag";
	public static final String LB_News_SOURCE = "MX_INTEGRATE_SEARCH";

	/**
	 * Copy-on-write so callers can iterate while the task appends; this class only adds to the
	 * list, so each load adds on top of earlier items.
	 */
	List<BaseBean> content = new CopyOnWriteArrayList<BaseBean>();

	public CmLoader(Context mContext, int content_id) {
		super();
		this.mContext = mContext;
		mCid = content_id;
		init();
	}
	
	public void init() {
		CMNewsSdk.init(mContext.getApplicationContext())
			.setProductId(8)
			.finish();
		
	}

	@Override
	public List<BaseBean> getContent() {
		return content;
	}

	@Override
	public void loadData(String title, ThirdLoadListener listener) {
		// Example: after three failed tasks failcounter is 3 and later calls return without
		// loading; one success resets it to 0.
		if (done && failcounter <= 2) {
			done = false;
			new GetAccessDataTask(mCid, listener).execute();
		}
	}

	public class GetAccessDataTask extends AsyncTask<Void, Void, Void> {
		int cid = 0;
		ThirdLoadListener greenListener;

		GetAccessDataTask(int content_id, ThirdLoadListener listener) {
			cid = content_id;
			greenListener = listener;
		}

		@Override
		protected Void doInBackground(Void... voids) {
			INewsSdkData accessInterface = NewsSdkDataImpl.getInstance(mContext);
			ArticleResponseData response = null;
			try {
				// Asks for 20 articles; on a Volley error or interruption the response stays null
				// and the fail path below runs.
				response = accessInterface.getNewsListSync(cid, 20,
						LB_News_SOURCE, LB_News_TAG);
			} catch (VolleyError error) {
				error.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (response != null) {
				List<Article> result = response.getArticles();
				if (result != null) {
					AdsUtils.eLog("cm loader return ===>"+result.size(), mContext);
					for(Article art : result) {
						content.add(new CmNews(art));
					}
					// This checks the whole list, not just this batch, so an empty batch still
					// counts as success when earlier items remain.
					if (content.size() > 0) {
						greenListener.loadSuccess("cm"); 
						done = true;
						failcounter =0;
						return null;
					}
				}
			}
			// Reached on a null response or article list, or when nothing is stored; the listener
			// runs before done is reset, so a loadData call made inside it is ignored.
			greenListener.loadFail("cm");
			done = true;
			failcounter++;
			return null;
		}
	}
}
