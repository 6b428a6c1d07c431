/*
 * Runs GET and POST requests through Apache HttpClient and reports the outcome to a
 * NetworkListener. performRequest picks doGet or doPost from the request's method code, and both
 * methods use the single DefaultHttpClient created in the constructor. Each builds UTF-8
 * url-encoded parameters, adds the headers from Constants.EXTRA_HEADERS, and on status 200 reads
 * the whole body as a string and posts it to the listener's handler as REQUEST_SUCCESS. Any other
 * status, and any exception, calls listener.onFailed directly on the calling thread instead of
 * through the handler.
 */
package com.mx.jalvovia;

import android.os.Message;

import com.mx.jalvovia.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * 
 * 使用HTTPCLIENT 实现HTTP的网络请求类
 * 
 */
public class HttpClientStack implements HttpStack {

	/**
	 * HTTP client
	 */
	private HttpClient mHttpClient;

	/**
	 * HttpStack实现类
	 * 
	 * @param userAgent
	 */
	public HttpClientStack(String userAgent) {
		// Writes the shared static field, so this changes the value for every reader of
		// Constants.USER_AGENT, not just for this stack.
		Constants.USER_AGENT = userAgent;
		if (mHttpClient == null) {
			mHttpClient = new DefaultHttpClient();
		}
	}

	/**
	 * 获取类型，调用GET || POST
	 */
	@Override
	public void performRequest(Request<?> request,
			NetworkListener<?> listener) throws IOException {
		// Only GET and POST are matched; any other method code returns without calling the
		// listener at all.
		switch (request.getMethod()) {
		case Request.RequestMethod.GET:
			doGet(request, listener);
			break;
		case Request.RequestMethod.POST:
			doPost(request, listener);
			break;
		}
	}

	/**
	 * GET请求
	 * 
	 * @param request
	 */
	private void doGet(Request<?> request, NetworkListener listener) {
		String url =request.getUrl();		
		List<BasicNameValuePair> paramsList = new LinkedList<BasicNameValuePair>();
		Map<String, Object> params = request.getParams();
		
		int statues = 0;// 网络状态
		try {			
			if (params!= null && params.size() > 0) {
					 
					Iterator it = params.entrySet().iterator();
					 while (it.hasNext()) {
					 Map.Entry<String, Object> entry = 
					 (Map.Entry<String, Object>) it.next();

					 // Every parameter value must be a String; any other type throws
					 // ClassCastException here, which the catch below reports as onFailed(0, e).
					 String value = (String) entry.getValue();
					 String key = entry.getKey();
					 paramsList.add(new BasicNameValuePair(key, value));
					 }
					 
					
					// The query string is produced by reading back the form entity's encoded body.
					// For example, {q: "a b", n: "1"} yields url + "?q=a+b&n=1", with pairs in the
					// map's iteration order.
					UrlEncodedFormEntity entiry = new UrlEncodedFormEntity(
							paramsList, HTTP.UTF_8);
					 InputStream is = entiry.getContent();
					 String ss = FileUtils.inputString2String(is,
					 Constants.ENCODING_TYPE);
					 url+="?"+ss;	
			}

			HttpGet httpGet = new HttpGet(url);
			// 添加请求HEADER
			addHeaders(httpGet);
			HttpResponse response = mHttpClient.execute(httpGet);
			statues = response.getStatusLine().getStatusCode();
			// Only exactly 200 counts as success; 204, 206 or any redirect status goes to the
			// failure branch.
			if (statues == 200) {
				InputStream inputStream = response.getEntity().getContent();				
			    sendMessage(Constants.REQUEST_SUCCESS, new NetworkResponse(statues,
						FileUtils.inputString2String(inputStream, Constants.ENCODING_TYPE), null), listener);
				
			} else {
				// Draining the entity releases the connection, which the shared client needs
				// before it can run its next request.
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
				Exception e=new Exception("请求失败:"+statues);
				// Unlike success, this runs on the caller's thread, so onFailed overrides must not
				// assume they run on the handler's thread.
				listener.onFailed(statues,e);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// statues still holds its initial 0 when the failure happens before any response
			// arrives.
			listener.onFailed(statues, e);
		}
	}

	/**
	 * POST请求
	 * 
	 * @param request
	 */
	private void doPost(Request<?> request, NetworkListener listener) {
		 String url =request.getUrl();		
			
		List<BasicNameValuePair> paramsList = new LinkedList<BasicNameValuePair>();
		Map<String, Object> params = request.getParams();
		int statues = 0;
		try {
		HttpPost httpPost = new HttpPost(request.getUrl());
		if (params!= null && params.size() > 0) {
		 
		 Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
		 Map.Entry<String, Object> entry = 
		(Map.Entry<String, Object>) it.next();

		String value = (String) entry.getValue();
		 String key = entry.getKey();
						 paramsList.add(new BasicNameValuePair(key, value));
				 }
			// 设置参数 
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						paramsList, HTTP.UTF_8); 
				// The parameters travel as a url-encoded form body; the URL itself is sent
				// unchanged.
				httpPost.setEntity(entity);
		}
			 // 添加请求HEADER
			 addHeaders(httpPost); 
			 HttpResponse response = mHttpClient.execute(httpPost);
			 statues = response.getStatusLine().getStatusCode();
			 if (statues == 200) {
			 InputStream inputStream = response.getEntity().getContent();
			 sendMessage(Constants.REQUEST_SUCCESS, new NetworkResponse(statues,
					 FileUtils.inputString2String(inputStream, Constants.ENCODING_TYPE), null), listener);
			 
			 } else {
				  if (response.getEntity() != null) {
					  response.getEntity().consumeContent();
				  }
				  Exception e=new Exception("请求失败:"+statues);
					listener.onFailed(statues,e);
			 }

		} catch (Exception e) {
			e.printStackTrace();	
			listener.onFailed(statues,e);
		}
	}

	/**
	 * 添加HEADER
	 * 
	 * @param request
	 */
	private void addHeaders(HttpRequestBase request) {
		Map<String, String> headers = Constants.EXTRA_HEADERS;
		if (headers != null && headers.size() > 0) {
			Iterator it = headers.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>) it
						.next();
				String value = entry.getValue();
				// Entries with a null or empty value are skipped, and setHeader replaces any
				// header already set under the same name.
				if (null != value && !"".equals(value)) {
					request.setHeader(entry.getKey(), value);
				}
			}
		}
	}

	/**
	 * 线程间更新，发送MSG给UI
	 */
	@Override
	public void sendMessage(int what, NetworkResponse response,
			NetworkListener listener) {
		// The message is delivered on the looper of the thread that created the listener's
		// handler; a null listener throws here.
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = response;
		listener.mHandler.sendMessage(msg);
	}
}
