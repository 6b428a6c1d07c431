/*
 * Callback for loads, with one method each for success, Volley HTTP errors and other exceptions.
 */
package com.cmcm.newssdk.logic.listener;

import com.android.volley.VolleyError;

public interface KLoadListener<T> {
	public void onSucc(T singleton);
	public void onHttpFail(VolleyError error);
	public void onOtherFailure(Exception e);
}
