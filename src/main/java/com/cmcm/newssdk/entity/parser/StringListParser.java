/*
 * Converts between a list of strings and its JSON array text. toJsonArrayString is the inverse of
 * parseStringList.
 */
package com.cmcm.newssdk.entity.parser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class StringListParser {
	/**
	 * A null list yields "" and an empty list yields "[]"; parseStringList maps "" back to null
	 * and "[]" to an empty list.
	 */
	public static String toJsonArrayString(List<String> stringList) {
		String jsonString = "";
		if(stringList != null) {
			JSONArray jsonArray = new JSONArray();
			for(String str : stringList) {
				jsonArray.put(str);
			}
			jsonString = jsonArray.toString();
		}
		
		return jsonString;
	}
	
	/**
	 * Returns null for an empty string or text that is not a JSON array. Non-string elements are
	 * converted to text, so "[1,\"a\"]" gives "1" and "a".
	 */
	public static List<String> parseStringList(String jsonArrayString) {
		List<String> stringList = null;
		if(!TextUtils.isEmpty(jsonArrayString)) {
			try {
				stringList = new ArrayList<String>();
				JSONArray jsonArray = new JSONArray(jsonArrayString);
				if(jsonArray != null) {
					for(int i = 0; i < jsonArray.length(); i++) {
						String str = jsonArray.optString(i);
						stringList.add(str);
					}
				}
				else {
					stringList = null;
				}
			}
			catch(JSONException e) {
				stringList = null;
				e.printStackTrace();
			}
		}
		
		return stringList;
	}
}
