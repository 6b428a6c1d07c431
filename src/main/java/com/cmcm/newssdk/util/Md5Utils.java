/*
 * Produces lowercase hex MD5 strings from one shared MessageDigest created when the class loads.
 */
package com.cmcm.newssdk.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	private static MessageDigest digest = null;
	static {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String byteToHex(byte b) {
		// The high and low nibbles are masked separately, so negative bytes work: -1 becomes "ff"
		// and 0x0A becomes "0a".
		return "" + HEX_DIGITS[(b & 0xF0) >> 4] + HEX_DIGITS[b & 0x0F];
	}

	public static String getMd5(String data) {
		// Null or empty input is returned as it is, not hashed. The bytes come from the platform
		// default charset.
		return TextUtils.isEmpty(data) ? data : getMd5(data.getBytes());
	}

	/**
	 * synchronized because the single digest is shared. digest() resets it after each hash.
	 */
	public static synchronized String getMd5(byte[] data) {
		digest.update(data);
		return toHexString(digest.digest());
	}

	private static String bytesToHex(byte[] bytes, int from, int length) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = from; i < from + length; i++) {
			stringBuilder.append(byteToHex(bytes[i]));
		}
		return stringBuilder.toString();
	}

	private static String toHexString(byte[] b) {
		return bytesToHex(b, 0, b.length);
	}
}
