package com.mx.jalvovia;

import android.content.Context;

import com.mx.jalvovia.download.BaseFileEntity;

import java.util.Map;

/**
 * 
 * Volley网络请求抽象类，所有需要获取网络数据的类需要继承该抽象类
 * 
 * @param <T>
 *            Volley请求返回的数据类型
 */
public abstract class Request<T> implements Comparable<Request<T>> {

	private String url;

	private String tag;

	private boolean isRunning;
	
	private boolean isFinish;

	private boolean isStop;

	private boolean isDownload;

	/**
	 * Defaults to GET; the two-argument constructor leaves it so, with params and tag null.
	 */
	private int method = RequestMethod.GET;

	private Map<String, Object> params;

	/** 网络请求返回类 */
	private NetworkResponse response;

	private BaseFileEntity mFileEntity;

	/** 请求的超时时间 */
	private int timeout;
	/**
	 * Starts at 0, so requests never given a sequence tie on it.
	 */
	private Integer mSequence = 0;
	/** 当前的上下文 */
	protected static Context mContext;
	/** 本请求自身的上下文 */
	private Context mRequestContext;

	/**
	 * Caching is on unless turned off.
	 */
	private boolean isNeedCache = true;

	public enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	/**
	 * HttpClientStack dispatches only GET and POST; other values are stored but not sent there.
	 */
	public interface RequestMethod {
		int DEPRECATED_GET_OR_POST = -1;
		int GET = 0;
		int POST = 1;
		int PUT = 2;
		int DELETE = 3;
		int HEAD = 4;
		int OPTIONS = 5;
		int TRACE = 6;
		int PATCH = 7;
	}

	/**
	 * 
	 * 网络请求构造函数
	 * 
	 * @param url
	 *            请求地址
	 * @param requestType
	 *            类型begin
	 * @param fe
	 *            文件信息
	 * @param c
	 *            发起网络请求的上下文
	 */
	public Request(String url, int requestType, BaseFileEntity fe, Context c) {
		this.url = url;
		this.method = requestType;
		mFileEntity = fe;
		// mContext is static: every constructor and setContext overwrite one context shared by all
		// requests.
		this.mContext = c;
		this.mRequestContext = c;
	}

	/**
	 * 
	 * 网络请求构造函数(有参数)
	 * 
	 * @param url
	 *            请求地址
	 * @param requestType
	 *            类型begin
	 * @param fe
	 *            文件信息
	 * @param c
	 *            发起网络请求的上下文
	 */
	public Request(String url, int requestType, Map<String, Object> params,
			BaseFileEntity fe, String tag, Context c) {
		this.url = url;
		this.method = requestType;
		this.params = params;
		this.tag = tag;
		this.mContext = c;
		this.mRequestContext = c;
		mFileEntity = fe;
	}

	/**
	 * 
	 * 网络请求构造函数(有参数)
	 * 
	 * @param url
	 *            请求地址
	 * @param requestType
	 *            类型begin
	 * @param params
	 *            请求参数
	 * @param tag
	 *            网络请求标签
	 * @param c
	 *            发起网络请求的上下文
	 */
	public Request(String url, int requestType, Map<String, Object> params,
			String tag, Context c) {
		this.url = url;
		this.method = requestType;
		this.params = params;
		this.tag = tag;
		this.mContext = c;
		this.mRequestContext = c;
		
	}

	public Request(String url, BaseFileEntity fe) {
		this.url = url;
		this.mFileEntity = fe;
	}

	/**
	 * 是否已经结束
	 * @return
	 */
	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean isFinish) {
		this.isFinish = isFinish;
	}

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	public Context getContext() {
		// Returns the context of this request.
		return mRequestContext;
	}

	/**
	 * 设置下载上下文
	 * 
	 * @param context
	 */
	public void setContext(Context context) {
		this.mContext = context;
		this.mRequestContext = context;
	}

	/**
	 * 获取网络请求的标签
	 * 
	 * @return
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * 设置网络请求标签
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * 请求是否正在下载中
	 * 
	 * @return
	 */
	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * 设置该请求是否正在下载中
	 * 
	 * @param isRunning
	 */
	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * 是否是需要断点续传的请求
	 * 
	 * @return
	 */
	public boolean isDownload() {
		return isDownload;
	}

	/**
	 * 设置是否为断点续传请求
	 * 
	 * @param isDownload
	 */
	public void setDownload(boolean isDownload) {
		this.isDownload = isDownload;
	}

	/**
	 * 获取请求的超时时间
	 * 
	 * @return
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * 设置请求超时时间
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * 获取请求地址
	 * 
	 * @return
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * 设置请求地址
	 * 
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 获取请求参数
	 * 
	 * @return
	 */
	public Map<String, Object> getParams() {
		return params;
	}

	/**
	 * 设置请求参数
	 * 
	 * @param params
	 */
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	/**
	 * 获取该请求的返回类
	 * 
	 * @return
	 */
	public NetworkResponse getResponse() {
		return response;
	}

	/**
	 * 设置请求的返回类
	 * 
	 * @param response
	 */
	public void setResponse(NetworkResponse response) {
		this.response = response;
	}

	/**
	 * 获取请求类型
	 * 
	 * @return
	 */
	public int getMethod() {
		return method;
	}

	/**
	 * 设置请求类型
	 * 
	 * @param method
	 */
	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * 阻塞操作
	 * 
	 * @param response
	 */
	abstract void parseNetworkResponse(NetworkResponse response);

	/**
	 * 该请求是否已经被停止
	 * 
	 * @return
	 */
	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

	/**
	 * 是否需要设置缓存
	 * 
	 * @return
	 */
	public boolean isNeedCache() {
		return isNeedCache;
	}

	/**
	 * 设置是否需要缓存
	 * 
	 * @param isNeedCache
	 */
	public void setNeedCache(boolean isNeedCache) {
		this.isNeedCache = isNeedCache;
	}

	@Override
	public int compareTo(Request<T> other) {
		// HIGH (2) against NORMAL (1) gives 1 - 2 = -1, so the HIGH request sorts first; equal
		// priorities with sequences 3 and 7 give -4, so the earlier one comes first.
		Priority left = this.getPriority();
		Priority right = other.getPriority();
		// High-priority requests are "lesser" so they are sorted to the front.
		// Equal priorities are sorted by sequence number to provide FIFO
		// ordering.
		return left == right ? this.mSequence - other.mSequence : right
				.ordinal() - left.ordinal();
	}

	/**
	 * Always NORMAL unless a subclass overrides it, so by default order is by sequence alone.
	 */
	public Priority getPriority() {
		return Priority.NORMAL;
	}

	/**
	 * Sets the sequence number of this request.
	 */
	public final Request<?> setSequence(int sequence) {
		// Returns this so the call can be chained.
		mSequence = sequence;
		return this;
	}

	public BaseFileEntity getmFileEntity() {
		return mFileEntity;
	}

	public void setmFileEntity(BaseFileEntity mFileEntity) {
		this.mFileEntity = mFileEntity;
	}

	/**
	 * Static accessors for the same shared context that the instance methods read and write.
	 */
	public static Context getmContext() {
		return mContext;
	}

	public static void setmContext(Context mContext) {
		Request.mContext = mContext;
	}

	/**
	 * Returns the sequence number of this request.
	 */
	public final int getSequence() {
		if (mSequence == null) {
			throw new IllegalStateException(
					"getSequence called before setSequence");
		}
		return mSequence;
	}
}
