package com.jalmelio.adplugin.widget;

import com.jalmelio.adplugin.widget.gbaidusb.G_bd_ApplicationInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class G_bd_AppInfoFromString {

	/**
	 * Expects a bracketed list of JSON objects joined by ", ", as in "[{..}, {..}]". An object
	 * that itself contains ", " is split apart.
	 */
	public static ArrayList<G_bd_ApplicationInfo> getBDAppInfos(String info){
		ArrayList<G_bd_ApplicationInfo> infos = new ArrayList<G_bd_ApplicationInfo>();
		try {
			// Strips the outer brackets. "[]" leaves "", which throws JSONException and gives an
			// empty list, and so does a missing (null) or one-character string.
			info = info.substring(1, info.length()-1);
			String[] array = info.split(", ");
			if(array != null && array.length > 0){
				for (int i = 0; i < array.length; i++) {
					JSONObject json = new JSONObject(array[i]);
					G_bd_ApplicationInfo a_info = new G_bd_ApplicationInfo();
					a_info.setTitle(json.optString("title", ""));
					a_info.setPackageName(json.optString("packageName", ""));
					infos.add(a_info);
				}
			}
		} catch (JSONException | RuntimeException e) {
			e.printStackTrace();
		}
		return infos;
	}
}
