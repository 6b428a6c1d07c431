package com.jalmelio.adplugin.module.searchbar.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按关键词查通讯录：姓名或号码包含关键词的联系人，同一联系人的多个号码并在一条 ContactsData 里。
 * 没有读通讯录权限或查询出错时返回空列表。
 */
public class ContactsHelper {

    public static List<BaseBean> getContactsByKey(Context context, String key) {
        List<BaseBean> result = new ArrayList<BaseBean>();
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        Map<Long, ContactsData> contacts = new LinkedHashMap<Long, ContactsData>();
        Cursor cursor = null;
        try {
            String like = "%" + key + "%";
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ? OR "
                            + ContactsContract.CommonDataKinds.Phone.NUMBER + " LIKE ?",
                    new String[]{like, like},
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                ContactsData data = contacts.get(id);
                if (data == null) {
                    data = new ContactsData();
                    data.contact_id = id;
                    data.name = cursor.getString(1);
                    contacts.put(id, data);
                }
                String number = cursor.getString(2);
                if (!TextUtils.isEmpty(number) && !data.number.contains(number)) {
                    data.number.add(number);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        result.addAll(contacts.values());
        return result;
    }
}
