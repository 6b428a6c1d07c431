/*
 * Self-run app ad: adds package, download URL, download count and score to MxNativeInfo, and
 * drives launch or download on click. onClicked first decides whether to run the base click
 * reports. It then launches the app if it is installed. Otherwise, depending on status, it starts
 * a download through GUtils or shows a progress toast.
 */
package com.brirovik.gold.mx.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brirovik.utils.DownloadReceiver;
import com.brirovik.utils.GUtils;
import com.jalmelio.golden.util.AdsUtils;

/**
 * 自投广告中的APP
 */
public class MxAppNativeInfo extends MxNativeInfo {

    public String size;
    public String downloadurl;
    public String packageName;
    public String downnum;
    public int grade;

    @Override
    public String getDownloadUrl() {
        return downloadurl;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getDownloadCount() {
        return downnum;
    }

    @Override
    public String getAPPScore() {
        // Concatenation turns the int into text, so grade 4 yields "4" and an unset grade yields
        // "0".
        return "" + grade;
    }

    @Override
    public String getReportUrl() {
        return AdsUtils.getEncodeStr(downloadurl);
    }

    @Override
    public String getReportName() {
        // Null or empty parts become empty; e.g. title "Foo" and no package gives "app|Foo|".
        return "app|"
                + (TextUtils.isEmpty(title) ? "" : title)
                + "|"
                + (TextUtils.isEmpty(packageName) ? "" : packageName);
    }

    @Override
    public int getAPPStatus() {
        return status;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public String getGreenType() {
        return "app";
    }

    @Override
    public String getGreenPackage() {
        return packageName;
    }

    @Override
    public String getGreenDesc() {
        return super.getGreenDesc();
    }

    @Override
    public void onClicked(View view) throws Throwable {
        // Base reports run for any source except "jx"; for "jx" they run only when status is 0 or
        // 16.
        if (!"jx".equals(dataSource) || status == 0 || status == 16)
            super.onClicked(view);

        if (AdsUtils.checkInstalled(view.getContext(), packageName)) {
            try {
                view.getContext().startActivity(view.getContext().getPackageManager().getLaunchIntentForPackage(packageName));
                // status becomes 1 only after startActivity returns; a failed launch is swallowed
                // and leaves status unchanged.
                status = 1;
            } catch (Exception e) {
            }
        } else if (status == 0
                || status == 16
                || status == 8
                || status == 3) {
            if ("app".equals(subtype) && !TextUtils.isEmpty(downloadurl)) {
                // The receiver is created once per bean and kept in the field for later downloads.
                if (receiver == null)
                    receiver = GUtils.getDownloadReceiver(view.getContext(), this);

                GUtils.downloadApp(view.getContext(), this);
            }
        } else if (status == 4)
            Toast.makeText(view.getContext(), "拼命下载中...", Toast.LENGTH_SHORT).show();
    }

    private DownloadReceiver receiver;
}
