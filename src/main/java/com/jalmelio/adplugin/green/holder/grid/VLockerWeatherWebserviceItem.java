/*
 * Renders one weather web-service tile. initView inflates the layout, applies the selector
 * background, and caches the image, name and divider views. setData binds the bean's image and
 * title, shows the right divider by position parity, shrinks the text on narrow screens, sets the
 * click handler and reports exposure. setData has no null guard, so it needs initView to have run
 * and a non-null bean.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.qihoo360.replugin.RePlugin;

public class VLockerWeatherWebserviceItem implements GridItem {
    
    private View mRoot;
    private RecyclingImageView image;
    private TextView name;
    private View rightDivider;
    
    private Context mContext;
    
    public VLockerWeatherWebserviceItem(Context context){
        mContext = context;
    }

    @Override
    public View initView() {
        mRoot = RePlugin.fetchViewByLayoutName("mxplugin", "x_vlocker_weather_webservice_layout",null);
        mRoot.setBackgroundResource(R.drawable.p_weather_webservice_selector);
        image = (RecyclingImageView)mRoot.findViewById(R.id.weather_webservice_img);
        name = (TextView)mRoot.findViewById(R.id.weather_webservice_name);
        rightDivider = mRoot.findViewById(R.id.weather_webservice_right_divider);
        return mRoot;
    }

    @Override
    public void setData(int position, final BaseBean bean, Params param) throws Exception {
        image.setImageUrl(bean.getImgUrl(),CacheConfig.LoadType.NET,CacheConfig.ShowType.NORMAL);
        // Even positions show the divider and odd ones hide it: positions 0 and 2 get a visible
        // divider, while 1 and 3 do not. INVISIBLE still keeps the divider's space in layout.
        if(position %2 == 0){
            rightDivider.setVisibility(View.VISIBLE);
        }else{
            rightDivider.setVisibility(View.INVISIBLE);
        }
        name.setText(bean.getTitle());
        // Width is measured in physical pixels from the system display metrics. A 540-pixel-wide
        // screen gets 12sp text (unit 2 is TypedValue.COMPLEX_UNIT_SP), while a 720-pixel screen
        // keeps the layout's size.
        if(Resources.getSystem().getDisplayMetrics().widthPixels <= 540){
            name.setTextSize(2,12);
        }
        mRoot.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(null != bean) {
                    
                    Utils.clickAd(mContext, bean, v, "");
			    }
            }


		  });
		    // Exposure is reported against the root view on each bind.
		    bean.onExposured(mRoot);

    }

}
