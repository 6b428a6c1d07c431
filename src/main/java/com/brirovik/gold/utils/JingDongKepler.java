/*
 * Opens a URL through the Kepler SDK's web-view service and reports each status by toast. The
 * constructor creates the attach parameter and a Handler, so it must run on a thread with a
 * Looper. openJingDongNewApp starts the task and stores it in mKelperTask. mOpenAppAction receives
 * status callbacks and posts them to that Handler, so the toasts and the clearing of mKelperTask
 * happen on its thread.
 */
package com.brirovik.gold.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class JingDongKepler {
     Context mContext;

     String mUrl;
     KelperTask mKelperTask;
     private KeplerAttachParameter mKeplerAttachParameter;
     Handler mHandler;

    public JingDongKepler(Context context)
    {
        mContext = context;
        mKeplerAttachParameter = new KeplerAttachParameter();
        // A no-argument Handler binds to the calling thread's Looper and throws if that thread has
        // none.
        mHandler = new Handler();
    }

    public String getDefaultFilePath(Context mCtx) {
        // Joins the external storage root, the package name and "/temp/", so the path always ends
        // with a slash.
        String filepath = Environment.getExternalStorageDirectory().toString() + "/" + mCtx.getPackageName() + "/temp/";

        return filepath;
    }

    public void openJingDongNewApp(Context ctx, String urlStr) throws Throwable {
        // A null or empty URL only shows a toast, so no task starts and mKelperTask keeps its
        // previous value.
        if(isNullOrEmpty(urlStr)){
            Toast.makeText(mContext,"URL为空",Toast.LENGTH_SHORT).show();
        }else {
            mKelperTask = KeplerApiManager.getWebViewService().openAppWebViewPage(mContext,urlStr,mKeplerAttachParameter,mOpenAppAction);
        }
    }

     OpenAppAction mOpenAppAction = new OpenAppAction() {
        @Override
        public void onStatus(final int code, final String url) {
            // Posting runs the reaction on the Handler's thread, whatever thread onStatus arrives
            // on.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The running task is kept only while the status is 1
                    if (code != 1) {
                        mKelperTask = null;
                    }
                    // Codes 3 and 4 show the url only when it is non-empty, 2 and -1100 always
                    // show a toast, and 0 or any other code shows nothing.
                    if (code == 3) {
                        if (!url.equals("")) {
                            Toast.makeText(mContext, "您未安装京东app，你可以手动打开以下链接地址：" + url + " ,code=" + code, Toast.LENGTH_SHORT).show();
                        }
                    } else if (code == 4) {
                        if (!url.equals("")) {
                            Toast.makeText(mContext, "url不在白名单，你可以手动打开以下链接地址：" + url + " ,code=" + code, Toast.LENGTH_SHORT).show();
                        }
                    } else if (code == 2) {
                        Toast.makeText(mContext, "呼起协议异常 ,code=" + code, Toast.LENGTH_SHORT).show();
                    } else if (code == 0) {
                    } else if (code == -1100) {
                        Toast.makeText(mContext, "呼起协议异常,请检查一下网络... ,code=" + code, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    private boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0 || "".equals(string);
    }
}
