/*
 * Turns a search suggestion JSON array into at most four BaiduEngineWord beans, each holding one
 * suggested word in desc.
 */
package com.brirovik.word;

import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @desc：搜索词解析
 */
public class BaiduEngineWordParser {

    public static List<BaseBean> parseBaiduEngineword(String json){
        List<BaseBean> cards = null;
        try {
            cards = new ArrayList<>();
            JSONArray jarray = new JSONArray(json);
            // Only the element at index 1 is read. A reply with fewer than two elements gives an
            // empty list, not null. For example, ["q",["a","b"]] gives two beans.
            if (jarray.length() >= 2) {
                JSONArray jarray1 = jarray.getJSONArray(1);
                // 最多取4个关键词
                for (int i = 0; i < jarray1.length(); i ++) {
                    BaiduEngineWord bean = new BaiduEngineWord();
                    bean.desc = jarray1.getString(i);
                    cards.add(bean);
                    if (i == 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse error returns null, which callers must tell apart from an empty list.
            cards = null;
        }
        return cards;
    }
}
