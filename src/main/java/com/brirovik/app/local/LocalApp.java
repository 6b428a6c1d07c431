/*
 * Holds an installed app's title and package name and, when its view is clicked, starts that
 * package's launch intent.
 */
package com.brirovik.app.local;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.brirovik.app.BaseApp;

public class LocalApp extends BaseApp {
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public String getPackageName() {
		return packageName;
	}
	
	@Override
	public void onClicked(View v) throws Throwable {
		if (v != null) {
			PackageManager manager = v.getContext().getPackageManager();
			// Null when the package has no launchable activity, and then the click does nothing.
			Intent intent = manager.getLaunchIntentForPackage(packageName);
			if (intent != null) {
				v.getContext().startActivity(intent);
			}
		}
	}
	
}
