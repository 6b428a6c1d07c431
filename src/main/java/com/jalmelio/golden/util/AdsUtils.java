/*
 * Collects device and app facts into query strings for ad-request and report URLs, counts
 * same-weekday requests per placement through AdSharedPreference, and builds the JSON report
 * payload passed to DownloadService with each app download. A request URL starts from an
 * AdConstant base, then gets placement ids, a skip counter and the shared parameter block from
 * getMxResourceParam. Downloads pair downloadApp with getDownloadReceiver, whose receiver listens
 * on the application context for the download callback action. The remaining static helpers cover
 * reflection checks, intent resolution, app launching, zip extraction, storage paths and
 * debug-only logging gated by AdConstant.getDebugSign. Two static timestamps back the click and
 * trigger throttles.
 */
package com.jalmelio.golden.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalmelio.common.green.GreenBase;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.reportmanger.common.ReportChannelidSharedPreference;
import com.jalmelio.sdk.modload.DownloadService;
import com.jalmelio.sdk.modload.domain.DownloadInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsUtils {

	public static final String DOWN_ACTION = "com.jalmelio.http.action.promotion.filedownload.downloading";

	/**
	 * 获取广告资源地址
	 * 
	 * @param mContext
	 * @param placeId
	 * @return
	 */
	public static String getMxAdResourceUrl(Context mContext, String placeId) {
		// Every appended part begins with '&', so the parts extend whatever query the AdConstant
		// base URL already carries.
		String param = getMxResourceParam(mContext);
		// getSkips also writes the new count back, so each call to this builder counts as one
		// request for the placement: a third call on the same weekday sends skips=3.
		int skips = getSkips(mContext, placeId);
		StringBuffer resourceUrl = new StringBuffer(
				AdConstant.getMxAdurl(mContext));
		// Longitude and latitude are added here and in getMxReportParam but are not part of the
		// shared parameter block; they are appended as returned, without URL encoding.
		resourceUrl.append("&id=").append(placeId).append("&skips=")
				.append(skips).append(param).append("&lng=")
				.append(MobileInfo.getLongitude(mContext)).append("&lat=")
				.append(MobileInfo.getLatitude(mContext));
		return resourceUrl.toString();
	}

	/**
	 * 获取多个广告地址
	 * 
	 * @param mContext
	 * @param placeId
	 * @return
	 */
	public static String getMxMultiAdResourceUrl(Context mContext,
			List<String> placeId) {
		String param = getMxResourceParam(mContext);
		int skips = getSkips(mContext, placeId);
		StringBuffer resourceUrl = new StringBuffer(
				AdConstant.getMxMultiAdurl(mContext));
		resourceUrl.append("&ids=");
		// Ids are joined with commas and no trailing separator: ["a","b","c"] gives "&ids=a,b,c",
		// and an empty list leaves "&ids=" with nothing after it.
		for (int i = 0; i < placeId.size(); i++) {
			resourceUrl.append(placeId.get(i));
			if (i != placeId.size() - 1) {
				resourceUrl.append(",");
			}
		}
		resourceUrl.append("&skips=").append(skips).append(param);
		return resourceUrl.toString();
	}

	/**
	 * 获取预加载
	 * 
	 * @param mContext
	 * @param placeId
	 * @return
	 */
	public static String getMxPreAdResourceUrl(Context mContext, String placeId) {
		String param = getMxResourceParam(mContext);
		StringBuffer resourceUrl = new StringBuffer(
				AdConstant.getMxPreAdurl(mContext));
		resourceUrl.append("&ids=").append(placeId);
		// Preload requests send a fixed skips of 0 and do not touch the per-placement counter,
		// unlike getMxAdResourceUrl.
		resourceUrl.append("&skips=").append("0").append(param);
		return resourceUrl.toString();
	}

	/**
	 * 获取缓存广告
	 * 
	 * @param mContext
	 * @param placeId
	 * @return
	 */
	public static String getMxCacheAdUrl(Context mContext, String placeId) {
		String param = getMxResourceParam(mContext);
		StringBuffer resourceUrl = new StringBuffer(
				AdConstant.getMxCacheUrl(mContext));
		resourceUrl.append("&id=").append(placeId);
		// Like preload, the cache request always sends skips=0 and leaves the request counter
		// unchanged.
		resourceUrl.append("&skips=").append("0").append(param);
		return resourceUrl.toString();
	}

	/**
	 * 获取广告资源地址的参数部分
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getMxResourceParam(Context mContext) {
		// Each value starts empty (versionCode at 0), so a step that throws still leaves its key
		// in the query with an empty value instead of dropping it.
		String ver = "";
		String release = "";
		String dpi = "";
		String child = "";
		String mmodel = "";
		int versionCode = 0;
		String imei = "";
		String mac = "";
		String mcarrier = "";
		String mconn = "";
		String maid = "";
		String vendor = "";
		String ua = "";

		try {
			imei = MobileInfo.getMobileIMEI(mContext);
			String model = android.os.Build.MODEL;
			vendor = Build.MANUFACTURER;
			release = android.os.Build.VERSION.RELEASE;
			// Spaces are stripped before the emptiness check, so a release that is null or only
			// spaces becomes empty and is then replaced by the fixed fallback.
			release = setReplace(release);
			if (null == release || release.length() == 0) {
				release = "xiaomi";
			}
			// A failed channel lookup is swallowed so child stays empty without aborting the rest
			// of the collection.
			try {
				child = AdsUtils.getLauncherChannel(mContext);
			} catch (Exception e) {

			}
			mac = MobileInfo.getDeviceMac(mContext);
			mconn = MobileInfo.getConnStatus(mContext);
			mcarrier = MobileInfo.getCarrier(mContext);
			maid = MobileInfo.getAid(mContext);

			try {
				// Screen size is formatted as width, "X", height, for example 1080X1920; any
				// failure leaves dpi empty.
				WindowManager windowManagerNet = (WindowManager) mContext
						.getSystemService(mContext.WINDOW_SERVICE);
				Display displayNet = windowManagerNet.getDefaultDisplay();
				int screenWidth = displayNet.getWidth();
				int screenHeight = displayNet.getHeight();
				dpi = String.valueOf(screenWidth) + "X"
						+ String.valueOf(screenHeight);
			} catch (Exception e) {
			}
			try {

				// Version name and code come from this app's own package info; on failure ver
				// stays empty and vcode stays 0.
				PackageManager manager = mContext.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						mContext.getPackageName(), 0);
				ver = info.versionName;
				versionCode = info.versionCode;
				String packageName = info.packageName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Model and vendor are URL-encoded so characters such as spaces are escaped; the other
			// collected values are appended as returned.
			mmodel = AdsUtils.getEncodeStr(model);
			vendor = AdsUtils.getEncodeStr(vendor);
			ua = MobileInfo.getPluginUserAgent(mContext);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The outer try covers all collection, so an exception keeps what was gathered before it
		// and the buffer is still built. The plugin version falls back to 0 when its BuildConfig
		// class cannot be read.
		int pluginvcode = getPluginVersionCode(0);
		StringBuffer paramBuffer = new StringBuffer();
		// Key order is fixed: model, dpi, ver, vcode, child, release, conn, carrier, androidID,
		// imei, mac, pluginvcode, vendor, ua, loc; of these only model, vendor and loc are encoded
		// here.
		paramBuffer.append("&model=").append(mmodel).append("&dpi=").append(dpi)
				.append("&ver=").append(ver).append("&vcode=")
				.append(versionCode).append("&child=").append(child)
				.append("&release=").append(release).append("&conn=")
				.append(mconn).append("&carrier=").append(mcarrier)
				.append("&androidID=").append(maid).append("&imei=")
				.append(imei).append("&mac=").append(mac)
				.append("&pluginvcode=").append(pluginvcode).append("&vendor=")
				.append(vendor).append("&ua=").append(ua).append("&loc=")
				.append(AdsUtils.getEncodeStr(MobileInfo
						.getBaiduLocation(mContext)));
		return paramBuffer.toString();
	}

	/**
	 * 获取上报参数
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getMxReportParam(Context mContext) {
		// Builds a smaller set than getMxResourceParam: version, channel, Android id, IMEI, plugin
		// version, location and coordinates.
		String ver = "";
		String child = "";
		int versionCode = 0;
		String imei = "";
		String maid = "";

		try {
			imei = MobileInfo.getMobileIMEI(mContext);
			String model = android.os.Build.MODEL;
			String release = android.os.Build.VERSION.RELEASE;
			release = setReplace(release);
			if (null == release || release.length() == 0) {
				release = "xiaomi";
			}
			try {
				// A non-empty commercialization channel id takes precedence; otherwise the
				// launcher channel string resource is used, and any failure leaves child empty.
				String channelId = ReportChannelidSharedPreference
						.getInstance().getCommercializationChannelId(mContext);
				if (TextUtils.isEmpty(channelId)) {
					child = AdsUtils.getLauncherChannel(mContext);
				} else {
					child = channelId;
				}

			} catch (Exception e) {

			}
			maid = MobileInfo.getAid(mContext);

			try {

				PackageManager manager = mContext.getPackageManager();
				PackageInfo info = manager.getPackageInfo(
						mContext.getPackageName(), 0);
				ver = info.versionName;
				versionCode = info.versionCode;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int pluginvcode = getPluginVersionCode(0);
		StringBuffer paramBuffer = new StringBuffer();
		paramBuffer.append("&ver=").append(ver).append("&vcode=")
				.append(versionCode).append("&child=").append(child)
				.append("&androidID=").append(maid).append("&imei=")
				.append(imei).append("&pluginvcode=").append(pluginvcode)
				.append("&loc=")
				.append(AdsUtils.getEncodeStr(MobileInfo
						.getBaiduLocation(mContext))).append("&lng=")
				.append(MobileInfo.getLongitude(mContext)).append("&lat=")
				.append(MobileInfo.getLatitude(mContext));
		return paramBuffer.toString();
	}

	/**
	 * 去除空格
	 * 
	 * @param oldStr
	 * @return
	 */
	public static String setReplace(String oldStr) {
		// Removes only the space character, not tabs or other whitespace; null gives an empty
		// string so callers can test its length directly.
		String newStr = "";
		if (null == oldStr) {
			return newStr;
		}
		newStr = oldStr.replace(" ", "");

		return newStr;
	}

	/**
	 * 检测应用是否安装 true 已安装，false 未安装
	 * 
	 * @param context
	 * @param packName
	 *            被检测应用的包名
	 * @return
	 */
	public static boolean checkInstalled(Context context, String packName) {
		// Any lookup failure, including a missing package or a null name, counts as not installed.
		// GET_UNINSTALLED_PACKAGES also matches apps removed with their data kept.
		boolean installed = false;
		try {
			context.getPackageManager().getApplicationInfo(packName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		} catch (Exception ex) {
			installed = false;
		}
		return installed;
	}

	// 计算请求次数
	private static int getSkips(Context context, String placeId) {
		// Starts at 1 and falls back to 1 on any preference error, so a failed read never blocks
		// the request.
		int skips = 1;
		try {

			// 计算请求次数
			Calendar calendar = Calendar.getInstance();
			// Only the weekday (1 to 7) is stored, not the date, so a request exactly one week
			// later continues the old count instead of resetting it.
			int today = calendar.get(Calendar.DAY_OF_WEEK);
			int lastDay = AdSharedPreference.getReqWeekDayByPlaceId(context,
					placeId);

			// Example: stored weekday 3 with count 4; today 3 returns 5 and stores 5, while today
			// 4 returns 1 and stores count 1 with weekday 4.
			if (today != lastDay) {
				AdSharedPreference.setReqTimesByPlaceId(context, placeId, 1);
				AdSharedPreference.setReqWeekDayByPlaceId(context, placeId,
						today);
			} else {
				int times = AdSharedPreference.getReqTimesByPlaceId(context,
						placeId);
				skips = times + 1;
				AdSharedPreference.setReqTimesByPlaceId(context, placeId, skips);
				AdSharedPreference.setReqWeekDayByPlaceId(context, placeId,
						today);
			}
		} catch (Exception e) {
			skips = 1;
		}
		return skips;
	}

	// 计算请求次数
	private static int getSkips(Context context, List<String> placeIds) {
		int skips = 1;
		try {
			// The list is counted under one key joined with '&', so ["a","b"] and ["b","a"] keep
			// separate counters, both apart from single-id counts.
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < placeIds.size(); i++) {
				buf.append(placeIds.get(i));
				if (i != placeIds.size() - 1) {
					buf.append("&");
				}
			}
			String placeId = buf.toString();
			// 计算请求次数
			Calendar calendar = Calendar.getInstance();
			int today = calendar.get(Calendar.DAY_OF_WEEK);
			int lastDay = AdSharedPreference.getReqWeekDayByPlaceId(context,
					placeId);

			if (today != lastDay) {
				AdSharedPreference.setReqTimesByPlaceId(context, placeId, 1);
				AdSharedPreference.setReqWeekDayByPlaceId(context, placeId,
						today);
			} else {
				int times = AdSharedPreference.getReqTimesByPlaceId(context,
						placeId);
				skips = times + 1;
				AdSharedPreference.setReqTimesByPlaceId(context, placeId, skips);
				AdSharedPreference.setReqWeekDayByPlaceId(context, placeId,
						today);
			}
		} catch (Exception e) {
			skips = 1;
		}
		return skips;
	}

	public static void eLog(String module, String str, Context mContext) {
		// Logs only when AdConstant.getDebugSign is true; otherwise the call prints nothing.
		if (AdConstant.getDebugSign(mContext)) {
			try {
				Log.e(module, str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void eLog(String str, Context mContext) {
		// Uses the fixed tag "green_gold" for callers that pass no module name.
		eLog("green_gold", str, mContext);
	}

	public static void eToast(Context mContext, String str) {
		if (AdConstant.getDebugSign(mContext)) {
			try {
				// Exceptions from showing the toast, such as a call from a thread without a
				// Looper, are printed and dropped.
				Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Times of the last accepted click and trigger; being static, each window is shared by every
	 * caller in the process and starts at 0.
	 */
	private static long lastClickTime;
	private static long lastTriggerTime;

	public static boolean isRepeatClick() {

		// True means "repeat". A click under 3000 ms after the last accepted one does not move the
		// window, so rapid taps stay blocked until 3 s after the first: accepted at 10000, taps at
		// 11000 and 12500 are repeats, 13000 is accepted. A clock going backwards gives timeD <= 0
		// and is accepted.
		long time = System.currentTimeMillis();

		long timeD = time - lastClickTime;

		if (0 < timeD && timeD < 3000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * With a zero or negative argument the window test can never pass, so every call returns false
	 * and records the current time.
	 */
	public static boolean isValidTrigger(long second) {

		long time = System.currentTimeMillis();

		long timeD = time - lastTriggerTime;

		// The argument is compared against a millisecond difference, so it is read as
		// milliseconds. The same one-shot window rule as isRepeatClick applies, with its own
		// timestamp.
		if (0 < timeD && timeD < second) {
			return true;
		}
		lastTriggerTime = time;
		return false;
	}

	/**
	 * Form-encodes as UTF-8, so a space becomes "+" and "&" becomes "%26". Any failure, including
	 * a null input, yields an empty string instead of throwing.
	 */
	public static String getEncodeStr(String str) {
		String encodeStr = "";
		try {
			encodeStr = URLEncoder.encode(str, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Throwable tr) {
			tr.printStackTrace();
		}
		if (encodeStr == null)
			encodeStr = "";
		return encodeStr;
	}

	/**
	 * Returns null, not an empty list, for null or empty input; elements are added by reference as
	 * their GreenBase supertype.
	 */
	public static List<GreenBase> getGreenfromAd(List<BaseBean> ba) {
		List<GreenBase> mGreen = null;
		if (null != ba && ba.size() > 0) {
			mGreen = new ArrayList<GreenBase>();
			Iterator<BaseBean> iterator = ba.iterator();
			while (iterator.hasNext()) {
				BaseBean baseBean = iterator.next();
				mGreen.add(baseBean);
			}
		}
		return mGreen;
	}

	/**
	 * Casts each element to BaseBean, so a GreenBase of another kind throws ClassCastException
	 * here; null or empty input gives null.
	 */
	public static List<BaseBean> getAdfromGreen(List<GreenBase> mGreen) {
		List<BaseBean> ba = null;
		if (null != mGreen && mGreen.size() > 0) {
			ba = new ArrayList<BaseBean>();
			Iterator<GreenBase> iterator = mGreen.iterator();
			while (iterator.hasNext()) {
				GreenBase baseBean = iterator.next();
				ba.add((BaseBean) baseBean);
			}
		}
		return ba;
	}

	/**
	 * 验证intent是否可用
	 * 
	 * @param context
	 * @param intent
	 * @return
	 */
	public static boolean canHandleIntent(Context context, Intent intent) {
		// True when at least one activity resolves the intent with no match flags; any exception,
		// such as from a null intent, yields false.
		boolean canHandle = false;
		try {
			List<ResolveInfo> resolveInfos = context.getPackageManager()
					.queryIntentActivities(intent, 0);
			if (!resolveInfos.isEmpty()) {
				canHandle = true;
			}
		} catch (Exception e) {

		}
		return canHandle;
	}

	public static String getLauncherChannel(Context mContext) {
		// The resource is looked up by name at run time, so a host app without it gives id 0 and
		// an empty result rather than an exception.
		int resId = mContext.getResources().getIdentifier(
				"t_market_theme_manager_child", "string",
				mContext.getPackageName());
		String str = "";
		if (resId > 0) {
			str = mContext.getResources().getString(resId);
		}
		return str;
	}

	public static String getPackageName(Context mContext) {
		// Returns the host package's string resource named application_name, or an empty string
		// when that resource is absent.
		int resId = mContext.getResources().getIdentifier("application_name",
				"string", mContext.getPackageName());
		String str = "";
		if (resId > 0) {
			str = mContext.getResources().getString(resId);
		}
		return str;
	}

	public static int getPluginVersionCode(int defValue) {

		int versionCode = defValue;
		try {
			// Reading VERSION_CODE by reflection keeps this class loadable without that
			// BuildConfig class; any lookup failure returns defValue.
			Class<?> configClz = Class.forName("com.jalmelio.adplugin.BuildConfig");
			Field field = configClz.getDeclaredField("VERSION_CODE");
			if (field != null) {
				versionCode = field.getInt(configClz);
			}

		} catch (Exception e) {

		}
		return versionCode;

	}

	public static final String convertStreamToString(InputStream is) {
		// Uses the platform default charset and appends "\n" after every line, so the result ends
		// with a newline even when the input did not; an IOException returns what was read so far.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	/**
	 * 检查某个类是否存在
	 * 
	 * @param clazzFullPath
	 * @return
	 */
	public static boolean hasClass(String clazzFullPath) {
		// Only ClassNotFoundException gives false. Class.forName also initializes the class, so
		// its static initializers run on a successful check.
		boolean isHas = true;
		try {
			Class.forName(clazzFullPath);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			isHas = false;
		}
		return isHas;
	}

	/**
	 * 检查某个方法是否存在
	 * 
	 * @param obj
	 * @param methodName
	 * @param parameterTypes
	 * @return
	 */
	public static boolean hasMethod(Object obj, String methodName,
			Class<?>... parameterTypes) {
		// getDeclaredMethod searches only the object's own class, so a method inherited from a
		// superclass reports false; a null obj also gives false through the caught exception.
		boolean isHas = true;
		try {
			Class clazz = obj.getClass();
			clazz.getDeclaredMethod(methodName, parameterTypes);

		} catch (Exception e) {
			e.printStackTrace();
			isHas = false;
		}
		return isHas;
	}

	/**
	 * 检查某个类属性是否存在
	 * 
	 * @param obj
	 * @param fieldName
	 * @return
	 */
	public static boolean hasField(Object obj, String fieldName) {
		// As with hasMethod, only fields declared on the object's own class are found, and a null
		// obj returns false.
		boolean isHas = true;
		try {
			Class clazz = obj.getClass();
			clazz.getDeclaredField(fieldName);

		} catch (Exception e) {
			e.printStackTrace();
			isHas = false;
		}
		return isHas;
	}

	/**
	 * 判断是否是数字
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumberic(String str) {
		// The pattern uses "*", so an empty string counts as numeric; only ASCII digits pass, so
		// "-1" or "1.5" give false. A null argument throws from matcher.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 把zip输入流解压到outputDirectory,暂不支持解压子目录和文件
	 * 
	 * @param fi
	 * @param outputDirectory
	 * @throws IOException
	 */
	public static void unZipByInputStream(InputStream fi, File outputDirectory)
			throws IOException {

		CheckedInputStream checksum = new CheckedInputStream(fi, new CRC32());
		ZipInputStream zis = new ZipInputStream(checksum);
		// Reads go through bis over zis, and zis returns -1 at each entry's end, so the inner loop
		// copies exactly one entry per pass.
		BufferedInputStream bis = new BufferedInputStream(zis);
		ZipEntry entry;
		while ((entry = zis.getNextEntry()) != null) {
			String fileName = entry.getName();
			// 跳过可能写出目标目录之外的条目
			if (fileName.contains("..")) {
				continue;
			}
			// Each entry goes to outputDirectory + "/" + its name; no parent folder is created, so
			// a name inside a missing folder makes FileOutputStream throw and ends the whole
			// extraction with IOException.
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(outputDirectory + "/" + fileName));
			int count;
			byte data[] = new byte[1024];
			while ((count = bis.read(data)) != -1) {
				bos.write(data, 0, count);
			}
			bos.close();
		}
		// Closing bis also closes zis, the checked stream and the caller's input stream.
		bis.close();

	}

	/**
	 * 获取sdcard根目录
	 * 
	 * @return
	 */
	public static String getSDPath(Context context) {
		// Mounted external storage gives its root; if that call throws the app cache dir is used,
		// and unmounted storage gives the internal files dir. A null directory becomes an empty
		// string.
		File sdDir = null;
		if (hasExternalStorage()) {

			try {
				sdDir = Environment.getExternalStorageDirectory();

			} catch (Exception e) {
				sdDir = context.getCacheDir();
			}
		} else {
			sdDir = context.getFilesDir();
		}
		return sdDir != null ? sdDir.toString() : "";
	}

	public static boolean hasExternalStorage() {
		// Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取拼装字符串，每项用【,】连接
	 * 
	 * @param lst
	 * @return
	 */
	public static String getStr(List<String> lst) {

		// Joins with commas and no spaces: [a,b] gives "a,b"; null or empty gives "", and a null
		// element appears as "null".
		StringBuilder item = new StringBuilder();
		if (lst != null && lst.size() > 0) {
			boolean flag = false;
			for (int n = 0; n < lst.size(); n++) {
				if (flag) {
					item.append(",");
				} else {
					flag = true;
				}
				item.append(lst.get(n));
			}
		}
		return item.toString();
	}

	/**
	 * 创建广播接收器
	 * 
	 * @param mContext
	 * @param mAppInfo
	 * @return
	 */
	public static DownloadReceiver getDownloadReceiver(Context mContext,
			BaseBean mAppInfo) {
		// The receiver is registered on the application context, so it outlives the calling
		// activity; the caller holds the returned receiver for unregistering it there. A null
		// context or bean returns null with nothing registered.
		DownloadReceiver receiver = null;
		if (null != mContext && null != mAppInfo) {
			receiver = new DownloadReceiver(mAppInfo);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("com.jalmelio.sdk.modload.CALLBACK");
			mContext.getApplicationContext().registerReceiver(receiver, intentFilter);
		}
		return receiver;
	}

	/**
	 * 开始下载
	 * 
	 * @param mContext
	 * @param mAppInfo
	 */
	public static void downloadApp(Context mContext, BaseBean mAppInfo) {
		// Any exception while building or starting the download, including from a null bean, is
		// printed and no download starts.
		try {
			DownloadInfo info = new DownloadInfo.Builder()
					.setPid(mAppInfo.posTag).setUrl(mAppInfo.getDownloadUrl())
					.setIconurl(mAppInfo.getIconUrl())
					.setTitle(mAppInfo.getTitle())
					.setPackageName(mAppInfo.getPackageName())
					.setReportInfo(getReportJson(mContext, mAppInfo))
					.build(mContext);
			DownloadService.download(mContext, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts the two sections under "download" and "install"; a section whose builder returns null
	 * is left out. The result is null only when JSONObject.put throws.
	 */
	private static String getReportJson(Context context, BaseBean bean) {
		String resultStr = null;
		try {
			JSONObject result = new JSONObject();
			JSONObject downObj = getDownloadJson(context, bean);
			if (downObj != null) {
				result.put("download", downObj);
			}
			JSONObject installObj = getInstallJson(context, bean);
			if (installObj != null) {
				result.put("install", installObj);
			}
			AdsUtils.eLog("dianoustatistic",
					"get report json==>" + result.toString(), context);
			resultStr = result.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultStr;
	}

	/**
	 * Four "key>>value" strings; getDownloadJson and getInstallJson then overwrite index 0 with
	 * the event name, replacing the entrance entry.
	 */
	private static JSONArray dispatchStatData(BaseBean bean) {
		JSONArray arr = new JSONArray();
		try {
			arr.put("entrance>>" + bean.placeid);
			arr.put("source>>" + bean.getAdMark());
			arr.put("appname>>" + bean.getTitle());
			arr.put("packagename>>" + bean.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr;
	}

	private static JSONArray normalStatData(Context mContext, String act,
			BaseBean bean) {
		JSONArray arr = new JSONArray();
		try {
			String type = "";
			String cont = "";
			// Type is chosen in order: subtype "app" reports the package, else jump type "nothing"
			// reports the target URL, else the jump package; reportDianouStat uses the same order.
			if ("app".equals(bean.subtype)) {
				type = "type>>app";
				cont = "cont>>" + bean.getPackageName();
			} else if ("nothing".equals(bean.getJumpType())) {
				type = "type>>url";
				cont = "cont>>" + bean.getTargetUrl();
			} else {
				type = "type>>uri";
				cont = "cont>>" + bean.getJumpPackage();
			}

			// Eight entries in fixed order act, type, pid, cont, desc, loc, src, tid; callers then
			// replace index 0, the act entry, with the event name.
			arr.put("act>>" + act);
			arr.put(type);
			arr.put("pid>>" + bean.posTag);
			arr.put(cont);
			arr.put("desc>>" + bean.getTitle());
			arr.put("loc>>" + MobileInfo.getBaiduLocation(mContext));
			arr.put("src>>" + bean.getDataSource());
			arr.put("tid>>" + bean.getImgUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arr;
	}

	public static void reportDianouStat(Context mContext, String act,
			BaseBean bean) {
		// Sends only for data source "bt", outside debug mode, with a subtype other than "rc";
		// other beans send nothing. The LinkedHashMap keeps insertion order for the agent report.
		if ("bt".equals(bean.getDataSource())) {
			if (!AdConstant.getDebugSign(mContext)) {
				if (!"rc".equals(bean.subtype)) {
					LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
					String type = "";
					String cont = "";
					if ("app".equals(bean.subtype)) {
						type = "app";
						cont = bean.getPackageName();
					} else if ("nothing".equals(bean.getJumpType())) {
						type = "url";
						cont = bean.getTargetUrl();
					} else {
						type = "uri";
						cont = bean.getJumpPackage();
					}

					map.put("act", act);
					map.put("type", type);
					map.put("pid", bean.posTag);
					map.put("cont", cont);
					map.put("desc", bean.getTitle());
					map.put("loc", MobileInfo.getBaiduLocation(mContext));
					map.put("src", bean.getDataSource());
					map.put("tid", bean.getImgUrl());
					ReportUtils.sendReportByAgent(
							"Bth_AdUserAction_Business_FJK", map);
				}
			}
		}
	}

	private static JSONObject getDownloadJson(Context context, BaseBean bean) {
		JSONObject down = null;
		try {
			// Each tracking URL is prefixed as "get>>url" or "post>>url"; any reportType other
			// than "post" means get.
			String reportType = "get";
			if ("post".equals(bean.reportType)) {
				reportType = "post";
			}
			down = new JSONObject();
			// Dispatch beans get a stat array and, when present, their own tracking URLs only.
			// Other beans always get a url array ending with the ReportUtils URL of kind 2, plus
			// the stat array for source "bt" outside debug.
			if ("dispatch".equals(bean.type)) {
				JSONArray arr = dispatchStatData(bean);
				arr.put(0, "Search_Recommend_Downloadapp_YYN");
				down.put("stat", arr);
				if (bean.downTracking != null) {
					JSONArray urlArr = new JSONArray();
					for (String url : bean.downTracking) {
						urlArr.put(reportType + ">>" + url);
					}
					down.put("url", urlArr);
				}
			} else {
				if ("bt".equals(bean.getDataSource())) {
					if (!AdConstant.getDebugSign(context)) {
						JSONArray arr = normalStatData(context, "download",
								bean);
						arr.put(0, "Bth_AdUserAction_Business_FJK");
						down.put("stat", arr);
					}
				}
				JSONArray urlArr = new JSONArray();
				String url2 = ReportUtils.getReportUrl(2, context, bean);
				// Replaces a null list on the bean itself, so later calls on the same bean see an
				// empty list instead of null.
				if (bean.downTracking == null) {
					bean.downTracking = new ArrayList<String>();
				}
				for (String url : bean.downTracking) {
					urlArr.put(reportType + ">>" + url);
				}
				// Example: tracking [t1] with reportType "post" gives ["post>>t1", "post>>" +
				// url2].
				urlArr.put(reportType + ">>" + url2);
				down.put("url", urlArr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception the partial object is discarded, so getReportJson leaves out the
			// download section.
			down = null;
		}
		return down;
	}

	/**
	 * Mirrors getDownloadJson for installs, using installTracking, report URL kind 3 and act
	 * "install".
	 */
	private static JSONObject getInstallJson(Context context, BaseBean bean) {
		JSONObject install = null;
		try {
			String reportType = "get";
			if ("post".equals(bean.reportType)) {
				reportType = "post";
			}
			install = new JSONObject();
			if ("dispatch".equals(bean.type)) {
				JSONArray arr = dispatchStatData(bean);
				arr.put(0, "Search_Recommend_Installapp_YYN");
				install.put("stat", arr);
				if (bean.installTracking != null) {
					JSONArray urlArr = new JSONArray();
					for (String url : bean.installTracking) {
						urlArr.put(reportType + ">>" + url);
					}
					install.put("url", urlArr);
				}
			} else {
				if ("bt".equals(bean.getDataSource())) {
					if (!AdConstant.getDebugSign(context)) {
						JSONArray arr = normalStatData(context, "install", bean);
						arr.put(0, "Bth_AdUserAction_Business_FJK");
						install.put("stat", arr);
					}
				}
				JSONArray urlArr = new JSONArray();
				String url2 = ReportUtils.getReportUrl(3, context, bean);
				if (bean.installTracking == null) {
					bean.installTracking = new ArrayList<String>();
				}
				for (String url : bean.installTracking) {
					urlArr.put(reportType + ">>" + url);
				}
				urlArr.put(reportType + ">>" + url2);
				install.put("url", urlArr);
			}
		} catch (Exception e) {
			e.printStackTrace();
			install = null;
		}
		return install;
	}

	public static String getPkgNameByUri(Context context, String uri) {
		// Resolves the URI without a package restriction and returns the package of the first
		// matching default activity; null when the URI is empty, unparsable or matches nothing.
		String pkgName = null;
		Intent intent = AdsUtils.getExistIntentByUri(context, uri, "");
		if (intent != null) {
			List<ResolveInfo> listInfo = context.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			if (listInfo != null && listInfo.size() > 0) {
				ResolveInfo info = listInfo.get(0);
				pkgName = info.activityInfo.packageName;
			}
		}
		return pkgName;
	}

	public static Intent getExistIntentByUri(Context context, String uri,
			String packageName) {
		Intent intent = null;
		try {
			if (!TextUtils.isEmpty(uri)) {
				// Intent.getIntent parses the URI like parseUri with flags 0. The intent is
				// returned only when a CATEGORY_DEFAULT activity matches, and a non-empty
				// packageName narrows the match to that app.
				intent = Intent.getIntent(uri);
				if (!TextUtils.isEmpty(packageName)) {
					intent.setPackage(packageName);
				}
				List<ResolveInfo> listInfo = context.getPackageManager()
						.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if (listInfo != null && listInfo.size() > 0) {
					return intent;
				}
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void openAppByPackageName(Context context, String packname) {
		// Finds the package's launcher activity and starts it by explicit component;
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context. With no launcher
		// activity, next() throws NoSuchElementException and the catch makes the call do nothing.
		PackageManager pm = context.getPackageManager();
		try {

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			resolveIntent.setPackage(packname);

			List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);

			ResolveInfo ri = apps.iterator().next();
			if (ri != null) {
				String className = ri.activityInfo.name;

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName cn = new ComponentName(packname, className);
				intent.setComponent(cn);
				context.startActivity(intent);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 根据字符串从应用的BuildConfig类中获取定义参数
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getConfigValue(Context context, String key) {
		String resultValue = "";
		// Returns an empty string when the class or field cannot be read.
		resultValue = AdsUtils.getValueFromBuildConfig(context, key);
		return resultValue;
	}

	/**
	 * 反射手段从BuildConfig中获取
	 * 
	 * @param context
	 * @param fieldName
	 * @return
	 */
	public static String getValueFromBuildConfig(Context context,
			String fieldName) {
		String value = "";
		try {
			// The class name comes from the runtime package name, so it resolves only where
			// BuildConfig lives in that package. A null field value throws on toString and yields
			// "", and the field name is logged only after a successful read.
			String conName = context.getPackageName() + ".BuildConfig";
			Class<?> configClz = Class.forName(conName);
			Field field = configClz.getDeclaredField(fieldName);
			value = field.get(configClz).toString();
			Log.e("devlog", "fieldName=" + fieldName);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;

	}

}
