/*
 * Converts Chinese text into pinyin strings using a table that maps each character's uppercase hex
 * code point to its comma-separated readings. The table is loaded once, when getInstance first
 * builds the single instance. The public conversion methods reset the shared buffer and result
 * list, then recurse through the string one char at a time. Each alternate reading of a character
 * with several readings starts its own branch, so every combination reaches the end of the string.
 * Results live in instance fields, so a returned list is the same object that the next call clears
 * and refills.
 */
package com.jalmelio.adplugin.widget.gbaidusb.helper;

import android.content.Context;

import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * <p>
 * 类描述：获取汉语拼音工具类
 */
public class G_HanyuPinyinHelper {
    /**
     * Pinyin built so far along the current recursion path; each branch truncates it back to its
     * saved length before trying the next reading.
     */
    private StringBuffer buffer=new StringBuffer();
    /**
     * Set only by convertInitial and returned by hanyuPinYinConvertInitial; it is not cleared
     * between calls.
     */
    private String initial;
    /**
     * Distinct combinations collected by convert; callers get this same list back, not a copy.
     */
    private List<String> list=new ArrayList<>();
    /**
     * Keys are uppercase hex code points such as "4E00", values are readings separated by commas.
     */
    private Properties properties =new Properties();
    private static G_HanyuPinyinHelper hanyuPinyinHelper=null;
    //是否转换成声母拼音
    private boolean isSimple=false;

    private G_HanyuPinyinHelper(Context context){ init(context);}

    /**
     * The context is used only on the first call; later calls return the existing instance without
     * loading again.
     */
    public static G_HanyuPinyinHelper getInstance(Context context){
        if(hanyuPinyinHelper==null){
            synchronized(G_HanyuPinyinHelper.class){
                if(hanyuPinyinHelper==null){
                    hanyuPinyinHelper=new G_HanyuPinyinHelper(context);
                }
            }
        }
        return hanyuPinyinHelper;
    }

    /**
     * Unpacks hanyu_pinyin.zip from the assets into <SD path>/jalmelio/assets/ only when
     * hanyu_pinyin.txt is not already there, then loads it as a properties table. If loading fails
     * the table may stay empty, and characters without an entry are copied through unchanged.
     */
    public void init(Context context ){
        try{
            File fileDir =new File(SaveUtils.getSDPath(context)+ "/jalmelio/assets/");
            if(fileDir != null && !fileDir.exists()){
                fileDir.mkdirs();
            }
            File file =new File(fileDir+"/hanyu_pinyin.txt");
            if(file == null || !file.exists()){
                SaveUtils.unZipByInputStream(context,context.getAssets().open("hanyu_pinyin.zip"),fileDir);
            }
            FileInputStream fi = new FileInputStream(file);
            try {
                properties.load(new BufferedInputStream(fi));
            } finally {
                fi.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        }catch (NullPointerException | IllegalArgumentException e){}
    }
    /**
     * 根据字符查询拼音
     * @param ch
     * @return 拼音表
     */
    public String [] getHanyuPinyins(char ch){
        int codepoint = ch;
        // toHexString gives lowercase digits, e.g. 0x4E00 becomes "4e00", which toUpperCase turns
        // into the key "4E00".
        String codepointHexStr = Integer.toHexString(codepoint).toUpperCase();
        //查找拼音的时候必须使用大写的16进制unicode
        String pinyins = (String) properties.get(codepointHexStr);
        // Null means the character has no entry; an entry "a,b" yields two readings.
        return (pinyins != null) ? pinyins.split(",") : null;
    }

    /**
     * 返回该文字的所有拼音组合
     *
     * @param isSimple :是否只取拼音首字母
     * @param str      :需要转拼音的文字
     * @return 拼音组合列表
     */
    public List<String>  hanyuPinYinConvert(String str,boolean isSimple) {
        if (null == str || "".equals(str)) {
            return null;
        }
        // Stored in the field so that convert, which takes no mode parameter, reads it; it stays
        // set after the call.
        this.isSimple=isSimple;
        list.clear();
        buffer.delete(0, buffer.length());
        //开始递归拼音
        convert(0, str);
        return list;
    }

    /**
     * 输入中文字符串返回改字符串中文所有拼音组合
     * @param str
     * @return
     */
    public  List<String> hanyuPinYinConvert(String str){
        if (null == str || "".equals(str)) {
            return null;
        }
        list.clear();
        buffer.delete(0, buffer.length());
        // Two passes fill the same list without clearing it in between: first the initials, then
        // the full readings. A character with one reading R yields [first char of R, R], and
        // convert drops any repeat.
        isSimple=true;
        convert(0, str);

        buffer.delete(0, buffer.length());
        isSimple=false;
        convert(0, str);

        return list;
    }


        /**
         * Base case runs once per leaf of the recursion, so the number of results is the product
         * of the reading counts, e.g. two characters with two readings each give four.
         */
        private void convert(int index,String str){
        if(null==str ||index==str.length()){
            String temp=buffer.toString();
            //去重
            if (!list.contains(temp)) {
                list.add(buffer.toString());
            }
            return;
        }
        char ch=str.charAt(index);
        // Only 〇 and U+4E00 to U+9FA5 are looked up; every other char is copied through as is.
        if('\u3007'==ch||('\u4E00'<=ch&&ch<='\u9FA5')){
            String [] arrayStrings =getHanyuPinyins(ch);
            if(null==arrayStrings){//不是汉字
                buffer.append(ch);
                convert(index+1, str);
            }else if(arrayStrings.length==0){//非汉字
                buffer.append(ch);
                convert(index+1, str);
            }else if(arrayStrings.length==1){//只有一个读音
                if(isSimple){
                    // An empty reading adds nothing in initials mode, so that character simply
                    // vanishes from the result.
                    if (!"".equals(arrayStrings[0])) {
                        buffer.append(arrayStrings[0].charAt(0));
                    }
                }else{
                    buffer.append(arrayStrings[0]);
                }

                convert(index+1, str);
            }else{//一对多
                // Saving len before appending and deleting back to it afterwards restores the
                // buffer for the next reading.
                for(int i = 0;i < arrayStrings.length;i++){
                    int len=buffer.length();
                    if(isSimple){//只要首字母
                        if(!"".equals(arrayStrings[i])){
                            buffer.append(arrayStrings[i].charAt(0));
                        }
                    }else{//直接取字符串
                        buffer.append(arrayStrings[i]);
                    }
                    convert(index+1, str);
                    buffer.delete(len,buffer.length());
                }
            }
        }else {
            buffer.append(ch);
            convert(index+1, str);
        }
    }
        /**
         * 输入汉字计算出首字母
         * @param str:需要转拼音的文字
         * @return 首个字符的拼音首字母
         */
        public String hanyuPinYinConvertInitial(String str) {
            if (null == str || "".equals(str)) {
                return null;
            }

            // Only the buffer is reset here; the previous initial stays in the field until a leaf
            // replaces it.
            buffer.delete(0, buffer.length());
            convertInitial(0, str);

            return initial;
        }

        /**
         * Only the first non-whitespace character is converted, so a string of only whitespace
         * converts none. A non-Chinese first character is returned as is, e.g. "abc" gives "a".
         */
        private void convertInitial(int index, String str) {
           // Recursive calls pass str_find back in, and stripping and cutting it again leaves it
           // unchanged.
           String str_find = str.replaceAll("\\s*", "");
           str_find = str_find.substring(0, Math.min(1, str_find.length()));

           if (index == str_find.length()) {
                String temp = buffer.toString();
                //去重
                if (initial == null || !initial.contains(temp)) {
                    initial = buffer.toString();
                }
                return;
            }
            char ch = str_find.charAt(index);
            if ('\u3007' == ch || ('\u4E00' <= ch && ch <= '\u9FA5')) {
                String[] arrayStrings = getHanyuPinyins(ch);
                if (null == arrayStrings) {//不是汉字
                    buffer.append(ch);
                    convertInitial(index + 1, str_find);
                } else if (arrayStrings.length == 0) {//非汉字
                    buffer.append(ch);
                    convertInitial(index + 1, str_find);
                } else if (arrayStrings.length == 1) {//只有一个读音
                    if (!"".equals(arrayStrings[0])) {
                        buffer.append(arrayStrings[0].charAt(0));
                    }
                    convertInitial(index + 1, str_find);
                } else {//一对多
                    for (int i = 0; i < arrayStrings.length; i++) {
                        int len = buffer.length();
                        if (!"".equals(arrayStrings[i])) {
                            buffer.append(arrayStrings[i].charAt(0));
                        }
                        convertInitial(index + 1, str_find);
                        buffer.delete(len, buffer.length());
                    }
                }
            } else {
                buffer.append(ch);
                convertInitial(index + 1, str_find);
            }

        }
}
