/*
 * Defines four public static string constants for the search home, web service, banner and
 * hot-word keys.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

public class G_AdCons {

	public static final String INTESEARCH_HOME_KEY = "intesearch_home";
	public static final String SEARCH_WEBSERVICE = "search_webservice";
	public static final String SEARCH_BANNER_KEY = "search_banner";
	public static final String SEARCH_HOTWORDS = "search_hotword";
}
