/*
 * Appends byte records, each followed by a newline, to the file jalmelio/log/huoyue under the path
 * from SaveUtils.getExternalStorageStrPath, creating the log directory first when it is absent.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class G_XmlTool {

	/**
	 * 追加一行数据到 /jalmelio/log/huoyue
	 * 
	 * @param string
	 */
	public static synchronized void writeListNew(byte[] string) {
		// The class-level lock keeps concurrent appends from interleaving. A missing file is only
		// printed, and other errors are dropped silently.
		try {
			isExist(SaveUtils.getExternalStorageStrPath() + "/jalmelio/log");
			// The true flag opens the file in append mode, so earlier lines are kept.
			FileOutputStream fos = new FileOutputStream(new File(SaveUtils.getExternalStorageStrPath()
					+ "/jalmelio/log/huoyue"), true);
			try {
				fos.write(string);
				String flag = "\n";
				fos.write(flag.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

	public static void isExist(String path) {
		File file = new File(path);
		if (!file.exists()) {
			// mkdir creates only the last path level, so the jalmelio directory must already exist
			// for this to succeed.
			file.mkdir();
		}
	}
	
}
