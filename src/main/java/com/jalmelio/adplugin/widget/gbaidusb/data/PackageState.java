package com.jalmelio.adplugin.widget.gbaidusb.data;

/**下载状态**/
public enum PackageState {
	 /**
	  * Default for a new G_ItemData before any download state is set.
	  */
	 UNKNOW,       //未知状态
	 HOPE_INSTALL, //希望安装
	 HOPE_UPDATE,  //希望更新
	 WAIT_INSTALL, //等待安装
	 WAIT_UPDATE,  //等待更新
     INSTALLED ,    //已安装   
	 DOWNLOAD_PAUSE,    //下载暂停
	 DOWNLOAD_PENDING,  //等待下载
	 DOWNLOAD_CANCEL,   //取消下载
	 DOWNLOADING,   //下载中
}
