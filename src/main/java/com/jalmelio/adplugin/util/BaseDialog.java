/*
 * Abstract base for ad dialogs: subclasses build and show a dialog from a bean and its view.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;

public abstract class BaseDialog {
    protected abstract void initMidpageDialog(Context c, BaseBean adbean, View adView);
}
