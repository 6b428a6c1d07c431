package com.jalmelio.golden.network;

/**
 * 网络请求回调，BD_NetworkUtils 在主线程回调。
 * Both methods do nothing by default, so a caller overrides only what it needs and may call super.
 */
public class BD_NetworkCallback<T> {

    /**
     * 请求成功，t 为返回的内容
     */
    public void onSuccess(T t) {
    }

    /**
     * 请求失败：errorNo 为 HTTP 状态码，请求没有发出或没有返回时为 0
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
