/*
 * Appends raw byte records, one per line, to a log file under external storage, creating the log
 * directory first if it is absent.
 */
package com.jalmelio.adplugin.util;

import com.jalmelio.adplugin.util.reportutils.SaveUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class G_XmlTool {

	/**
	 * Appends saveData and a newline to jalmelio/log/huoyue; synchronized so concurrent calls cannot
	 * interleave lines.
	 */
	public static synchronized void writeListNew(byte[] saveData) {

		try {

			// mkdir creates only the last level, so the jalmelio folder must already exist;
			// otherwise the open below fails with FileNotFoundException.
			isExist(SaveUtils.getExternalStorageStrPath() + "/jalmelio/log");

			FileOutputStream output = new FileOutputStream(new File(
					SaveUtils.getExternalStorageStrPath()
							+ "/jalmelio/log/huoyue"), true);

			try {
				output.write(saveData);
				output.write(("\n").getBytes());
			} finally {
				output.close();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	public static void isExist(String Path) {
		File f = new File(Path);

		if (f.exists()) {
		} else {
			f.mkdir();
		}
	}

}
