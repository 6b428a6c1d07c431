/*
 * Fetches the app list for one GoldParam with an HTTP GET, parses it through AppParser and appends
 * the apps to mData. Success and failure both call back the listener, which is AppLoader when used
 * there, unless the task has been closed.
 */
package com.brirovik.app;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class DefaultAppTask extends BaseNativeTask{

	public DefaultAppTask(Context mContext, BaseTask.TaskListener mListener) {
		super(mContext, mListener);
		this.mType = TYPE;
	}

	public static final String TYPE="defaultapp";
	@Override
	public void loadData(Object obj) {
		// The argument must be a GoldParam; any other type fails this cast.
		final GoldParam param = (GoldParam) obj;
		if (isFinished) {
			super.loadData(param);
			AdsUtils.eLog("greenapp", "load app url===>"+param.getUrl(), mContext);
			http.get(param.getUrl(), new BD_NetworkCallback<String>() {

                @Override
                public void onSuccess(String baseAppString) {
                    super.onSuccess(baseAppString);
                    AdsUtils.eLog("greenapp", "load app===>"+baseAppString, mContext);
                    List<BaseBean> apps = AppParser.parseApp(mContext, baseAppString, param.getAdPlaceId());
                    if (apps != null && apps.size() > 0) {
                        AdsUtils.eLog("greenapp", "load app size==>"+apps.size(), mContext);
                        // A null or empty parse result leaves mData untouched, but the listener is
                        // still called.
                        mData.addAll(apps);
                    }
                    if (mListener != null && !isClosed) {
                        mListener.taskCallback(DefaultAppTask.this);
                    }
                    // isFinished is set after the listener has run, so during the callback the
                    // task still counts as loading.
                    isFinished = true;
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    if (mListener != null && !isClosed) {
                        mListener.taskCallback(DefaultAppTask.this);
                    }
                    isFinished = true;
                }
            });
			
		}else{
			isClosed = false;
		}
	}

}
