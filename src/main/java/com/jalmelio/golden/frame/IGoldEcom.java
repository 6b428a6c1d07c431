/*
 * Accessors for a product item's price, discounted price and units sold.
 */
package com.jalmelio.golden.frame;

public interface IGoldEcom {
	// 获取价格
	public String getPrice();

	public String getDisPrice();

	// 已售销量
	public String getSellCount();
}
