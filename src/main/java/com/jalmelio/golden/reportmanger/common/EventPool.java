/*
 * Holds reported event strings in memory in one process-wide pool until ReportManager drains them.
 * addEvent appends each event and, once REPORT_CACHE_LIMIT events are held, calls
 * ReportManager.upload, which in turn calls getEventDataAndClear to take the batch and empty the
 * pool.
 */
package com.jalmelio.golden.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

class EventPool {
    private static String TAG = EventPool.class.getName();

    private static EventPool instance = null;

    private EventPool() {
    }

    private List<String> events = new ArrayList<>();

    static EventPool getInstance() {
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
     * Returns true only when this call triggered an upload; null or empty json is ignored and
     * returns false.
     */
    boolean addEvent(Context ctx, String json) {
        boolean isPerformingManagement = false;
        if (!TextUtils.isEmpty(json)) {
            events.add(json);
            if (events.size() >= ReportConstants.REPORT_CACHE_LIMIT) {
                ReportManager.upload(ctx);
                isPerformingManagement = true;

            }

        }
        return isPerformingManagement;
    }

    private boolean isEmpty() {
        return events.isEmpty();
    }

    String getEventDataAndClear() {
        if (isEmpty()) {
            // null tells ReportManager.upload there is nothing to send.
            return null;
        } else {
            List<String> livingEvents = new ArrayList<>();
            for (String event : events) {
                livingEvents.add(event);
            }
            events.clear();
            // List.toString joins the events as '[a, b]', so a batch of JSON object events reads
            // as a JSON array.
            return livingEvents.toString();
        }
    }
}
