/*
 * Holds one contact's id, name, phone numbers and photo. The four-argument constructor stores the
 * passed list itself in place of the default empty one.
 */
package com.jalmelio.adplugin.widget.gbaidusb.bean;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class G_Contacts implements Serializable{
	private static final long serialVersionUID = 1L;
	public long _id;
	public String name;
	public ArrayList<String> number=new ArrayList<String>();
	public Bitmap photo;
	
	public G_Contacts(){}
	public G_Contacts(long ID,String Name,ArrayList number,Bitmap bmpPhoto){
		this._id=ID;
		this.name=Name;
		this.number=number;
		this.photo=bmpPhoto;
	}
	
}
