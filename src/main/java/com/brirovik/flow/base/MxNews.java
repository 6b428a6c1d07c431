/*
 * Extends the shared news base with a source, a target link and covers.
 */
package com.brirovik.flow.base;

import java.util.List;

public class MxNews extends NewsBase {
	public String newsSource;
	public String targetUrl;
	public List<String> covers;
}
