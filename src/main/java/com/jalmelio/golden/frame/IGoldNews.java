/*
 * Accessors for a news item's type, show type and source.
 */
package com.jalmelio.golden.frame;

public interface IGoldNews {

	public int getNewsType();

	public int getNewsShowType();

	public String getNewsSource();
	
}
