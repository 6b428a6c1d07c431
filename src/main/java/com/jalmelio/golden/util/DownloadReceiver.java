/*
 * Listens for download status broadcasts with action com.jalmelio.sdk.modload.CALLBACK and mirrors
 * them onto one BaseBean's status and progress. The receiver unregisters itself when the bean is
 * null, when the action differs, when the bean has no package name, or when a download ends with
 * status 5, 6 or 7. Only broadcasts whose package extra equals the bean's package change the bean.
 * Download statuses map as 1 and 2 to 4, 3 and 4 to 3, 5 to 8 with progress 100, and 6 and 7 to
 * 16.
 */
package com.jalmelio.golden.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.golden.frame.BaseBean;

/**
 * 下载信息广播接收类
 */
public class DownloadReceiver extends BroadcastReceiver {

    /**
     * Set once by the constructor; onReceive writes its status and progress in place.
     */
    BaseBean mBean;

    public DownloadReceiver(BaseBean bean) {
        mBean = bean;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Any exception, including one from unregistering a receiver that is no longer registered,
        // is caught and printed, so onReceive itself never throws.
        try {
            AdsUtils.eLog("green on receive===>" + ("com.jalmelio.sdk.modload.CALLBACK".equals(intent.getAction())), context);
            if ((mBean == null && context != null) || !"com.jalmelio.sdk.modload.CALLBACK".equals(intent.getAction())) {
                context.unregisterReceiver(DownloadReceiver.this);
            } else {
                intent.getStringExtra("id");
                String pgname = intent.getStringExtra("package");
                intent.getStringExtra("url");
                long progress = intent.getLongExtra("progress", 0);
                long size = intent.getLongExtra("size", 0);
                // A missing status extra reads as 0, which matches no case below and leaves the
                // bean unchanged.
                int status = intent.getIntExtra("status", 0);
                AdsUtils.eLog("green on receive===>" + pgname + " package==>" + mBean.getPackageName() + " status==>" + status, context);

                // Only broadcasts for the bean's own package are applied. Broadcasts for any other
                // package, or an empty one, are ignored; a bean without a package name unregisters
                // the receiver.
                if (TextUtils.isEmpty(pgname) == false && TextUtils.isEmpty(mBean.getPackageName()) == false && pgname.equals(mBean.getPackageName())) {
                    // 将下载模块的状态映射为广告的下载状态
                    switch (status) {
                        // Values outside 1 to 7 fall through the switch without touching the bean
                        // or unregistering.
                        case 1:
                            mBean.status = 4;
                            break;
                        case 2:
                            AdsUtils.eLog("green downloading===>" + progress + " size==>" + size, context);
                            // Percentage done, computed in long arithmetic: progress 512 of size
                            // 2048 gives 512*100/2048 = 25. A size of 0 or less gives 0, which
                            // also avoids division by zero.
                            mBean.progress = size > 0 ? (int) (progress * 100 / size) : 0;
                            mBean.status = 4;
                            break;
                        case 3:
                            mBean.status = 3;
                            break;
                        case 4:
                            mBean.status = 3;
                            break;
                        case 5:
                            AdsUtils.eLog("green complete===>", context);
                            mBean.status = 8;
                            mBean.progress = 100;
                            // Completion is final, so the receiver stops listening and later
                            // broadcasts cannot overwrite status 8.
                            context.unregisterReceiver(DownloadReceiver.this);
                            break;
                        case 6:
                            AdsUtils.eLog("green error===>", context);
                            mBean.status = 16;
                            context.unregisterReceiver(DownloadReceiver.this);
                            break;
                        case 7:
                            mBean.status = 16;
                            context.unregisterReceiver(DownloadReceiver.this);
                            break;

                    }
                } else if (TextUtils.isEmpty(mBean.getPackageName())) {
                    context.unregisterReceiver(DownloadReceiver.this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
