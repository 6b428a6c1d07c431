/*
 * Supplies hot search keywords from two local sources. The first decodes a Base64 string kept in
 * shared preferences and deserializes it into a list of maps. The second parses a bundled JSON
 * asset into a group of news info items, each with a filtered title and a URL. Both methods
 * swallow every exception: the first then returns an empty list, the second returns null.
 */
package com.jalmelio.adplugin.widget.gbaidusb.helper;

import android.content.Context;
import android.util.Base64;

import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.beans.G_T_Group;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class G_MXConfigHelper {

    public static List<HashMap<String, String>> getBaiduSearchHotTagFirst(Context context) {
        List<HashMap<String, String>> hashSearchTags = new ArrayList<>();
        try {
            String baiduSearchHotTag = SharePreferenceUtils.getBaiduHotTag(context);
            //读取
            byte[] mobileBytes2 = Base64.decode(baiduSearchHotTag.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes2);
            ObjectInputStream ois = new ObjectInputStream(bais);
            hashSearchTags = (List<HashMap<String, String>>) ois.readObject();
        } catch (Exception e) {

        }
        return hashSearchTags;
    }
    public static G_T_Group<G_bd_BaiduNewsInfo> getSearchHotKeyNew(Context cxt) {
        InputStream is = null;
        G_bd_BaiduNewsInfo cateInfo;
        G_T_Group<G_bd_BaiduNewsInfo> all_keywords;
        JSONObject json_cate;
        JSONArray json_cateArray;
        try {
            is = cxt.getResources().getAssets().open("defaultkey.xml");
            if (is != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                int i = -1;
                // Copies byte by byte; toString below decodes with the platform default charset.
                while ((i = is.read()) != -1) {
                    outputStream.write(i);
                }
                String dataString = outputStream.toString();
                // Content of 10 chars or fewer counts as no data.
                if (dataString.length() <= 10)
                    return null;

                json_cate = new JSONObject(dataString);
                if (200 != json_cate.getInt("code"))
                    return null;

                all_keywords =new G_T_Group<G_bd_BaiduNewsInfo>();
                try {
                    json_cateArray = json_cate.getJSONObject("data").getJSONArray("list");
                    for (int i1 = 0; i1 < json_cateArray.length(); i1++) {// 分类循环
                        JSONObject obj_cate = json_cateArray.getJSONObject(i1);
                        cateInfo = new G_bd_BaiduNewsInfo();
                        cateInfo.setWord(MxPluginUtils.StringFilterByRegEx(obj_cate.getString("title")));
                        cateInfo.setTourl(obj_cate.getString("url"));
                        all_keywords.add(cateInfo);
                    }
                    // A failure partway through the list discards the partial group, and the
                    // method falls through to return null.
                    return all_keywords;
                } catch (Exception e){
                }
            }
        } catch (IOException e) {
        } catch (Exception e){
        } finally {
            // Runs on every path, including the early returns above.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
