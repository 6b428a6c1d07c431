/*
 * Builds a contacts section: initView inflates the layout and keeps its container, and refreshView
 * adds a row for each of the first three contacts. When more contacts exist, it also adds a "more"
 * entry that calls back into this holder. Clicking that entry runs lookMore, which removes the
 * entry and appends rows for the rest. The contacts list and its size are kept in fields between
 * the two calls so lookMore can continue from index 3.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.G_Contacts;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.interfaces.ILookMore;
import com.jalmelio.adplugin.widget.gbaidusb.view.ContactsItem;
import com.jalmelio.adplugin.widget.gbaidusb.view.ContactsMore;

import java.util.ArrayList;

/**
 * 联系人
 */
public class ContactsHolder extends BaseHolder<InfosBeans> implements ILookMore{

	/**
	 * Set in initView, so refreshView and lookMore only work after the view has been created.
	 */
	private LinearLayout rootView;

	/**
	 * Saved by refreshView so that lookMore can read the contacts that were not shown.
	 */
	private ArrayList<G_Contacts> contacts;
	private int size;
	/**
	 * Only created when there are more than three contacts, and removed again by lookMore.
	 */
	private ContactsMore more;

	/**
	 * Scratch fields reused for each row that refreshView or lookMore builds.
	 */
	private ContactsItem item = null;
	private G_Contacts con = null;


	public ContactsHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity,mAdapter);
		
	}

	@Override
	protected View initView() {
		View view = View.inflate(mActivity, R.layout.mx_holder_contacts_layout, null);
		rootView = (LinearLayout) view.findViewById(R.id.p_holder_contacts_container);
		return view;
	}

	@Override
	protected void refreshView(InfosBeans t) {
		contacts = t.contacts;
		size = contacts.size();
		
		/** 如果元素大于3,则只执行3次,其余的在点击查看更多后添加 **/
		int temp = size > 3 ? 3 : size;
		for (int i = 0; i < temp; i++) {
			/** 为每一个条目初始化一个视图 **/
			item = new ContactsItem(mActivity);
			/** 每个联系人对象**/
			con = contacts.get(i);
			
			/** 设置对象 **/
			item.setContactsTag(con);
			/** 设置头像 **/
			item.setContactsPhoto(con.photo);
			/** 设置名字 **/
			item.setContactsName(con.name);
			
			/** 加入到布局容器 **/
			rootView.addView(item);
		}
		
		
		// Example: with 5 contacts, rows 0 to 2 are shown here plus the "more" entry, and lookMore
		// later adds rows 3 and 4.
		if(size > 3){
			/** 创建'查看更多'视图 **/
			more = new ContactsMore(mActivity);
			/** 设置'查看更多'的点击事件,点击后回调本页面的lookMore方法 **/
			more.setILookMore(this);
			/** 放入布局容器中 **/
			rootView.addView(more);
		}
	}

	/**
	 * Removes the entry before appending, so the new rows take its place at the end of the
	 * container.
	 */
	@Override
	public void lookMore(View view){
		/** 通过父容器将"更多"项移除 **/
		rootView.removeView(more);
		/** 把剩下的条目对象添加到界面 **/
		
		for (int i = 3; i < size; i++) {
			// Builds the same row as refreshView, using the contacts and size saved there.
			item = new ContactsItem(mActivity);
			con = contacts.get(i);
			item.setContactsTag(con);
			item.setContactsPhoto(con.photo);
			item.setContactsName(con.name);
			rootView.addView(item);
		}
		
		
	}

	
}
