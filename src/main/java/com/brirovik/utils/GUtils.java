/*
 * Starts app downloads through MXHttpClient and tracks them with a DownloadReceiver.
 * getDownloadReceiver registers a receiver for the download broadcast action on the application
 * context and returns it to the caller. downloadApp builds a BaseFileEntity from the bean's ids,
 * tracking URLs and file details, then hands it to the client together with the bean's download
 * URL.
 */
package com.brirovik.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.brirovik.gold.mx.model.MxNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;
import com.mx.jalvovia.MXHttpClient;
import com.mx.jalvovia.download.BaseFileEntity;

public class GUtils
{
	public static DownloadReceiver getDownloadReceiver(Context context,BaseBean bean)
	{
		DownloadReceiver receiver=new DownloadReceiver(bean);
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction("com.jalmelio.http.action.promotion.filedownload.downloading");
		// Registering on the application context keeps the receiver independent of any single
		// Activity's lifecycle.
		context.getApplicationContext().registerReceiver(receiver,intentFilter);
		return receiver;
	}
	
	public static void downloadApp(final Context context,final BaseBean bean)
	{
		try
		{
			BaseFileEntity params = new BaseFileEntity();
			// If the package name, id or posTag is empty, the entity stays unfilled and no toast
			// is shown, yet the request below is still made.
			if(!TextUtils.isEmpty(bean.getPackageName())&&!TextUtils.isEmpty(bean.id)&&!TextUtils.isEmpty(bean.posTag))
			{
				params.setAdId(bean.id);
				params.setAdPlaceId(bean.posTag);
				params.setPackageName(bean.getPackageName());
				// Report type 2 gives the inner download tracking URL and type 3 the install one,
				// as the setters below show.
				String downTrackin = ReportUtils.getReportUrl(2, context, bean);
				params.setDownInnerTracking(downTrackin);
				String installTrackin = ReportUtils.getReportUrl(3, context, bean);
				params.setInstallInnerTracking(installTrackin);
				// Only an MxNativeInfo whose reportType is exactly "post" selects method 1; every
				// other bean gets 0.
				if(bean instanceof MxNativeInfo&&"post".equals(((MxNativeInfo) bean).reportType))
				{
					params.setOutterReportMethod(1);
				}
				else
				{
					params.setOutterReportMethod(0);
				}
				// Null or empty tracking lists leave the entity's outer tracking unset.
				if(bean.downTracking!=null&&bean.downTracking.size()>0)
				{
					params.setDownOutterTracking(bean.downTracking);
				}
				if(bean.installTracking!=null&&bean.installTracking.size()>0)
				{
					params.setInstallOutterTracking(bean.installTracking);
				}
				params.setIconUrl(bean.getIconUrl());
				params.setDownloadUrl(bean.getDownloadUrl());
				params.setFileSource(1);
				params.setFileTitle(bean.getTitle());
				params.setFileType(".apk");
				Toast.makeText(context, "正在下载"+bean.getTitle(), Toast.LENGTH_SHORT).show();
			}
			MXHttpClient client = MXHttpClient.getInstance(context);
			
			client.doFileRequest(bean.getDownloadUrl(), params);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
