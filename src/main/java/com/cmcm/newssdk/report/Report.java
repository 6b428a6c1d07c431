/*
 * Holds one statistics upload: a target URL, a map from parameter key to an ordered list of
 * values, and a batch limit. Subclasses fix the URL in their constructors and fill keys from
 * articles through setParamValue, which replaces a key's values, or addParamValue, which appends.
 * Both go through updateParamValues. Keys whose lists empty out through removeParamValues are
 * dropped from the map.
 */
package com.cmcm.newssdk.report;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报信息bean类.
 *
 */
public class Report {

    /** 事件时间 */
    public static final String PARAM_KEY_EVENT_TIME = "eventime";
    /** 来源 */
    public static final String PARAM_KEY_SOURCE = "source";

    /**  上报接口地址 */
    private String url;

    /** 参数信息的Map,每项参数对应一个list */
    private Map<String, List<Object>> paramsMap;

    /** 本项上报参数能支持最大的批量上报数，默认为0 */
    private int maxBatchCount;

    /**
     * Delegates to the copy constructor with null, giving an empty URL, an empty map and a batch
     * limit of 0.
     */
    public Report() {
        this(null);
    }

    public Report(Report report) {
        if (report != null) {
            setUrl(report.getUrl());

            copyParamsMap(report.getParamsMap());

            setMaxBatchCount(report.getMaxBatchCount());
        } else {
            setUrl(null);

            copyParamsMap(null);

            setMaxBatchCount(0);
        }
    }

    public Report(String url, Map<String, List<Object>> paramsMap, int maxBatchCount) {
        setUrl(url);

        copyParamsMap(paramsMap);

        setMaxBatchCount(maxBatchCount);
    }

    /**
     * 初始化参数Map
     * @param paramsMap 参数Map
     */
    private void copyParamsMap(Map<String, List<Object>> paramsMap) {
        this.paramsMap = new HashMap<String, List<Object>>();

        if (paramsMap != null) {
            for (Map.Entry<String, List<Object>> entry : paramsMap.entrySet()) {
                // Each list is copied into a new ArrayList, so later edits to either report's
                // value lists do not reach the other.
                this.paramsMap.put(entry.getKey(), new ArrayList<Object>(entry.getValue()));
            }
        }
    }

    /**
     * 更新参数的值
     * @param isAdd true是添加参数的值到已有值的后面，否则设置已有的值为参数的值
     * @param paramKey 参数key
     * @param paramValues 参数值
     */
    protected void updateParamValues(boolean isAdd, String paramKey, Object... paramValues) {
        // An empty key or no values makes the call do nothing, so setting a key with no values
        // does not clear it. Example: key "column" holds [3]; with isAdd true and value 5 it
        // becomes [3, 5], with isAdd false it becomes [5].
        if (!TextUtils.isEmpty(paramKey) && paramValues != null && paramValues.length > 0) {
            if (!paramsMap.containsKey(paramKey)) {
                paramsMap.put(paramKey, new ArrayList<Object>());
            }

            List<Object> valueList = paramsMap.get(paramKey);

            if (!isAdd) {
                valueList.clear();
            }

            for (Object paramValue : paramValues) {
                valueList.add(paramValue);
            }
        }
    }

    /**
     * 添加参数的值到已有值的后面
     * @param paramKey 参数key
     * @param paramValues 参数值
     */
    public void addParamValue(String paramKey, Object... paramValues) {
        updateParamValues(true, paramKey, paramValues);
    }

    public int getMaxBatchCount() {
        return maxBatchCount;
    }

    public int getParamValuesCount(String paramKey) {
        int count = 0;
        // A key with no list makes get return null and size throw; the catch turns that into a
        // count of 0.
        try {
            List<Object> valueList = paramsMap.get(paramKey);

            count = valueList.size();
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * Returns the live map, so callers can read and change this report's values directly.
     */
    public Map<String, List<Object>> getParamsMap() {
        return paramsMap;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 移除某个参数key有关的所有的值
     * @param paramKey 参数key
     */
    public void removeAllParamValues(String paramKey) {
        if (!TextUtils.isEmpty(paramKey)) {
            paramsMap.remove(paramKey);
        }
    }

    /**
     * 移除某个参数key中值相对应的所有的值
     * @param paramKey 参数key
     * @param paramValues 值数组
     */
    public void removeParamValues(String paramKey, Object... paramValues) {
        if (!TextUtils.isEmpty(paramKey) && paramValues != null && paramValues.length > 0) {
            if (paramsMap.containsKey(paramKey)) {
                List<Object> valueList = paramsMap.get(paramKey);

                for (Object paramValue : paramValues) {
                    // List.remove drops only the first equal element for each given value: [a, a,
                    // b] minus a leaves [a, b].
                    valueList.remove(paramValue);
                }

                if (valueList.size() <= 0) {
                    paramsMap.remove(paramKey);
                }
            }
        }
    }

    public void setMaxBatchCount(int count) {
        maxBatchCount = count;
    }

    /**
     * 设置参数的值
     * @param paramKey 参数key
     * @param paramValues 参数值
     */
    public void setParamValue(String paramKey, Object... paramValues) {
        updateParamValues(false, paramKey, paramValues);
    }

    public void setUrl(String url) {
        // A null or empty URL is stored as an empty string, so getUrl never returns null.
        if (TextUtils.isEmpty(url)) {
            this.url = "";
        } else {
            this.url = url;
        }
    }

    @Override
    public String toString() {
        return "Report{" +
                "mUrl='" + url + '\'' +
                ", mParamsMap=" + paramsMap +
                ", mMaxBatchCount=" + maxBatchCount +
                '}';
    }

}
