// Stand-in for the maker's download module (com.jalmelio.sdk.modload.domain): one download request,
// built through its Builder.
package com.jalmelio.sdk.modload.domain;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class DownloadInfo {

    public String id;
    public String url;
    public String packageName;
    /** JSON with "download" / "install" sections, each holding "url" ("get>>..." / "post>>...") and "stat". */
    public String reportInfo;
    /** Where the file goes: the app's files dir. */
    public File file;

    public static class Builder {
        private final DownloadInfo mInfo = new DownloadInfo();

        // pid, icon and title are not kept: this stand-in shows no download notification.
        public Builder setPid(String pid) {
            return this;
        }

        public Builder setUrl(String url) {
            mInfo.url = url;
            return this;
        }

        public Builder setIconurl(String iconurl) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            mInfo.packageName = packageName;
            return this;
        }

        public Builder setReportInfo(String reportInfo) {
            mInfo.reportInfo = reportInfo;
            return this;
        }

        /** The id is taken from the url; the file is named after the url's last segment, else the id. */
        public DownloadInfo build(Context context) {
            mInfo.id = Integer.toHexString(mInfo.url.hashCode());
            String name = Uri.parse(mInfo.url).getLastPathSegment();
            mInfo.file = new File(context.getFilesDir(), TextUtils.isEmpty(name) ? mInfo.id : name);
            return mInfo;
        }
    }
}
