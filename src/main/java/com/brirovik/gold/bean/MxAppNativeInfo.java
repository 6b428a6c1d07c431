/*
 * App-download promotion item that exposes status, progress and app metadata. On click it launches
 * the app if installed. Otherwise, for certain status values, it starts a download through
 * AdsUtils with a receiver made once per item. For status 4 it shows a toast.
 */
package com.brirovik.gold.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.DownloadReceiver;

/**
 * 推广原生-app信息
 */
public class MxAppNativeInfo extends MxNativeInfo {

    public String downnum;
    public String downloadurl;
    public int grade;
    public String packageName;
    public String size;

    @Override
    public int getAPPStatus() {
        return status;
    }

    @Override
    public String getDownloadCount() {
        return downnum;
    }

    @Override
    public String getAPPScore() {
        return grade + "";
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getDownloadUrl() {
        return downloadurl;
    }

    @Override
    public String getReportUrl() {
        return AdsUtils.getEncodeStr(downloadurl);
    }

    @Override
    public String getReportName() {
        // Empty parts become blanks, e.g. title "Foo" with no packageName gives "app|Foo|".
        return "app|" + (TextUtils.isEmpty(title) ? "" : title) + "|" + (TextUtils.isEmpty(packageName) ? "" : packageName);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public String getGreenPackage() {
        return this.packageName;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public void onClicked(View v) throws Throwable {
        // For the "jx" data source the base click handling runs only when status is 0 or 16; for
        // every other source it always runs.
        if(!"jx".equals(this.dataSource) || this.status == 0 || this.status == 16 ) {
            super.onClicked(v);
        }
        // The install check comes first, so an installed package is launched whatever the status.
        // Any failure while launching is swallowed and leaves status unchanged.
        if(AdsUtils.checkInstalled(v.getContext(),packageName)) {
            try {
                v.getContext().startActivity(v.getContext().getPackageManager().getLaunchIntentForPackage(packageName));
                // Set only after startActivity returns without throwing.
                status = 1;
            } catch (Exception e) {
            }
        } else if(status == 0 || status == 8 || status == 16 || status == 3) {
            // Downloads start only for subtype "app" with a non-empty downloadurl; other subtypes
            // do nothing in these statuses.
            if("app".equals(this.subtype)) {
                if (!TextUtils.isEmpty(downloadurl)) {
                    // The receiver is created on the first download click and reused afterwards.
                    if (this.receiver == null) {
                        this.receiver = AdsUtils.getDownloadReceiver(v.getContext(), this);
                    }
                    AdsUtils.downloadApp(v.getContext(), this);
                }
            }
        }else if(status == 4) {
            Toast.makeText(v.getContext(), "拼命下载中...", 0).show();
        }
    }

    private DownloadReceiver receiver;

    @Override
    public String getGreenType() {
        return "app";
    }
}
