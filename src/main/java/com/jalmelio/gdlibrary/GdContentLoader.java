/*
 * Loads one page of a content feed that mixes articles and ads, and splits the items into two
 * lists that callers read through getContent and getAd. loadData clears both lists, then asks a
 * ContentAD to load the page. The same ContentAD is reused across calls that pass the same
 * parameter and listener objects. Its loaded callback sorts items by type, reports ad fill, and
 * tells the listener whether both lists ended up non-empty.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GdtParam;
import com.jalmelio.golden.listener.GDTNewsListener;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.FillReporter;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.ArrayList;
import java.util.List;

public class GdContentLoader{
	Context mContext;
	/**
	 * Both lists are the same objects for the life of the loader and are filled asynchronously, so
	 * a caller reading them before the listener fires may see them empty or only partly filled.
	 */
	List<BaseBean> mContent = new ArrayList<BaseBean>();
	List<BaseBean> mAd = new ArrayList<BaseBean>();
	
	ContentAD mContentAD;
	GdtParam mGdtParam;
	GDTNewsListener mListener;
	
	FillReporter mReporter = null;
	public List<BaseBean> getContent(){
		return mContent;
	}
	public List<BaseBean> getAd(){
		return mAd;
	}
	public GdContentLoader(Context context) {
		mContext = context;
	}

	public void loadData(int page,  final GdtParam gdtParam, final GDTNewsListener gdtNewsListener) {
		mAd.clear();
		mContent.clear();

		mReporter = new FillReporter();

			// With a null gdtParam the lists are cleared and no listener callback is made.
			if (gdtParam != null) {
				// ContentAD is rebuilt whenever gdtParam or gdtNewsListener differs from the previous
				// call, so its callbacks use the arguments of the current call.
				if (mContentAD == null || mGdtParam != gdtParam || mListener != gdtNewsListener)
					mContentAD = new ContentAD(mContext, AdConstant.getGdtAppid(mContext), gdtParam.getPartnerId(), new ContentAD.ContentADListener() {
						@Override
						public void onNoContentAD(int i) {
							gdtNewsListener.loadFail("no contentad && i="+i);
						}
						public void onContentADLoaded(List<ContentAdData> list) {
							if (list!=null && list.size()>0){
								for (ContentAdData contentAdData : list) {
									// Items of any type other than AD or INFORMATION are skipped.
									if (contentAdData.getType() == ContentAdType.AD) {
										mAd.add(new GdtMediaADData(contentAdData, gdtParam.getAdPosId(), gdtParam.getId()));
									} else if(contentAdData.getType() == ContentAdType.INFORMATION){
										mContent.add(new GdtContentData(contentAdData, gdtParam.getNewsPosId(), gdtParam.getChannelName()));
									}
								}
								// Fill is reported against the first ad item. With no ads, it is
								// reported against a placeholder built from the ad position and
								// id, with a count of zero.
								if (mAd.size() > 0) {
									if (mReporter != null)
										mReporter.reportFill(mContext, mAd.get(0), mAd.size(), "");
								} else {
									if (mReporter != null)
										mReporter.reportFill(mContext, new GdtMediaADData(gdtParam.getAdPosId(), gdtParam.getId()), 0, "no ad content!");
								}
								// Success needs at least one item of each type; for example, four
								// articles and zero ads still end in loadFail.
								if (mContent.size() > 0 && mAd.size() > 0) {
									gdtNewsListener.onGDTNewsLoaded();
								} else {
									gdtNewsListener.loadFail("no contentad || no ad");
								}
							
							
							}else{
								gdtNewsListener.loadFail("list is null");
							}
							
						}

						@Override
						public void onContentADStatusChanged(ContentAdData contentAdData) {

						}

						@Override
						public void onContentADError(ContentAdData contentAdData, int i) {

						}

						@Override
						public void onADVideoLoaded(ContentAdData contentAdData) {

						}
					});
				// Stored by reference for the identity check above, so an equal but distinct
				// GdtParam still causes a rebuild.
				mGdtParam = gdtParam;
				mListener = gdtNewsListener;
				mContentAD.loadAD(page, gdtParam.getChannelId(), true);
			}

	}

}
