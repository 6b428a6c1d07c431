/*
 * Returns this app's versionName, or an empty string when it is missing, empty or cannot be read.
 */
package com.cmcm.newssdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersionUtils {

	public static String getVersionName(Context context) {
		String ver = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			ver = pi.versionName;
			if (null == ver || ver.length() <= 0) {
				ver = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ver;
	}

}
