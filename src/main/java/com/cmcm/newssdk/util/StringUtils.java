/*
 * Small null-tolerant string helpers.
 */
package com.cmcm.newssdk.util;

import android.text.TextUtils;

public class StringUtils {

	public static String stringToHex(String originalData) {
		String result = originalData;
		if (!TextUtils.isEmpty(originalData)) {
			StringBuilder stringBuilder = new StringBuilder();
			char[] chars = originalData.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				// Hex digits are not padded: "A" gives "41" and a newline gives "a".
				stringBuilder.append(Integer.toHexString(chars[i]));
			}
			result = stringBuilder.toString();
		}
		return result;
	}

	public static String removeSuffix(String originalData, String suffix) {
		if (!isEmpty(originalData) && !isEmpty(suffix)) {
			if (originalData.endsWith(suffix)) {
				// "file.txt" with suffix ".txt" gives "file". Null or empty arguments return the
				// input unchanged.
				return originalData.substring(0, originalData.length() - suffix.length());
			}
		}
		return originalData;
	}

	public static boolean isEmpty(CharSequence str) {
		if (str == null || str.length() == 0)
			return true;
		else
			return false;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

}
