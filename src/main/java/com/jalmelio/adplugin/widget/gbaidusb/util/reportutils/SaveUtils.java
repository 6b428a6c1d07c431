/*
 * Groups storage helpers, a once-a-day fetch of promotion data into shared preferences, a zip
 * extractor and Deflate compression. Path helpers prefer mounted external storage and fall back to
 * app-private directories. setServerNewBdApp checks and stamps a stored timestamp before it starts
 * an asynchronous request whose body, if long enough, is saved. unZipByInputStream writes entries
 * under a target directory and skips any entry whose resolved path falls outside it.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util.reportutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.MobileInfomationUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.buildutils.DevHelper;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SaveUtils {
    /**
     * 获取 SDcard 路径
     */
    public static String getSDPath(Context mcontext) {
        // Uses the external root when storage is mounted, the cache dir if that lookup throws, or
        // the files dir when not mounted; returns "" only if the chosen directory is null.
        File sdDir = null;
        boolean sdCardExist = hasExternalStorage(); // 判断sd卡是否存在
        if (sdCardExist) {
            try {
                sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
            } catch (Exception e) {
                sdDir = mcontext.getCacheDir();
            }

        } else {
            sdDir = mcontext.getFilesDir();
        }
        if (sdDir != null) {
            return sdDir.toString();
        } else {
            return "";
        }

    }

    public static boolean hasExternalStorage() {
        // Only the fully mounted state counts, so read-only mounted storage returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取sdcard可用空间大小
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getSdcardAvailableSize() {
        // Stays 0 when storage is not mounted or StatFs throws.
        long size = 0;
        try {
            if (hasExternalStorage()) {
                StatFs fs = new StatFs(getExternalStoragePath());
                if (android.os.Build.VERSION.SDK_INT >= 18) {
                    size = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
                } else {
                    // The block size is cast to long before multiplying; 4096 bytes times
                    // 1,000,000 blocks is 4,096,000,000, above the int maximum of 2,147,483,647.
                    size = (long) fs.getBlockSize() * fs.getAvailableBlocks();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return size;
    }

    public static String getExternalStorageStrPath() {
        File rootDirectory = Environment.getExternalStorageDirectory();
        if (rootDirectory != null) {
            return rootDirectory.toString();
        } else {
            return null;
        }
    }
    private static String getExternalStoragePath() {
        File rootDirectory = Environment.getExternalStorageDirectory();
        if (rootDirectory != null) {
            return rootDirectory.getPath();
        } else {
            return null;
        }
    }

    /**
     * Unlike the two helpers above, which return the path as stored, this resolves a relative path
     * against the working directory.
     */
    public static String getSDcardAbsolutePath() {
        File rootDirectory = Environment.getExternalStorageDirectory();
        if (rootDirectory != null) {
            return rootDirectory.getAbsolutePath();
        } else {
            return null;
        }
    }


    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, the minimum gap between two fetches.
     */
    private static final int G_BDTUIGUANG_APP_mTimeDiff = 24 * 60 * 60 * 1000;

    public static void setServerNewBdApp(Context mContext) {
        Boolean isgetServerJson = isgetBdServerApp(mContext);
        // The timestamp is already stored by the check, so a failed request still waits a full day
        // before the next try.
        if (isgetServerJson) {
            String url = getBdAppTuiGuangURL(mContext);
            getContent(mContext, url);


        }

    }

    private static void getContent(final Context mContext, String url) {
        BD_NetworkUtils networkUtils = new BD_NetworkUtils();
        networkUtils.get(url, new BD_NetworkCallback<String>() {
            @Override
            public void onSuccess(String resultString) {
                super.onSuccess(resultString);
                // Responses of 10 characters or fewer are ignored, leaving previously saved data
                // in place.
                if (resultString != null && resultString.length() > 10) {
                    SharePreferenceUtils.setServerBdAppData(mContext, resultString);
                }

            }
        });
    }

    private static String getBdAppTuiGuangURL(Context mContext) {
        String mStatic_urls = MobileInfomationUtils.getPhoneImeiAndversionCodeMethod(mContext);
        // The base switches between test and production per the DevHelper flags; the
        // MobileInfomationUtils string is appended unchanged.
        String url_activity = DevHelper.getAppChange() + mStatic_urls;
        return url_activity;
    }

    /**
     * 判断是否去获取服务器的推广应用配置项（两次获取间隔应大于一天）
     */
    private static Boolean isgetBdServerApp(Context ctx) {
        Boolean isget = false;
        long openApp_NewestTime = SharePreferenceUtils.getServerBdAppDataPreTime(ctx);//读取的时间
        // A stored time of 0 is treated as never fetched: the current time is saved and a fetch is
        // allowed.
        if (openApp_NewestTime == 0) {
            System.currentTimeMillis();
            SharePreferenceUtils.setServerBdAppDataPreTime(ctx, System.currentTimeMillis());
            isget = true;
        } else {
            long timeDiffValue = System.currentTimeMillis() - openApp_NewestTime;// 判断两次的数值，两次应该大于一天
            // The comparison is strict: a previous time of 1,000 and a current time of 86,401,000
            // give exactly 86,400,000, which still returns false. If the clock moves backwards,
            // the difference is negative and fetching waits.
            if (timeDiffValue > G_BDTUIGUANG_APP_mTimeDiff) {
                SharePreferenceUtils.setServerBdAppDataPreTime(ctx, System.currentTimeMillis());
                isget = true;
            } else {
                isget = false;
            }
        }

        return isget;
    }


    /****
     *
     * 获取缓存目录
     */
    public static String getVagueWallpaperCacheDir(Context context) {
        File file = context.getFilesDir();
        String dir = "";
        if (file != null) {
            // The trailing slash lets callers append a file name directly; "" is returned when the
            // files dir is null.
            dir = context.getFilesDir().getPath() + "/vague/";
        }
        return dir;
    }

    public static void unZipByInputStream(Context context, InputStream fi, File dir) throws IOException {
        CheckedInputStream csumi = new CheckedInputStream(fi, new CRC32());
        ZipInputStream in = new ZipInputStream(csumi);
        // Entry data is read through bi until -1, which ZipInputStream returns at the end of each
        // entry, so bi holds no buffered bytes when getNextEntry moves on.
        BufferedInputStream bi = new BufferedInputStream(in);
        // The trailing separator makes the prefix check reject siblings: for dir /data/out, an
        // entry resolving to /data/out2/a does not start with "/data/out/".
        String dirPath = dir.getCanonicalPath() + File.separator;
        ZipEntry ze;
        try {
            while ((ze = in.getNextEntry()) != null) {
                String entryName = ze.getName();
                // The canonical path resolves "..", so an entry named "../x" resolves outside dir
                // and is skipped.
                File outFile = new File(dir + "/" + entryName);
                // 跳过解压后会落在目标目录之外的条目
                if (!outFile.getCanonicalPath().startsWith(dirPath)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    outFile.mkdirs();
                    continue;
                }
                File parent = outFile.getParentFile();
                // Parents are created here because a file entry can arrive without a preceding
                // directory entry.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(outFile));
                try {
                    int b;
                    byte[] buffer = new byte[1024];
                    b = bi.read(buffer);
                    while (b != -1) {
                        bos.write(buffer, 0, b);
                        b = bi.read(buffer);
                    }
                } finally {
                    bos.close();
                }
            }
        } finally {
            // Closing bi also closes the ZipInputStream, the checksum stream and the caller's
            // stream, even when extraction throws.
            bi.close();
        }
    }
    //***************************Deflate 压缩******************************************************


    public static final int BUFFER = 1024;

    /**
     * 压缩
     */
    public static byte[] compressnew(byte[] data) {
        // Stays null if compression throws; the exception is only printed.
        byte[] output = null;

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            compress(bais, baos);
            // compress has already closed baos through the deflater stream, but closing a
            // ByteArrayOutputStream has no effect, so its bytes can still be read.
            output = baos.toByteArray();
            baos.flush();
            baos.close();
            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * 压缩
     */
    public static void compress(InputStream is, OutputStream os)
            throws Exception {

        // DeflaterOutputStream writes zlib format with header and checksum, not gzip, so readers
        // need an InflaterInputStream.
        DeflaterOutputStream gos = new DeflaterOutputStream(os);

        int count;
        byte data[] = new byte[BUFFER];
        while ((count = is.read(data, 0, BUFFER)) != -1) {
            gos.write(data, 0, count);
        }

        gos.flush();
        // close finishes the deflater, writes the remaining compressed data and closes os as well;
        // is is left open.
        gos.close();
    }
}
