/*
 * Lists launcher activities as LocalApp beans, loads a package's icon, and filters a bean list by
 * matching the user's input against each title and its pinyin spellings from PinyinHelper. Search
 * results keep the order of the given list.
 */
package com.brirovik.app.local;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class LocalAppHelper {
	public static List<BaseBean> getLocalApp(Context context) {
		PackageManager pm = context.getPackageManager();
		List<BaseBean> localapps = new ArrayList<BaseBean>();
		final Intent mainIntent = new Intent(Intent.ACTION_MAIN,null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// One bean is made per launcher activity, so a package with several launcher activities
		// yields several entries with the same package name.
		final List<ResolveInfo>infos = pm.queryIntentActivities(mainIntent, 0);
		for(ResolveInfo info : infos){
			pm.queryIntentActivities(mainIntent, 0);
			
			LocalApp app = new LocalApp();
			app.type="local";
			app.subtype="app";
			app.title = info.loadLabel(pm).toString();
			app.packageName = info.activityInfo.packageName;
			localapps.add(app);
		}
		return localapps;
	}
	
	public static Drawable getLocalAppIcon(Context context,String pkg) {
		Drawable drawable = null;
		try {
			PackageManager pm = context.getPackageManager();
			// Throws when the package is not installed; the catch below logs it and the method
			// returns null.
			ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
			drawable = info.loadIcon(pm);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	public static ArrayList<BaseBean> getLocalApp(Context context, List<BaseBean> appList, String input) {
		ArrayList<BaseBean> localApp = new ArrayList<BaseBean>();
		PinyinHelper pinyinHelper = PinyinHelper.getInstance(context);
		// Both this trimmed lowercase input and the raw input are tried as substrings below.
		String lowerInput = input.trim().toLowerCase();

		if (appList == null || appList.size() == 0) {
			return localApp;
		}

		for (BaseBean info : appList) {
			if (info == null || TextUtils.isEmpty(info.getTitle())) continue;
			try {
				// The candidates are every initials and full pinyin combination plus the title
				// itself. For example, readings ab and cd give ac, abcd and the title.
				List<String> listLetter = pinyinHelper.hanyuPinYinConvert(info.getTitle().toString());
				listLetter.add(info.getTitle().toString());
				int size = listLetter.size();
				for (int i = 0; i < size; i++) {
					String content = listLetter.get(i);
					content = content.toLowerCase();
					if (content.contains(lowerInput) || content.contains(input)) {
						// Keeps a bean from being added twice when several of its candidates
						// match.
						if (!localApp.contains(info))
							localApp.add(info);
					}
				}
			} catch (Exception e) {
			}
		}

		return localApp;
	}
}
