/*
 * Caches remote icon images on external storage and loads them off the UI thread.
 * loadDrawableByTag runs getDrawableIntoTag on a new thread and posts the filled tag back through
 * a Handler to the ImageCallBack. A cache hit is read from a file named by the URL's hash code,
 * and its modification time is refreshed. A miss downloads the image, decodes it downsampled
 * toward the icon size, and saves it as PNG when enough space is free. Building a loader prunes
 * the oldest cache files when the directory is large or free space is low.
 */
package com.jalmelio.adplugin.widget.gbaidusb.promotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Asynchronous image download tool (all pictures in a single directory
 * jalmelio/promotion/IconCache; the first visit of an image is completed by the
 * network download, the picture is scaled by its size, then saved into the
 * SD card cache, and bound to a Drawable)
 *
 **/
public class G_PromotionIconAsyncLoader {

    /**
     * The path is joined after the storage root with another slash, so it contains repeated
     * slashes. getDirectory and getDrawableByIconUrl build it the same way and resolve to the same
     * files.
     */
    private static final String ICONCACHDIR = "/jalmelio/promotion//IconCache";

    private static final String CACHETAIL = ".cache";

    /**
     * Limits in megabytes: pruning starts once cache files exceed CACHE_SIZE. Both pruning and
     * saving compare free space against FREE_SD_SPACE_NEEDED_TO_CACHE.
     */
    private static final int CACHE_SIZE = 20;
    private static final int FREE_SD_SPACE_NEEDED_TO_CACHE = 25;
    private static final int MB = 1024 * 1024;

    private Context mContext;

    private int iconSize;

    public G_PromotionIconAsyncLoader(Context mContext) {
        this.mContext = mContext;
        removeCache(getDirectory());
        iconSize = this.mContext.getResources().getDimensionPixelSize(
                R.dimen.plugin_promotion_icon_size);
    }

    /**
     * 下载图片drawable
     *
     * @param tag
     * @param callback
     * @return 始终为null, 图片通过callback返回
     */
    public Drawable loadDrawableByTag(
            final G_PromotionCacheTagInfo tag,
            final ImageCallBack callback) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. The callback then runs on that thread.
        @SuppressLint("HandlerLeak")
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                G_PromotionCacheTagInfo info = (G_PromotionCacheTagInfo) message.obj;
                callback.obtainImage(info);
                super.handleMessage(message);
            }
        };
        // Each call starts its own thread with no deduplication, so repeated calls for one URL can
        // download it more than once.
        new Thread(new Runnable() {
            public void run() {
                G_PromotionCacheTagInfo info = getDrawableIntoTag(tag);
                Message message = new Message();
                message.what = 0;
                message.obj = info;
                handler.sendMessage(message);
            }
        }).start();
        // The image arrives only through the callback; callers get null here even when the file is
        // cached.
        return null;
    }

    /**
     * Fills info.drawable and returns the same object, leaving drawable null when both the cache
     * read and the download fail. It blocks on disk and network, so it belongs on a worker thread.
     */
    public G_PromotionCacheTagInfo getDrawableIntoTag(
            G_PromotionCacheTagInfo info) {

        Drawable drawable = getImageFromFile(info.getUrl());

        if (drawable != null) {
            info.drawable = drawable;
        } else {
            // 目录中没有图片则进行网络下载操作
            try {
                // A non-200 response yields a null stream, which makes readStream throw and lands
                // in the catch below with drawable still null.
                InputStream inputstream = getImageStream(info.getUrl());
                // The body is buffered so it can be decoded twice, once for bounds and once for
                // pixels.
                byte[] bytes = readStream(inputstream);
                InputStream is = new ByteArrayInputStream(bytes);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResourceStream(null, null, is, null, options);

                // The height ratio is truncated: outHeight 300 with iconSize 96 gives 3.125, so 3.
                // Any image shorter than iconSize gives 0, which is raised to 1 so the image
                // decodes at full size.
                int be = (int) ((float) options.outHeight / (float) iconSize);
                if (be <= 0) {
                    be = 1;
                }
                options.inSampleSize = be;
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                is.close();
                is = new ByteArrayInputStream(bytes);
                drawable = Drawable.createFromResourceStream(null, null, is, "src", options);

                // 得到网络下载的图片后先转换成Bitmap类型,并保存到SD卡,然后提示系统回收运行内存
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The saved file holds the downsampled bitmap, not the downloaded bytes, so later
                // cache hits load the reduced image.
                saveBmpToSd(bitmap, info.getUrl());
                is.close();
                System.gc();
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            info.drawable = drawable;
        }
        return info;
    }

    //读取网络流
    private byte[] readStream(InputStream inStream) throws Exception {
        // Copies the stream in 1 KB chunks until end of stream, then closes the input on the
        // caller's behalf.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        inStream.close();
        outSteam.close();
        return outSteam.toByteArray();
    }

    public interface ImageCallBack {
        void obtainImage(G_PromotionCacheTagInfo info);
    }

    /**
     * 公开函数(通过ICON_URL得到缓存中的图片数据(cache path))
     **/
    public static Bitmap getDrawableByIconUrl(Context c, String iconUrl) {
        // Static counterpart of getImageFromFile that uses the same directory and hash-based name.
        // It returns a Bitmap, does not touch the modification time, and deletes a file that fails
        // to decode.
        Bitmap icon = null;
        String iconPath = SaveUtils.getSDPath(c) + "/" + ICONCACHDIR;
        String imgName = (iconUrl.hashCode() + CACHETAIL);
        String dir = iconPath + "/" + imgName;
        File img = new File(dir);
        if (img != null && img.exists()) {
            try {
                FileInputStream in = new FileInputStream(img);
                try {
                    icon = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (icon != null) {
                    return icon;
                } else {
                    img.delete();
                }
            } catch (OutOfMemoryError e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 由网络图片网络地址 得到InputStream
     *
     * @param path
     * @return 写入的输入流
     * @throws Exception
     **/
    public static InputStream getImageStream(String path) throws Exception {
        // Only a 3 second connect timeout is set. On a 200 response the connection stays open for
        // the caller to read; otherwise it is closed and null is returned.
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        conn.setRequestMethod("GET");
        InputStream inStream = conn.getInputStream();
        if (conn.getResponseCode() == 200)
            return inStream;
        inStream.close();
        conn.disconnect();
        return null;
    }

    /**
     * 通过ICON_URL得到图片数据(cache path)
     *
     * @param url
     * @return Drawable 图片数据
     **/
    private Drawable getImageFromFile(String url) {
        Drawable icon = null;
        if (url == null) {
            return null;
        }

        // 创建缓存目录
        File fileDir = new File(getDirectory());
        // 如果SD卡目录不存在创建
        if (fileDir != null && !fileDir.exists()) {
            fileDir.mkdir();
        }
        /*
         * 以下三部分操作为： 获得存储的Icon的绝对路径 创建该路径文件对象 判断是否存储该文件 存在则读取解码,并创建Drawable。
         */

        String iconPath = getDirectory();
        String imgName = convertUrlToFileName(url);

        String dir = iconPath + "/" + imgName;
        File img = new File(dir);
        if (img != null && img.exists()) {
            try {
                Bitmap bitmap;
                FileInputStream in = new FileInputStream(img);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (bitmap != null) {
                    icon = new BitmapDrawable(bitmap);
                }
                if (icon != null) {
                    // A refreshed modification time marks the file as recently used, so
                    // removeCache, which deletes the oldest files first, keeps it longer.
                    updateFileTime(iconPath + "/" + imgName);
                    return icon;
                } else {
                    // A file that exists but fails to decode is removed so the next request
                    // downloads it again.
                    img.delete();
                }
            } catch (OutOfMemoryError e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 保存bmp图片位置以及名称的方法
     *
     * @param bmp 图片
     * @param url 图片地址, 用于生成文件名
     */
    private void saveBmpToSd(Bitmap bmp, String url) {
        // Saving is skipped silently when less than 25 MB is free; the image is then shown but not
        // cached.
        if (FREE_SD_SPACE_NEEDED_TO_CACHE <= this.freeSpaceOnSd()) {
            OutputStream outStream = null;
            String filename = convertUrlToFileName(url);
            File dir = new File(getDirectory());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(getDirectory() + "/" + filename);
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }

                outStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument has no effect; the file keeps the
                // .cache name regardless of format.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (FileNotFoundException e) {
                return;
            } catch (IOException e) {
                // 保存失败时忽略
            } finally {
                try {
                    if (outStream != null) {
                        outStream.close();
                        outStream = null;
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    private String getDirectory() {
        String cacheDir = SaveUtils.getSDPath(mContext) + "/" + ICONCACHDIR;
        return cacheDir;
    }

    private int freeSpaceOnSd() {
        double sdFreeMB = SaveUtils.getSdcardAvailableSize() / MB;
        return (int) sdFreeMB;
    }

    private void updateFileTime(String dir) {
        File file = new File(dir);
        long newModifiedTime = System.currentTimeMillis();
        file.setLastModified(newModifiedTime);

    }

    /**
     * Prunes when .cache files total more than 20 MB or free space is under 25 MB. A missing or
     * empty directory returns at once.
     */
    private void removeCache(String dir) {

        File dirFile = new File(dir);
        File[] files = dirFile.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        int dirSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().contains(CACHETAIL)) {
                dirSize += files[i].length();
            }
        }

        if (dirSize > CACHE_SIZE * MB || FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {
            // The count is based on all files, not only cache ones. For example, 10 files give
            // (int)(4.0 + 1) = 5, so the five oldest entries are visited and those named with
            // .cache are deleted.
            int removeFactor = (int) (0.4 * files.length + 1);

            // Sorts ascending by modification time, so the oldest files come first.
            Arrays.sort(files, new FileLastModifSort());

            for (int i = 0; i < removeFactor; i++) {
                if (files[i].getName().contains(CACHETAIL)) {
                    files[i].delete();
                }
            }

        }
    }

    /*
     * 将Url转成缓存文件名
     */
    private String convertUrlToFileName(String url) {
        // The name depends only on String.hashCode, so URLs with equal hash codes share one cache
        // file. A negative hash gives a name starting with a minus sign.
        return url.hashCode() + CACHETAIL;
    }

    class FileLastModifSort implements Comparator<File> {

        @Override
        public int compare(File first, File second) {
            if (first.lastModified() > second.lastModified()) {
                return 1;
            } else if (first.lastModified() == second.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }

    }
}
