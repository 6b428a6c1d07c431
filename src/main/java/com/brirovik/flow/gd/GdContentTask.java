/*
 * Requests a page of the GDT content feed through ContentAD and sorts the returned items into ad
 * entries and news entries for a BaseNativeTask listener. loadData returns early while a load is
 * still pending, and it finishes at once when the SDK is not initialised or no parameters are set;
 * otherwise it requests the page. The SDK callbacks then fill mAds and mData, mark the task
 * finished and notify the listener unless the task was closed meanwhile.
 */
package com.brirovik.flow.gd;

import android.content.Context;

import com.jalmelio.gdlibrary.GdConstant;
import com.jalmelio.gdlibrary.GdHelper;
import com.jalmelio.gdlibrary.news.GdtContentData;
import com.jalmelio.gdlibrary.news.GdtMediaADData;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.util.AdsUtils;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.List;

public class GdContentTask extends BaseNativeTask implements ContentAD.ContentADListener {

    /**
     * Written into mType by the constructor, which sets the task type this class reports.
     */
    public static final String TYPE = "TXnews";

    /**
     * Created on the first load that gets past the checks and reused for later pages, so it keeps
     * the partner id from that first load's parameters.
     */
    ContentAD mContentAD;

    public GdContentTask(Context context, BaseTask.TaskListener listener) {
        super(context, listener);
        this.mTimeout=3000;
        this.mType=TYPE;
    }

    @Override
    public void loadData(Object param) {
        // A load is still pending, so no new request is made; clearing isClosed lets the pending
        // SDK callback reach the listener again.
        if(!isFinished) {
            isClosed=false;
            return ;
        }
        super.loadData(param);

        // Without SDK init the task reports finished with no data right away, then starts the init
        // so that a later load can get past this check.
        if(!GdHelper.getGdtInit(mContext)) {
            isFinished=true;
            if(mListener!=null) {
                mListener.taskCallback(this);
            }
            GdHelper.initGdtService(mContext);
            return;
        }

        if(mParam==null) {
            isFinished=true;
            if(mListener!=null)
                mListener.taskCallback(this);
            return;
        }

        if(mContentAD==null) {
            String APPID = GdConstant.getGdtAppid(mContext);
            mContentAD = new ContentAD(mContext, APPID, mParam.getPartnerId(), this);
        }
        // The page index and news content id come from mParam; whatever the SDK returns arrives in
        // onContentADLoaded or onNoContentAD.
        mContentAD.loadAD(mParam.getPageindex() , mParam.getNewsContentId() ,true);
    }


    @Override
    public void onContentADLoaded(List<ContentAdData> list) {
        AdsUtils.eLog("brirovik","====>gdt news loaded=====>",mContext);
        if(list!=null&&list.size()>0) {
            for (ContentAdData adData : list) {
                // AD items become GdtMediaADData carrying the report ids, INFORMATION items become
                // GdtContentData carrying place id and keyword; any other type is skipped.
                if(adData.getType() == ContentAdType.AD){// 返回广告

                    AdsUtils.eLog("brirovik","====>gdt news loaded ad=====>"+adData,mContext);

                    mAds.add(new GdtMediaADData(adData,mParam.getReportId(),mParam.getReportCid()));
                }else if(adData.getType() == ContentAdType.INFORMATION){// 返回资讯

                    AdsUtils.eLog("brirovik","====>gdt news loaded news=====>"+adData,mContext);
                    mData.add(new GdtContentData(adData,mParam.getNewsPlaceId(),mParam.getKeyword()));
                }
            }
            isFinished=true;
            // isFinished is set even when closed, so the next loadData can start a new request
            // while this result stays unreported.
            if(mListener!=null&&!isClosed) {
                mListener.taskCallback(this);
            }

        }else {
            isFinished=true;
            if(mListener!=null&&!isClosed)
                mListener.taskCallback(this);
        }
    }

    @Override
    public void onContentADStatusChanged(ContentAdData contentAdData) {
    }

    @Override
    public void onContentADError(ContentAdData contentAdData, int i) {
    }

    /**
     * An empty result ends the task the same way as an empty list, notifying the listener only if
     * not closed.
     */
    @Override
    public void onNoContentAD(int i) {
        isFinished=true;
        if(mListener!=null&&!isClosed)
            mListener.taskCallback(this);
    }

    @Override
    public void onADVideoLoaded(ContentAdData contentAdData) {
    }

}
