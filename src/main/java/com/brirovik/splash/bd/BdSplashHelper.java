package com.brirovik.splash.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;

public class BdSplashHelper
{
	/**
	 * Shows the splash only if adbean is a BaiduNativeInfo with a non-empty appId and posId and
	 * container is non-null. Otherwise nothing happens and no listener callback fires. Any
	 * Exception or Error is reported to the listener as a failure.
	 */
	public static void loadBaiduSplash(final Activity context,BaseBean adbean,final ViewGroup container,final SplashActionListener listener)
	{
		try
		{
			if(adbean!=null&&adbean instanceof BaiduNativeInfo)
			{
				final BaiduNativeInfo ad=(BaiduNativeInfo)adbean;
				if(ad!=null&&container!=null&&!TextUtils.isEmpty(ad.appId)&&!TextUtils.isEmpty(ad.posId))
				{
					new SplashAd(context,container, new SplashAdListener() 
					{
						
						@Override
						public void onAdPresent() 
						{
							if(listener!=null)
							{
								listener.onPresented(ad, 0, 0);
							}
							
						}
						
						@Override
						public void onAdFailed(String arg0) 
						{
							if(listener!=null)
							{
								listener.onFailed(ad);
							}
							
						}
						
						@Override
						public void onAdDismissed() 
						{
							if(listener!=null)
							{
								listener.onDismiss();
							}
							
						}
						
						@Override
						public void onAdClick() 
						{
							if(listener!=null)
							{
								listener.onClicked(ad);
							}
							
						}
					}, ad.posId,true);
				}
			}
		}catch(Exception|Error e)
		{
			if(listener!=null)
			{
				listener.onFailed(adbean);
			}
		}
	}
}
