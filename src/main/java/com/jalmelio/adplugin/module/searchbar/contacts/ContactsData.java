/*
 * Holds one contact's id, name and number strings, and reports the name as its title.
 */
package com.jalmelio.adplugin.module.searchbar.contacts;

import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ContactsData extends BaseBean {

	long contact_id;
	String name;
	/**
	 * Starts empty, so it is never null.
	 */
	List<String>number=new ArrayList<String>();

	
	@Override
	public String getTitle() {
		
		// Null until name is assigned.
		return name;


	}

}
