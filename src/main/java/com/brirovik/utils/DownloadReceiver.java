/*
 * Tracks one download for a single BaseBean by listening for download broadcasts and writing
 * status and progress back onto that bean. Broadcasts are matched on package name, and the integer
 * type extra selects the update. The terminal events, logged as cancel, finish and fail,
 * unregister the receiver from the Context given to onReceive. GUtils.getDownloadReceiver creates
 * and registers it.
 */
package com.brirovik.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.mx.jalvovia.download.BaseFileEntity;

public class DownloadReceiver extends BroadcastReceiver
{
	BaseBean mBean;
	
	public DownloadReceiver(BaseBean bean)
	{
		mBean=bean;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			if(intent!=null&&"com.jalmelio.http.action.promotion.filedownload.downloading".equals(intent.getAction()))
			{
				// A missing extra gives null and is skipped; an extra of another type fails the
				// cast and is swallowed by the catch below.
				BaseFileEntity item=(BaseFileEntity)intent.getSerializableExtra("itemdata");
				if(mBean!=null&&item!=null)
				{
					if(mBean.getPackageName()!=null&&mBean.getPackageName().equals(item.getPackageName()))
					{
						int type = intent.getIntExtra("type", -1);
						switch (type)
						{
							case 9001:
								mBean.status=16;
								AdsUtils.eLog("download353", "cancel", context);
								// Unregistering a receiver that is not registered on this context
								// throws, and the catch below absorbs that.
								context.unregisterReceiver(this);
								break;
							case 9002:
								mBean.status=8;
								AdsUtils.eLog("download353", "finish", context);
								context.unregisterReceiver(this);
								break;
							case 9003:
								mBean.status=3;
								AdsUtils.eLog("download353", "pause", context);
								break;
							case 9004:
								mBean.status=16;
								AdsUtils.eLog("download353", "fail", context);
								context.unregisterReceiver(this);
								break;
							case 9005:
								mBean.progress=0;
								AdsUtils.eLog("download353", "start", context);
								Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
								break;
							case 9006:
								// The entity's progress value is cast to int before it is stored.
								mBean.progress=(int)item.getDownloadProgress();
								mBean.status=4;
								break;
							case 9007:
								AdsUtils.eLog("download353", "9007", context);
								break;
							default:
								break;
						}
					}
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

}
