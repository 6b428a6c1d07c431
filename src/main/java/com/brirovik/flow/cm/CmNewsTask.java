/*
 * Fetches a batch of news articles through the news SDK and hands them to the task listener as
 * CmNews items. loadData ignores calls while a fetch is in progress. Otherwise it starts a
 * GetAccessDataTask that fetches the articles in the background and fills mData. The task then
 * sets isFinished and notifies the listener from that background thread. The shared failcounter
 * stops new requests after three consecutive failed loads, and loadData then calls back straight
 * away with whatever data is held.
 */
package com.brirovik.flow.cm;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.cmcm.newssdk.INewsSdkData;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class CmNewsTask extends BaseNativeTask{
    public CmNewsTask(Context context, BaseTask.TaskListener listener){
        super(context, listener);

        mType = CmNewsTask.TYPE;
        mTimeout = 3000;
    }
    
    int  failcounter  = 0;//连续请求失败的次数。
    @Override
    public void loadData(Object obj){

        // A load is already running, so this call only clears isClosed so that the running task's
        // callback still goes out, and no second request starts.
        if(!isFinished){
            isClosed = false;
            return;
        }
        super.loadData(obj);
        
        //添加重试逻辑
        if(failcounter > 2){
            isFinished = true;
            mListener.taskCallback(this);
        }else{
            new GetAccessDataTask(mParam.getNewsContentId(), mListener).execute();
        }
        
    }


    /**
     * Runs the SDK call off the main thread. doInBackground also invokes the listener, so the
     * callback runs on the background thread.
     */
    public class GetAccessDataTask extends AsyncTask<Void, Void, Void>{
        int cid;
        BaseTask.TaskListener greenListener;
        GetAccessDataTask(int content_id,  BaseTask.TaskListener listener){
            cid = content_id;
            greenListener = listener;
        }
       

        @Override
        protected Void doInBackground(Void... params){
            ArticleResponseData ardata = null;
            boolean loaded = false;

            INewsSdkData newsSdkData = NewsSdkDataImpl.getInstance(mContext);
            try{
                // Requests 20 articles for the content id. The two strings match LB_News_SOURCE
                // and LB_News_TAG. Either exception is only printed and leaves ardata null, which
                // counts as a failed load.
                ardata = newsSdkData.getNewsListSync(cid, 20, "MX_INTEGRATE_SEARCH", "MX_Search_Lb_Tag");
            }catch(VolleyError e){
                e.printStackTrace();
            }   catch (InterruptedException e){
                e.printStackTrace();
            }

            if(ardata != null){
                List<Article> result = ardata.getArticles();
                if(result != null){
                    AdsUtils.eLog("cm loader return ===>"+result.size(), mContext);
                    for(Article art:result){
                        mData.add(new CmNews(art));
                    }
                    // The check is made after appending, so any item already in mData also counts
                    // as success and resets the failure counter.
                    if(mData.size() > 0){
                        isFinished = true;
                        failcounter = 0;
                        loaded = true;
                    }
                }
            }
            // Set on every path, so a later loadData can start a new request even after a failure.
            isFinished = true;
            if(!loaded){
                failcounter ++;
            }
            // The callback is skipped once the task is closed, but mData and failcounter are still
            // updated.
            if(greenListener != null && !CmNewsTask.this.isClosed){
                greenListener.taskCallback(CmNewsTask.this);
            }

            return null;
        }


    }
    public static  final String LB_News_SOURCE = "MX_INTEGRATE_SEARCH";
    public static final  String LB_News_TAG = "MX_Search_Lb_Tag";
    public static final String TYPE = "cmnews";
}
