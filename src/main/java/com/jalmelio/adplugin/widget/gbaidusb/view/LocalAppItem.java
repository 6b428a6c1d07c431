/*
 * Shows one installed app as an icon and a name, sized so that five fit across the screen. The
 * caller sets the icon by package name, the label, and a G_bd_ApplicationInfo tag on the
 * container. A click on the container reads that tag, launches the app if it is still installed
 * and has a launch intent, and then posts an "app_click" statistic through the hosting
 * GreenSearchActivity.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_ApplicationInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class LocalAppItem extends LinearLayout implements View.OnClickListener {
	private LinearLayout appConatiner;
	private RecyclingImageView appRecyImg;
	private TextView appNname;
	private PackageManager pm = null;
	private Context mContext;
	private GreenSearchActivity mActivity;

	public LocalAppItem(Context context) {
		this(context, null);
	}

	public LocalAppItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		// The context must be a GreenSearchActivity, because onClick posts statistics through its
		// poster.
		mActivity=(GreenSearchActivity) context;
		pm = context.getPackageManager();
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.mx_holder_local_app_item, this);
		appConatiner = (LinearLayout) findViewById(R.id.p_holder_local_app_item_container);
		// Each cell takes one fifth of the display width after 32 dp of margins, using integer
		// division; e.g. a 1080 px display with 32 dp = 96 px gives (1080 - 96) / 5 = 196 px.
		LayoutParams params = (LayoutParams) appConatiner.getLayoutParams();
		params.width = (MxPluginUtils.getDisplayWidth(context) - MxPluginUtils
				.dp2px(32,context)) / 5;
		appConatiner.setLayoutParams(params);
		appRecyImg = (RecyclingImageView) findViewById(R.id.p_holder_local_app_item_img);
		appNname = (TextView) findViewById(R.id.p_holder_local_app_item_name);
		appConatiner.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		PackageManager packageManager = mContext.getPackageManager();
		// The tag comes from setContainerTag; an untagged cell ignores clicks.
		G_bd_ApplicationInfo app = (G_bd_ApplicationInfo) v.getTag();
		if(app == null){
			return;
		}
		// Nothing happens for an app that is no longer installed or that has no launchable
		// activity, and no statistic is posted in those cases.
		boolean checkInstalled = AdsUtils.checkInstalled(mContext,app.getPackageName());
		if(checkInstalled){
			//不为空获取启动intent
			Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
			if (intent == null) {
				return;
			}
			mContext.startActivity(intent);
			//运行统计
			mActivity.poster.postClicked(mActivity, "app_click", "101040");
		}
	}

	public void setContainerTag(Object obj) {
		appConatiner.setTag(obj);
	}

	public void setRecyImg(String packName) {
		appRecyImg.setImageDrawable(getAppIcon(packName));
	}

	public void setAppName(String name) {
		appNname.setText(name);
	}

	/**
	 * Returns null when the package is not found, so setRecyImg then clears the image.
	 */
	private Drawable getAppIcon(String packname) {
		try {
			ApplicationInfo info = pm.getApplicationInfo(packname, 0);
			return info.loadIcon(pm);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
