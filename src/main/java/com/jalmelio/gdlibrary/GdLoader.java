/*
 * Loads native ads under an eight-second limit kept by a delayed Handler message, filters them by
 * the position's subtype, and passes what remains to an AdLoadListener. The timer and isTimeout
 * work as a pair. A result callback cancels the message, while a message that fires first reports
 * failure and marks the loader as timed out so that later results are ignored.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.FillReporter;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdLoader{
	AdLoadListener mListener = null;
	Context mContext = null;
	FillReporter mReporter = null;
	boolean isTimeout = false;
	final int GDT_LOAD_LIMIT = 787;
	final int GDT_TIMEOUT = 8 * 1000;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == GDT_LOAD_LIMIT) {
				if(mListener != null && !isTimeout){
					mListener.onNoAD(0, "gdt load fail");
				}
				handler.removeMessages(GDT_LOAD_LIMIT);
				isTimeout = true;
			}
			
		}
	};
	public GdLoader(Context context, AdLoadListener listener){
		this.mContext = context;
		this.mListener = listener;
		isTimeout = false;
	}
	public void loadGdtAdDefault(final GdtNativeInfo adBean, int adCount) {
		try {
			mReporter = new FillReporter();
			AdsUtils.eLog("load gdt default-->" + System.currentTimeMillis(), mContext);
			handler.sendEmptyMessageDelayed(GDT_LOAD_LIMIT, 8*1000);
			MultiProcessFlag.setMultiProcess(true);
			NativeAD gNative = new NativeAD(mContext.getApplicationContext(), adBean.appId, adBean.posId, new NativeAD.NativeAdListener() {
				public void onADLoaded(List<NativeADDataRef> gdts) {

					// A null or empty list, or one that arrives late, is ignored without
					// cancelling the timer, so an empty response ends as the timeout's onNoAD
					// after eight seconds.
					if(gdts!=null && gdts.size()>0 && isTimeout == false){
						
					
						// The listener gets this list even if filtering empties it; fill is
						// reported only for a non-empty list.
						List<BaseBean> gdtNatives = new ArrayList<BaseBean>();						
					            
					            // 类型过滤
					            for(int i = 0; i< gdts.size(); i++ ){
					            	
					            	// A subtype of "url" keeps only non-app ads, "app" keeps only
					            	// app ads, and any other value, null included, keeps all of
					            	// them; for example, with "app", two app ads and three non-app
					            	// ads leave two.
					            	if ("url".equals(adBean.subtype) ? !gdts.get(i).isAPP() : (!"app".equals(adBean.subtype) || gdts.get(i).isAPP())){
					            		gdtNatives.add(new GdtNativeInfo(gdts.get(i),  adBean));
					    			} 
						}
					            

					            // 广告  上报实时填充率
					    		if(gdtNatives.size() > 0 && mReporter!=null)
									mReporter.reportFill(mContext, adBean, gdtNatives.size(), "");
					            
					            // 广告加载成功回调
					            if(mListener != null)
									mListener.onADLoaded(gdtNatives);

					
						handler.removeMessages(GDT_LOAD_LIMIT);


					}
				}
				public void onADError(NativeADDataRef arg0, AdError arg1) {

				}
				public void onADStatusChanged(NativeADDataRef ad) {

				}
				public void onNoAD(AdError error) {

					if(mReporter!=null)
						mReporter.reportFill(mContext, adBean, 0, error.getErrorMsg());
					handler.removeMessages(GDT_LOAD_LIMIT);
					// Unlike the timeout and exception paths, which pass 0, this passes the SDK's
					// error code.
					if (mListener != null && !isTimeout)
						mListener.onNoAD(error.getErrorCode(), "gdt load fail");
				}
			});
			gNative.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
			gNative.loadAD(adCount);
		} 
		catch (Throwable e) {
			e.printStackTrace();
			if (mListener != null && !isTimeout)
				mListener.onNoAD(0, "gdt load fail");
			handler.removeMessages(GDT_LOAD_LIMIT);
		}

	}

}
