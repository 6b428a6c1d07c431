/*
 * Base for the factories, where build starts their ad loads.
 */
package com.brirovik.frame;

/**
 * 控制层
 * 控制外部接口调用
 */
public abstract class BaseFactory {
	public abstract void build();
}
