/*
 * Holds the shared static values for the HTTP and download code: storage folders, pool and
 * connection settings, encodings, header values, intent action strings and extra keys, and the
 * integer codes for callback messages and task operations. Final fields are fixed when the class
 * loads. The non-final ones, such as USER_AGENT and EXTRA_HEADERS, are plain static fields that
 * any code can overwrite, and every later reader sees the last value written.
 */
package com.mx.jalvovia;

import android.os.Environment;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 网络请求和下载,APK安装,常量数据类
 * 
 */
public class Constants {

	public static final boolean LOGD = false;
	public static final boolean LOGDV = false;

	// 包名
	public static final String PACKAGENAME_JALMELIO = "com.jalmelio.launcher";

	// local
	public static final String JALMELIO_FOLDER_DOWNLOAD = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/";
	/**
	 * Each folder path is built once, when the class is first loaded, by appending a fixed
	 * relative path to the external storage root. Each path ends with a slash, so a file name can
	 * be appended directly.
	 */
	public static final String JALMELIO_FOLDER_JUHE_DOWNLOAD = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/juhe/";
	public static final String JALMELIO_FOLDER_JUHE_APK_TEMP = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/juhe/apk/temp/";
	public static final String JALMELIO_FOLDER_JUHE_APK_FILE = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/juhe/apk/file/";
	public static final String JALMELIO_FOLDER_JUHE_OTHER_TEMP = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/juhe/other/temp/";
	public static final String JALMELIO_FOLDER_JUHE_OTHER_FILE = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/jalmelio/download/juhe/other/file/";

	/**
	 * 1 * 60 * 1000 evaluates to 60000.
	 */
	public static final long INSTALL_PROGRESS_TIME = 1 * 60 * 1000;

	// SharedPreferences for 'Wait Install' List
	public static final String SHARED_PREFERENCE_WAIT_INSTALL = "waitInstall";

	// RequestQueue constants
	public static int CORE_POOL_SIZE = 5;
	public static int MAX_CONNECTIONS = 10;
	public static int KEEP_ALIVE_TIME = 5 * 1000;

	// HTTP CONNECTION
	public static int SOCKET_TIMEOUT = 10 * 1000;

	public static TimeUnit TIME_UNIT = TimeUnit.MILLISECONDS;
	public static int DMAX_RETRIES = 5;
	public static int RETRY_SLEEP_TIME_MILLIS = 1500;
	public static int SOCKET_BUFFER_SIZE = 8192;

	public static String ENCODING_TYPE = "UTF-8";
	public static String ENCODING_GZIP = "gzip";
	public static String LOG_TAG = "MXHttpClient";
	public static String DISK_CACHE_DIR = "jalmelio";
	/**
	 * HttpClientStack's constructor overwrites this with its userAgent argument, so the literal
	 * here holds only until such a stack is built.
	 */
	public static String USER_AGENT = "Jalmelio/0";// User-Agent返回默认为moxiu/0
	/**
	 * CONTENT_TYPE is concatenated from ENCODING_TYPE once, at class initialization, so
	 * reassigning ENCODING_TYPE later leaves CONTENT_TYPE ending in "UTF-8".
	 */
	public static String CONTENT_TYPE = "application/x-java-serialized-object; charset="
			+ ENCODING_TYPE;

	public static final String TEXT_TYPE = "type";
	public static final String TEXT_PACKAGE_URI = "package_uri";
	public static final String TEXT_ITEM_DATA = "itemdata";

	public static final String DATA_FILE_ID = "file_id";
	public static final String DATA_NOTIFICATION_ID = "notification_id";
	public static final String DATA_FILE_PATH = "file_path";
	/** 发送广播的键值 */
	public static final String INTENT_TASK_OPERATE = "com.jalmelio.http.download.task.operate";
	public static final String INTENT_TASK_UPDATE = "com.jalmelio.http.download.task.update";
	public static final String INTENT_TASK_CLICKED_ON_SUCCESS = "com.jalmelio.http.download.task.click";
	public static final String INTENT_TASK_STATE = "com.jalmelio.http.download.task.state";
	public static final String INTENT_TASK_RESTART = "com.jalmelio.http.download.task.restart";
	
	public static final String INTENT_PACK_REMOVED = "com.jalmelio.http.download.pack.removed";
	/**
	 * These two values are the platform's own package-added and package-replaced broadcast
	 * actions, unlike the custom action strings above.
	 */
	public static final String INTENT_PACK_INSTALL = "android.intent.action.PACKAGE_ADDED";
	public static final String INTENT_PACK_REPLACED = "android.intent.action.PACKAGE_REPLACED";
	
	public static final String INTENT_ACT_MAGDOWNLD = "com.jalmelio.http.download.act.manage.download";
	
	public static final String INTENT_NOTIFACTION_CANCEL= "com.jalmelio.http.download.notification.cancel";

	/** 请求结果的回调消息类型 */
	public static final int REQUEST_SUCCESS = 1;
	/**
	 * NetworkListener's handler maps codes 1 through 6 to onSuccess, onFailed, onProgress,
	 * onPause, onStop and onFinish, so these values must stay distinct.
	 */
	public static final int REQUEST_FAILED = 2;
	public static final int REQUEST_PROGRESS = 3;
	public static final int REQUEST_PAUSE = 4;
	public static final int REQUEST_STOP = 5;
	public static final int REQUEST_FINISH = 6;
	

	/** 文件的来源 */
	public static final int FILE_SOURCE = 1;

	/** 文件下载任务的操作方式 播放 暂停 取消 */
	public static final int TASK_OPERATE_TYPE_PLAY = 1;
	public static final int TASK_OPERATE_TYPE_PAUSE = 2;
	public static final int TASK_OPERATE_TYPE_CANCEL = 3;

	/*
	 * message
	 */
	public static final int MSG_TOAST_SHORT = 2002;
	public static final int MSG_TOAST_LONG = 2001;
	public static final int MSG_DOWNLOAD_CANCEL = 9001;
	public static final int MSG_DOWNLOAD_COMPLETE = 9002;
	public static final int MSG_DOWNLOAD_PAUSE = 9003;
	public static final int MSG_DOWNLOAD_FAIL = 9004;
	public static final int MSG_DOWNLOAD_START = 9005;
	public static final int MSG_DOWNLOAD_PROGRESS = 9006;

	public static final int DOWNLOAD_NOTIFY_RETE = 1000;

	/**
	 * Starts as null; HttpClientStack.addHeaders treats null or empty as no extra headers and
	 * reads this field again on every request.
	 */
	public static Map<String, String> EXTRA_HEADERS;
}
