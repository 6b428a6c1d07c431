/*
 * Accessors for an item's jump type, URI, target package and action.
 */
package com.jalmelio.golden.frame;

public interface IGoldIntent {
	public String getJumpType();

	public String getJumpUri();

	public String getJumpPackage();
	public String getJumpAction();
}
