/*
 * Callback pair reporting whether a load for the given tag succeeded or failed.
 */
package com.brirovik.flow;

public interface ThirdLoadListener {
	public void loadSuccess(String title);
	public void loadFail(String title);
}
