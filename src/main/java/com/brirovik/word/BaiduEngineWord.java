package com.brirovik.word;

import com.brirovik.label.LabelFunction;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.jalmelio.golden.frame.BaseBean;

/**
 * @desc：头关键字
 */
public class BaiduEngineWord extends BaseBean{
    /**
     * Fields initialised at declaration run before this body, so these values are kept.
     */
    public BaiduEngineWord(){
        //rc头搜作为广告的形式
        type = "dianou";
        subtype = "rc";
    }

    public BaiduEngineWord(String word,LabelFunction function){
        //rc头搜作为广告的形式
        type = "dianou";
        subtype = "rc";
        desc = word;
        // The word is URL encoded as UTF-8 and appended; e.g. an engine URL ending in "word="
        // plus "abc" gives "...word=abc".
        try {
            url = function.getEngine_url()+URLEncoder.encode(word, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = function.getEngine_url()+word;
        }
        dataSource = function.getEngine_source();
    }

    public String desc = "";
    public String url = "";

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getTargetUrl() {
        return url;
    }

    @Override
    public String getJumpType() {
        return "nothing";
    }
}
