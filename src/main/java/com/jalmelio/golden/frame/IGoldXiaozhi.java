/*
 * Accessors for content-feed metadata: content id and type, left, right, flag, display, ad count,
 * next page, reset, channel type, server time, ExpireC, uid and two callbacks.
 */
package com.jalmelio.golden.frame;

public interface IGoldXiaozhi {

	public String getContentId();

	public String getLeft();

	public String getRight();

	public String getFlag();

	public String getContentCallback();

	public String getDisplay();

	public int getAdCount();

	public String getContentType();

	public int getNextPage();

	public String getReset();

	public String getChannelType();

	public String getServiceTime();

	public String getExpireC();

	public String getUid();

	public String getRequestCallback();
}
