package com.jalmelio.adplugin.widget.gbaidusb;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.jalmelio.adplugin.widget.gbaidusb.bean.G_Contacts;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.helper.G_HanyuPinyinHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 搜索联想用到的查询：本机应用、联系人，以及联想列表中按类型维护的条目
 */
public class G_Tools {

	/**
	 * 名称或其拼音（全拼、首字母）包含输入内容的应用，不区分大小写，保持 apps 中的顺序
	 */
	public static ArrayList<G_bd_ApplicationInfo> getLocalApp(Context context, ArrayList<G_bd_ApplicationInfo> apps, String input) {
		ArrayList<G_bd_ApplicationInfo> localApp = new ArrayList<G_bd_ApplicationInfo>();
		if (apps == null || input == null) {
			return localApp;
		}
		G_HanyuPinyinHelper pinyinHelper = G_HanyuPinyinHelper.getInstance(context);
		String lowerInput = input.trim().toLowerCase();
		for (G_bd_ApplicationInfo app : apps) {
			String title = app.getTitle();
			if (TextUtils.isEmpty(title)) {
				continue;
			}
			List<String> names = new ArrayList<String>(pinyinHelper.hanyuPinYinConvert(title));
			names.add(title);
			for (String name : names) {
				if (name.toLowerCase().contains(lowerInput)) {
					localApp.add(app);
					break;
				}
			}
		}
		return localApp;
	}

	/**
	 * 姓名或号码包含关键字的联系人，每人一条，带上其全部号码；没有通讯录权限时为空
	 */
	public static ArrayList<G_Contacts> getContactsByKey(Context context, String key) {
		ArrayList<G_Contacts> contacts = new ArrayList<G_Contacts>();
		Cursor c = null;
		try {
			String like = "%" + key + "%";
			c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
							ContactsContract.CommonDataKinds.Phone.NUMBER },
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
							+ ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
					new String[] { like, like }, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			while (c != null && c.moveToNext()) {
				long id = c.getLong(0);
				G_Contacts contact = null;
				for (G_Contacts con : contacts) {
					if (con._id == id) {
						contact = con;
					}
				}
				if (contact == null) {
					contact = new G_Contacts(id, c.getString(1), new ArrayList<String>(), null);
					contacts.add(contact);
				}
				contact.number.add(c.getString(2));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return contacts;
	}

	/**
	 * 删除列表中所有该类型的条目
	 */
	public static void deleteItemByTag(ArrayList<InfosBeans> datas, String type) {
		Iterator<InfosBeans> it = datas.iterator();
		while (it.hasNext()) {
			if (type.equals(it.next().type)) {
				it.remove();
			}
		}
	}

	/**
	 * 已有该类型的条目时替换它，否则加到列表末尾
	 */
	public static void updateListData(ArrayList<InfosBeans> datas, InfosBeans info, String type) {
		for (int i = 0; i < datas.size(); i++) {
			if (type.equals(datas.get(i).type)) {
				datas.set(i, info);
				return;
			}
		}
		datas.add(info);
	}
}
