/*
 * Shared loader state: the Android context and the per-place load tasks.
 */
package com.brirovik.frame;

import android.content.Context;

import com.brirovik.loader.AdListLoadTask;

import java.util.ArrayList;
import java.util.List;

public class BaseLoader {

	public Context mContext;

	public List<AdListLoadTask> tasks = new ArrayList<AdListLoadTask>();

}
