/*
 * Receives LabelFactory's result: a non-empty label list, or a failure message.
 */
package com.brirovik.label;

import java.util.List;

/**
 * 标签数据下载监听
 */
public interface LabelListener {

    public void onLabelLoaded(List<LabelData> datas);

    public void onLabelLoadFail(String msg);

}
