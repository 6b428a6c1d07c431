/*
 * Loads native ads for one position with an eight-second limit, using a Handler message as the
 * timer. loadBaiduAdDefault posts a delayed message and then issues the SDK request. The result
 * callbacks cancel that message. If the message fires first, the handler reports failure and sets
 * isTimeout so that later results are not passed to the listener. Fill counts go to a FillReporter
 * created for each load.
 */
package com.jalmelio.bdlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.FillReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度广告加载器
 *
 */
public class BdLoader{
	AdLoadListener mListener = null;
	Context mContext = null;
	FillReporter mReporter = null;
	/**
	 * Set only by the timeout message and cleared only by the constructor, so after one timeout
	 * this instance suppresses every later listener callback.
	 */
	boolean isTimeout = false;
	
	final int BAIDU_LOAD_LIMIT = 803;
	final int BAIDU_TIMEOUT = 8 * 1000;
	/**
	 * Created with no Looper argument, so it runs on the thread that constructs the loader, and
	 * that thread must have a Looper.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == BAIDU_LOAD_LIMIT) {
				if(mListener != null && !isTimeout){
					mListener.onNoAD(0, "baidu load fail");
				}
				handler.removeMessages(BAIDU_LOAD_LIMIT);
				isTimeout = true;
			}
			
		}
	};
	public BdLoader(Context context, AdLoadListener listener){
		this.mContext = context;
		this.mListener = listener;
		isTimeout = false;
	}
	
	public void loadBaiduAdDefault(final BaiduNativeInfo adBean) {
		try {
			mReporter = new FillReporter();
			handler.sendEmptyMessageDelayed(BAIDU_LOAD_LIMIT, 8*1000);
			BaiduNative bNative = new BaiduNative(mContext, adBean.posId, new BaiduNative.BaiduNativeNetworkListener() {
				public void onNativeLoad(List<NativeResponse> baidus) {
					// A load that arrives after the timeout is dropped entirely, without a fill
					// report.
					if(isTimeout==false){
						handler.removeMessages(BAIDU_LOAD_LIMIT);

						if (baidus != null && baidus.size() > 0) {

							List<BaseBean> baiduNatives = new ArrayList<BaseBean>();
							for (int i = 0; i < baidus.size(); ++i) {

								baiduNatives.add(new BaiduNativeInfo(baidus.get(i), adBean));
							}

							if(mReporter!=null)
								mReporter.reportFill(mContext, adBean, baidus.size(), "");
							if (mListener != null) {
								mListener.onADLoaded(baiduNatives);
							}

						} else {
							if (mListener != null) {
								mListener.onNoAD(0, "baidu no ad");
							}
						}
					}
				}

				@Override
				public void onNativeFail(NativeErrorCode error) {

					// Unlike a late success, a late failure is still reported as zero fill; only
					// the listener call is gated by isTimeout.
					if(mReporter!=null)
						mReporter.reportFill(mContext, adBean, 0, error.toString());
					handler.removeMessages(BAIDU_LOAD_LIMIT);
					if (mListener != null && !isTimeout) {
						mListener.onNoAD(0, error.toString());
					}
				
				}
			});
			RequestParameters requestParameters = new RequestParameters.Builder()
					.downloadAppConfirmPolicy(3).confirmDownloading(false).build();
			bNative.makeRequest(requestParameters);
		} catch (Throwable e) {
			e.printStackTrace();
			if (mListener != null && !isTimeout) {
				mListener.onNoAD(0, "baidu load fail");
			}
			handler.removeMessages(BAIDU_LOAD_LIMIT);

		}
	}

}
