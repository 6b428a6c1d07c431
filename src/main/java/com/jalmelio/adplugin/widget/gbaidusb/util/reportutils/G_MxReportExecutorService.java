package com.jalmelio.adplugin.widget.gbaidusb.util.reportutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计上报线程，上报任务按提交顺序逐个执行
 */
public class G_MxReportExecutorService {

	private static G_MxReportExecutorService instence = null;

	private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

	private G_MxReportExecutorService() {
	}

	public static synchronized G_MxReportExecutorService getInstance() {
		if (instence == null) {
			instence = new G_MxReportExecutorService();
		}
		return instence;
	}

	public void report(Runnable runnable) {
		mExecutorService.execute(runnable);
	}
}
