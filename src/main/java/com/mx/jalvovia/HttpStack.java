package com.mx.jalvovia;

import java.io.IOException;

/**
 * 执行网络请求的接口，结果经 sendMessage 交给 NetworkListener 的 Handler
 */
public interface HttpStack {

	void performRequest(Request<?> request, NetworkListener<?> listener) throws IOException;

	void sendMessage(int what, NetworkResponse response, NetworkListener listener);
}
