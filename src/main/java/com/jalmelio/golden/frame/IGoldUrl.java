/*
 * Single accessor that returns the target URL an item points to.
 */
package com.jalmelio.golden.frame;

public interface IGoldUrl {

	public String getTargetUrl();
}
