package com.mx.jalvovia;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.mx.jalvovia.download.BaseFileEntity;

import java.io.File;
import java.util.Map;

/**
 * 
 * HTTP CLIENT 访问类
 * 
 */
public class MXHttpClient {

	public Context mContext;
	public static MXHttpClient mClient;
	private HttpStack mHttpStack;

	/**
	 * 请求控制类
	 */
	public RequestControl mRequestControl;

	/**
	 * Lazily created and not synchronized; the context from the first call is kept and later
	 * contexts are ignored.
	 */
	public static MXHttpClient getInstance(Context context) {
		if (null == mClient) {
			mClient = new MXHttpClient(context);
		}
		return mClient;
	}

	public MXHttpClient(Context context) {
		this.mContext = context;
		initClient();
	}

	/**
	 * 初始化HTTP CLIENT
	 */
	private void initClient() {
		File cacheDir = new File(mContext.getCacheDir(), "volley");
		String userAgent = "jalmelio";

		try {
			String packageName = mContext.getPackageName();
			PackageInfo info = mContext.getPackageManager().getPackageInfo(
					packageName, 0);
			// Falls back to "jalmelio" if the package lookup fails; otherwise, e.g., version code 12
			// gives "<package>/12".
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// SDK 9 及以上使用HttpURLConnection
		if (mHttpStack == null) {
			// Below SDK 9 no stack is created, and RequestControl is built with a null stack.
			if (Build.VERSION.SDK_INT >= 9) {

				mHttpStack = new HttpUrlStack();
			}
		}

		if (mRequestControl == null) {
			mRequestControl = new RequestControl(mHttpStack, mContext);
		}
	}

	/**
	 * 取消指定的网络请求
	 * 
	 * @param request
	 * @param mayInterruptIfRunning
	 */
	public void cancel(Request<?> request, boolean mayInterruptIfRunning) {
		mRequestControl.cancelRequest(request, mayInterruptIfRunning);
	}

	/**
	 * 根据标签，取消所有的网络请求
	 * 
	 * @param tag
	 * @param mayInterruptIfRunning
	 */
	public void cancel(String tag, boolean mayInterruptIfRunning) {
		mRequestControl.cancelRequest(tag, mayInterruptIfRunning);
	}

	/**
	 * 根据上下文取消所有的网络请求
	 * 
	 * @param context
	 * @param mayInterruptIfRunning
	 */
	public void cancel(Context context, boolean mayInterruptIfRunning) {
		mRequestControl.cancelRequest(context, mayInterruptIfRunning);
	}

	/**
	 * 执行网络请求
	 * 
	 * @param request
	 * @param listener
	 */
	public void execQuest(Request<?> request, NetworkListener<?> listener) {
		
		sendRequest(request, listener);
	}

	/**
	 * 
	 * String 数据的请求
	 * @param url
	 *            请求地址
	 * @param requestType
	 *            类型begin
	 * @param params
	 *            请求参数
	 * @param tag
	 *            网络请求标签
	 * @param listener
	 *            监听类
	 */
	public void doStringRequest(String url,int requestType,
			Map<String, Object> params, String tag,
			NetworkListener<String> listener) {
		StringRequest request = new StringRequest(url,requestType, params, tag,mContext,
				listener);

		// 是否断点续传
		request.setDownload(false);
		sendRequest(request, listener);
	}

	/**
	 * 文件的请求，断点续传
	 * @param url
	 *            请求地址
	 * @param fileEntity
	 *            文件信息
	 */
	public void doFileRequest ( String url,		                                 
	                                  BaseFileEntity fileEntity) {
		
		FileRequest  request = new FileRequest( url,fileEntity, mContext);
		// 是否断点续传
		request.setFileEntity(fileEntity);
		request.setDownload(true);
		request.setContext(mContext);
		// File requests carry no listener; addRequest receives null.
		sendRequest(request, null);

	}
	
	public void sendRequest(Request<?> request,NetworkListener<?> listener){
		Log.e("ZGP", "发起文件下载请求");
		// The request context is static, so this sets the context for every request, not just this
		// one.
		request.setContext(mContext);
		mRequestControl.addRequest(request,listener);
	}
}
