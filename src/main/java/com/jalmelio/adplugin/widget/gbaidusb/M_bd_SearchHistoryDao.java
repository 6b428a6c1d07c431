package com.jalmelio.adplugin.widget.gbaidusb;

import android.content.Context;

import com.brirovik.storage.GreenDAOHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的搜索历史，存放在 GreenDAOHelper 的 bd_searchhistory 表中（数据库 bd_searchhistory.db），
 * 最新的关键字排在最前面
 */
public class M_bd_SearchHistoryDao {

	private GreenDAOHelper helper;

	private M_bd_SearchHistoryDao(Context context) {
		helper = new GreenDAOHelper(context.getApplicationContext(), "bd_searchhistory");
	}

	/**
	 * 每次返回新的对象，数据库在读写时才打开，因此总是对应当前的 Context
	 */
	public static M_bd_SearchHistoryDao getInstance(Context context) {
		return new M_bd_SearchHistoryDao(context);
	}

	public List<G_bd_BaiduHintsInfo> getSearchHistory() {
		List<G_bd_BaiduHintsInfo> history = new ArrayList<G_bd_BaiduHintsInfo>();
		for (String word : helper.getSearchHistory()) {
			G_bd_BaiduHintsInfo info = new G_bd_BaiduHintsInfo();
			info.setWord(word);
			history.add(info);
		}
		return history;
	}

	public void delHistory(String word) {
		helper.delHistory(word);
	}

	public void saveSearchHistory(G_bd_BaiduHintsInfo info) {
		helper.saveSearchHistory(info.getWord());
	}

	public void deleteAllHistory() {
		helper.deleteAllHistory();
	}
}
