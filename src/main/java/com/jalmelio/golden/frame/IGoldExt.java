/*
 * Reads and replaces the list of BaseBean items attached to an item.
 */
package com.jalmelio.golden.frame;

import java.util.List;

public interface IGoldExt {
	public List<BaseBean> getAdStack();

	public void setAdStack(List<BaseBean> stack);
}
