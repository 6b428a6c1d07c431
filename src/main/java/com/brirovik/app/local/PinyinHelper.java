/*
 * Converts Chinese text to pinyin strings. It uses a table that maps code points to readings,
 * which the singleton's constructor loads once into a Properties map. Recursive conversion walks
 * the text one character at a time, branches on each reading of a character that has several, and
 * collects every distinct spelling. The output list and work buffer are instance fields, so each
 * public call resets them and the returned list is overwritten by the next call.
 */
package com.brirovik.app.local;

import android.content.Context;

import com.jalmelio.golden.util.AdsUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PinyinHelper {

	private static PinyinHelper hanyuPinyinHelper = null;
	
	private StringBuffer buffer = new StringBuffer();
	private List<String> list = new ArrayList<String>();
	private Properties properties = new Properties();
	/**
	 * Selects initials mode: true appends only the first letter of each reading, and false appends
	 * the whole reading.
	 */
	private boolean isSimple = false;
	private String initial;
	
	private PinyinHelper(Context context){
		init(context);
	}

	public static PinyinHelper getInstance(Context context){
		if(hanyuPinyinHelper == null){
			synchronized (PinyinHelper.class) {
				if(hanyuPinyinHelper == null){
					hanyuPinyinHelper = new PinyinHelper(context);
				}
			}
		}

		return hanyuPinyinHelper;
	}

	public void init(Context context){
		try {
			File fileDir = new File(AdsUtils.getSDPath(context)+"/jalmelio/assets/");
			if(fileDir!=null && !fileDir.exists()){
				fileDir.mkdirs();
			}
			// On first use the table is extracted from the bundled zip into this directory, and
			// later runs read the extracted file.
			File file = new File(fileDir+"/hanyu_pinyin.txt");
			if(file == null || !file.exists()){
				AdsUtils.unZipByInputStream(context.getAssets().open("hanyu_pinyin.zip"), fileDir);
			}
			FileInputStream fi = new FileInputStream(file);
			try {
				properties.load(new BufferedInputStream(fi));
			} finally {
				fi.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch( NullPointerException e){
		} catch( IllegalArgumentException e){
		}
	}

	public String[] getHanyuPinyins(final char chs){
		int codepoint = (int) chs;
		// Keys are uppercase hex code points, so U+4E2D looks up 4E2D; values hold readings
		// separated by commas.
		String codepointHexStr = Integer.toHexString(codepoint).toUpperCase();
		String strOfPinyins = (String) properties.get(codepointHexStr);
		return strOfPinyins==null?null:strOfPinyins.split(",");
	}

	public List<String> hanyuPinYinConvert(String hanyu,boolean isSimp){
		if(hanyu == null || hanyu.equals("")){
			return null;
		}
		this.isSimple = isSimp;
		this.list.clear();
		this.buffer.delete(0, this.buffer.length());
		convert(0, hanyu);
		return this.list;
	}

	public List<String> hanyuPinYinConvert(String hanyu){
		if(hanyu == null || hanyu.equals("")){
			return null;
		}

		this.list.clear();
		this.buffer.delete(0, this.buffer.length());
		// The initials pass runs first and the full-spelling pass second. Both add to the same
		// list, so initials combinations come before full ones.
		isSimple = true;
		convert(0, hanyu);

		this.buffer.delete(0, this.buffer.length());
		isSimple = false;
		convert(0, hanyu);
		return this.list;
	}

	private void convert(int index, String hanyu){
		// At the base case the buffer holds one complete spelling. Duplicates are dropped, which
		// matters when different readings share an initial.
		if(hanyu == null || index == hanyu.length()){
			String temp = this.buffer.toString();
			if(!this.list.contains(temp)){
				this.list.add(this.buffer.toString());
			}

			return;
		}

		char chs = hanyu.charAt(index);
		// Only U+3007 and U+4E00 to U+9FA5 are looked up; every other character is copied as it
		// is.
		if(('\u3007' == chs) || ('\u4E00' <= chs && chs <= '\u9FA5')){
			String[] arrayStrings = getHanyuPinyins(chs);
			if(arrayStrings == null){
				this.buffer.append(chs);
				convert(index + 1, hanyu);
			}else {
				int len = arrayStrings.length;
				if(len == 0){
					this.buffer.append(chs);

					convert(index + 1, hanyu);
				}else if(len == 1){
					if(this.isSimple){
						if(!"".equals(arrayStrings[0])){
							this.buffer.append(arrayStrings[0].charAt(0));
						}
					}else{
						this.buffer.append(arrayStrings[0]);
					}

					convert(index + 1, hanyu);

				}else {
					for (int i = 0; i < len; i++) {
						// Saves the buffer length so each reading's branch can be undone after
						// recursing. For example, two characters with two readings each give four
						// spellings.
						int length = this.buffer.length();
						if(isSimple){
							if(!"".equals(arrayStrings[i])){
								this.buffer.append(arrayStrings[i].charAt(0));
							}
						}else{
							this.buffer.append(arrayStrings[i]);
						}

						convert(index + 1, hanyu);
						this.buffer.delete(length, this.buffer.length());
					}
				}
			}
		}else {
			this.buffer.append(chs);
			convert(index + 1, hanyu);
		}
	}

	public String hanyuPinYinConvertInitial(String hanyu){
		if(hanyu == null || hanyu.equals("")){
			return null;
		}

		this.buffer.delete(0, this.buffer.length());
		this.initial = "";
		convertInitial(0, hanyu);
		return this.initial;
	}
	private void convertInitial(int index, String hanyu) {
		// Whitespace is removed and only the first remaining character is kept, so the index is 0
		// or 1 and the result is at most one character.
		String temp = hanyu.replaceAll("\\s*", "");
		temp = temp.substring(0, Math.min(1, temp.length()));
		if(index == temp.length()){
			String temps = this.buffer.toString();
			// With several readings, each initial not already held replaces the stored one. For
			// example, readings starting with c and then z leave z.
			if(!this.initial.contains(temps)){
				this.initial = this.buffer.toString();
			}

			return;
		}

		char chs = temp.charAt(index);
		if(('\u3007' == chs) || ('\u4E00' <= chs && chs <= '\u9FA5')){
			String[] arrayStrings = getHanyuPinyins(chs);
			if(arrayStrings == null){
				this.buffer.append(chs);
				convertInitial(index + 1, temp);
			}else {
				int len = arrayStrings.length;
				if(len == 0){
					this.buffer.append(chs);

					convertInitial(index + 1, temp);
				}else if(len == 1){				
					if(!"".equals(arrayStrings[0])){
						this.buffer.append(arrayStrings[0].charAt(0));
					}

					convertInitial(index + 1, temp);

				}else {
					for (int i = 0; i < len; i++) {
						int length = this.buffer.length();
						if(!"".equals(arrayStrings[i])){
							this.buffer.append(arrayStrings[i].charAt(0));
						}
						convertInitial(index + 1, temp);
						this.buffer.delete(length, this.buffer.length());
					}
				}
			}
		}else {
			this.buffer.append(chs);
			convertInitial(index + 1, temp);
		}
	}
}
