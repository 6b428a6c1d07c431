/*
 * Lets each instance send at most one fill report: the first reportFill call forwards to
 * ReportUtils.sendFillReport, and every later call does nothing.
 */
package com.jalmelio.golden.util;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;

public class FillReporter {
	private boolean filled = false;
	
	public void reportFill(Context c, final BaseBean ad, final int code, final String msg) {
		if (!filled) {
			filled = true;
			ReportUtils.sendFillReport(c, ad, code, msg);
		}
	}
}
