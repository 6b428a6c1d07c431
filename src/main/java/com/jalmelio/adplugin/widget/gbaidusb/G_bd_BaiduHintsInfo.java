package com.jalmelio.adplugin.widget.gbaidusb;

/**
 * 一条搜索历史关键字
 */
public class G_bd_BaiduHintsInfo {
	private String word;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
