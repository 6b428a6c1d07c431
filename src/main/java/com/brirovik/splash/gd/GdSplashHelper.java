/*
 * Shows a splash ad through the SDK's SplashAD in a container and forwards its present, no-ad,
 * dismiss, click and tick events to a SplashActionListener. The overload without a skip view
 * passes null for it. If the service is not yet initialized, the listener is told of failure and
 * initialization is started for later calls. If the container, appId or posId is missing, nothing
 * happens and no callback fires.
 */
package com.brirovik.splash.gd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.gdlibrary.GdHelper;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdSplashHelper 
{
	public static void loadGdtSplash(final Activity context,BaseBean ad,final ViewGroup container,final SplashActionListener listener)
	{
		loadGdtSplash(context, ad, container, null, listener);
	}
	
	/**
	 * Acts only on a GdtNativeInfo. Exceptions and Errors are caught and reported to the
	 * listener as a failure.
	 */
	public static void loadGdtSplash(final Activity context,BaseBean adbean,final ViewGroup container,View skiper,final SplashActionListener listener)
	{
		try
		{
			if(adbean!=null&&adbean instanceof GdtNativeInfo)
			{
				final GdtNativeInfo ad=(GdtNativeInfo)adbean;
				// Failure is reported before initialization starts, so a call made while the
				// service is not ready never shows an ad.
				if(!GdHelper.getGdtInit(context))
				{
					if(listener!=null)
					{
						listener.onFailed(ad);
					}
					GdHelper.initGdtService(context);
				}
				else
				{
					if(ad!=null&&container!=null&&!TextUtils.isEmpty(ad.appId)&&!TextUtils.isEmpty(ad.posId))
					{
						new SplashAD(context, container, skiper, ad.appId, ad.posId, new SplashADListener() 
						{
							
							@Override
							public void onADPresent() 
							{
								if(listener!=null)
								{
									listener.onPresented(ad, 0, 0);
								}
								
							}
							
							@Override
							public void onNoAD(AdError arg0) 
							{
								if(listener!=null)
								{
									listener.onFailed(ad);
								}
								
							}
							
							@Override
							public void onADDismissed() 
							{
								if(listener!=null)
								{
									listener.onDismiss();
								}
								
							}
							
							@Override
							public void onADClicked() 
							{
								if(listener!=null)
								{
									listener.onClicked(ad);
								}
								
							}

							@Override
							public void onADTick(long arg0)
							{
								if(listener!=null)
								{
									// Forwards the SDK's tick value unchanged; the Baidu helper
									// has no matching callback.
									listener.onTick(arg0);
								}
							}
						},0);
					}
				}
			}
		}catch(Exception|Error e)
		{
			// Reports adbean rather than the cast ad, so the failure carries the bean wherever in
			// the try the throw happened.
			if(listener!=null)
			{
				listener.onFailed(adbean);
			}
		}
	}
	
}
