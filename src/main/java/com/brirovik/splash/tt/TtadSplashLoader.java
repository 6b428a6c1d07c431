/*
 * Holds only a private 5000 ms timeout constant and no behaviour.
 */
package com.brirovik.splash.tt;

public class TtadSplashLoader
{
	private static final int AD_TIME_OUT = 5000;
}
