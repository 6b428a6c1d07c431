/*
 * Subclasses configure their loaders first, then build() starts loading.
 */
package com.brirovik.gold.frame;

public abstract class BaseFactory {

    public abstract void build();
}
