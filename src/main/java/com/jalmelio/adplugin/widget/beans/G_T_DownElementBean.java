/*
 * Holds the least state a download needs: bytes completed, total file size and a state code. All
 * three are zero until set, and the class implements G_T_BeanInterface so it can be collected in a
 * G_T_Group.
 */
package com.jalmelio.adplugin.widget.beans;

import com.jalmelio.adplugin.widget.classInterface.G_T_BeanInterface;

/**
 * 一个下载元素所需的最小信息类
 */
public class G_T_DownElementBean implements G_T_BeanInterface {
	public G_T_DownElementBean(){}
	private long compelete_size = 0;
	private long filesize = 0;
	private int downState; 

	public long getCompelete_size() {
		return compelete_size;
	}
	public void setCompelete_size(long compelete_size) {
		this.compelete_size = compelete_size;
	}
	public long getFilesize() {
		return filesize;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	public int getDownState() {
		return downState;
	}
	public void setDownState(int downState) {
		this.downState = downState;
	} 
}
