/*
 * An ArrayList of G_T_BeanInterface items forming one download task's entries; the second
 * constructor copies an existing collection.
 */
package com.jalmelio.adplugin.widget.beans;

import com.jalmelio.adplugin.widget.classInterface.G_T_BeanInterface;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 开启一个下载任务 所需的 信息列表
 */
public class G_T_Group<T extends G_T_BeanInterface> extends ArrayList<T>{
	public G_T_Group(){super();}
	public G_T_Group(Collection<T> collection){
		super(collection);
	}
}
