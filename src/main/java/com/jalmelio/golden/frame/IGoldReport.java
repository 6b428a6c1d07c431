/*
 * Accessors for the name, referrer, URL, title and description an item reports.
 */
package com.jalmelio.golden.frame;

public interface IGoldReport {
	public String getReportName();

	public String getReportRefer();

	public String getReportUrl();

	public String getReportTitle();

	public String getReportDesc();
}
