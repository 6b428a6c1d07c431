package com.mx.jalvovia;

/**
 * 网络请求的返回：状态码、内容或异常、进度
 */
public class NetworkResponse {

	private int statusCode;
	private Object data;
	private Exception exception;
	private float current;
	private float total;

	public NetworkResponse(int statusCode, Object data, Exception exception) {
		this.statusCode = statusCode;
		this.data = data;
		this.exception = exception;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Object getData() {
		return data;
	}

	public Exception getException() {
		return exception;
	}

	public float getCurrent() {
		return current;
	}

	public float getTotal() {
		return total;
	}
}
