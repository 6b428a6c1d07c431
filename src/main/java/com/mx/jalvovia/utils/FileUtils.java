package com.mx.jalvovia.utils;

import com.mx.jalvovia.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取工具
 */
public class FileUtils {

	/**
	 * 读完整个流并关闭
	 */
	public static byte[] InputStream2Bytes(InputStream is) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[Constants.SOCKET_BUFFER_SIZE];
			int n;
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			is.close();
		}
	}

	/**
	 * 按 charset 把整个流读成字符串
	 */
	public static String inputString2String(InputStream is, String charset) throws IOException {
		return new String(InputStream2Bytes(is), charset);
	}
}
