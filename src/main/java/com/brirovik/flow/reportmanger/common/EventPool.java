/*
 * Keeps report event JSON strings in memory in one shared pool until ReportManager drains them.
 * Adding the event that brings the count to REPORT_CACHE_LIMIT triggers an upload, which takes and
 * clears the whole list through getEventDataAndClear.
 */
package com.brirovik.flow.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class EventPool {
	private static String TAG = EventPool.class.getName();
	/**
	 * 单例实例
	 */
	private static EventPool instance = null;
	/**
	 * 缓存的report信息
	 */
	private List<String> events = new ArrayList<>();

	/**
	 * 单独的构造函数
	 */
	private EventPool() {
	}

	/**
	 * 获取单例
	 *
	 * @return
	 */
	static EventPool getInstance() {
		// The instance is built on the first call and returned on every later one.
		if (instance == null) {
			synchronized (EventPool.class) {
				if (instance == null) {
					instance = new EventPool();
				}
			}
		}
		return instance;
	}

	/**
	 * 添加一个report到待上报列表中,达到上限时会触发上报操作,并清空现有的report
	 *
     * @param jsonString
     *            jsonString
     * @return 是否触发了上报
     */
    boolean addEvent(Context c, String jsonString) {
        boolean flag = false;
        if (!TextUtils.isEmpty(jsonString)) {
            events.add(jsonString);
            // With a limit of 30 the 30th event calls upload, which empties the list, so the count
            // starts again from zero.
            if (events.size() >= ReportConstants.REPORT_CACHE_LIMIT) {
                // 调用上报
                ReportManager.upload(c);
                flag = true;
            }
		}
		return flag;
	}

	/**
	 * 判断eventReport中是否有数据
	 *
	 * @return , true为空, false为非空
	 */
	private boolean isEmpty() {
		return events.isEmpty();
	}

    /**
     * 获得拼装好的集合数据,同时删除已存在list
     *
     * @return
     */
    String getEventDataAndClear() {
        String result = null;
        // Returns null on an empty pool, which ReportManager treats as nothing to send.
        if (!isEmpty()) {
            List<String> reportEvents = new ArrayList<>();
            for (String e : events) {
                reportEvents.add(e);
            }
            events.clear();
            // List.toString joins the copies as "[e1, e2]", so events {"a":1} and {"b":2} become
            // [{"a":1}, {"b":2}], a JSON array text.
            result = reportEvents.toString();
        }
        return result;
    }
}
