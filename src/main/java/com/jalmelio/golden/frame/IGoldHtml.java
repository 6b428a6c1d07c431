/*
 * Single accessor that returns an item's content as a string.
 */
package com.jalmelio.golden.frame;

public interface IGoldHtml {

	public String getContent();
}
