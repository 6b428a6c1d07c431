/*
 * Holds a Context and a list of AdListLoadTask objects for subclasses, and has no behavior of its
 * own.
 */
package com.brirovik.gold.frame;

import android.content.Context;

import com.brirovik.gold.loader.AdListLoadTask;

import java.util.ArrayList;
import java.util.List;

public class BaseLoader {
    public Context mContext;
    public List<AdListLoadTask> tasks = new ArrayList<>();


}
