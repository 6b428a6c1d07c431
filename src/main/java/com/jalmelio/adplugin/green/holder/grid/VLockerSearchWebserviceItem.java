/*
 * Renders one web-service search shortcut. initView inflates a plugin layout, applies a selector
 * background, and caches the icon and title views. setData loads the bean's image from the network
 * with rounded display, sets the title, wires a click that passes the bean's posTag, and reports
 * exposure. initView must precede setData, which otherwise returns early.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.qihoo360.replugin.RePlugin;

public class VLockerSearchWebserviceItem implements GridItem {
	
	private View mRoot;
	private RecyclingImageView mIcon;
	private Context mContext;
	private TextView mTitle;
	
	
	public VLockerSearchWebserviceItem(Context context){
		mContext = context;
	}
	
	@Override
	public View initView() {
		mRoot = RePlugin.fetchViewByLayoutName("mxplugin", "x_vlocker_search_webservice_item",null);
		// The background is set in code, overriding any background the inflated layout declares.
		mRoot.setBackgroundResource(R.drawable.p_weather_webservice_selector);
		mIcon = (RecyclingImageView)mRoot.findViewById(R.id.search_webservice_icon);
		mTitle = (TextView)mRoot.findViewById(R.id.search_webservice_text);
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean bean, Params param) {
		// mRoot is null until initView runs, and so are mIcon and mTitle.
		if(bean == null || mContext == null || mRoot == null){
			return;
		}
		// NET loads the image over the network, and ROUND shows it rounded rather than in its
		// normal shape.
		mIcon.setImageUrl(bean.getImgUrl(),CacheConfig.LoadType.NET,CacheConfig.ShowType.ROUND);
		mTitle.setText(bean.getTitle());
		
		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != bean) {
			    {
			    	// The click is reported against mRoot rather than the clicked view, and it
			    	// carries the bean's posTag instead of an empty string.
			    	Utils.clickAd(mContext, bean, mRoot, bean.posTag);
			     }
			  }
			}
		  });
		 bean.onExposured(mRoot);
		
	}

}
