/*
 * Chooses between the live and test search-through endpoints: getSearchThroughDataUrl returns the
 * test address when AdConstant reports the debug sign for the given context, and the live address
 * otherwise.
 */
package com.brirovik.searchthrough;

import android.content.Context;

import com.jalmelio.golden.util.AdConstant;

public class SearchThroughConstants {

	public static final String JALMELIO_SEARCH_THROUGH_DATA_URL = "http://app.searchdirect.example/api.php?do=Search.Direct";
	public static final String JALMELIO_SEARCH_THROUGH_DATA_TEST_URL = "http://app.test.searchdirect.example/api.php?do=Search.Direct";
	
	public static String getSearchThroughDataUrl(Context context) {
		boolean isDebug = AdConstant.getDebugSign(context);
		return isDebug ? JALMELIO_SEARCH_THROUGH_DATA_TEST_URL : JALMELIO_SEARCH_THROUGH_DATA_URL;
	}
}
