/*
 * Builds one cell of a two-column weather grid, with an image, name, description, and right and
 * bottom dividers. It keeps the owning adapter so that setData can read the total item count when
 * deciding which dividers to hide. setData also shrinks the text on narrow screens before it wires
 * the click and reports exposure.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig.LoadType;
import com.jalmelio.sdk.imageloader.CacheConfig.ShowType;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class WeatherWebserviceItem implements GridItem {
	Context mContext;
	View mRoot;
	RecyclingImageView image;
	TextView name, desc;
	View rightDivider, bottomDivider;
	GreenGrid mAdapter;

	public WeatherWebserviceItem(Context mContext, GreenGrid adapter) {
		super();
		this.mContext = mContext;
		this.mAdapter = adapter;
	}

	@Override
	public View initView() {
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.p_weather_webservice_layout, null);
		mRoot.setBackgroundResource(R.drawable.p_weather_webservice_selector);
		image = (RecyclingImageView) mRoot.findViewById(R.id.weather_webservice_img);
		name = (TextView) mRoot.findViewById(R.id.weather_webservice_name);
		desc = (TextView) mRoot.findViewById(R.id.weather_webservice_desc);
		rightDivider = mRoot.findViewById(R.id.weather_webservice_right_divider);
		bottomDivider = mRoot.findViewById(R.id.weather_webservice_bot_divider);
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean data, Params param) throws Exception {
		// There is no null check here, so a null item throws from this line and GreenGrid.getView
		// catches the exception.
		image.setImageUrl(data.getImgUrl(), LoadType.NET, ShowType.NORMAL);
		/*
 * 底部和右侧的分割线规则：
 * 1.底边来说，最底下一行不会出现。
 * 2.位于最右边一列不会出现。
 * 2.5 以上做法，是默认右侧和底部都出了分割线，所以需要隐藏部分分割线。
 * 3.宫格是均分，所以position%2= 0是左侧，= 1 是右侧
		 */
		int _gLength = mAdapter.getCount() - 2;
		// _gLength is the index where the last row starts. With 6 items it is 4, so positions 4
		// and 5 lose the bottom divider; with 5 items it is also 4, so only position 4 does.
		if (mAdapter.getCount() % 2 > 0) {
			_gLength = mAdapter.getCount() - 1;
		}

		if (position < _gLength) {
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			bottomDivider.setVisibility(View.GONE);
		}

		if (position % 2 == 0) {
			rightDivider.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the divider's space in the layout.
			rightDivider.setVisibility(View.INVISIBLE);
		}

		name.setText(data.getTitle());
		desc.setText(data.getDesc());

		// These are whole-display sizes in raw pixels, so the 540 limit is compared against
		// pixels, not dp.
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

		// Only narrow displays set sizes here; wider ones keep the sizes from the layout file.
		if (displayMetrics.widthPixels <= 540) {
			desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		}

		mRoot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data != null) {
					// The clicked view and an empty tag are passed, unlike the browser cell, which
					// passes the item's posTag.
					Utils.clickAd(mContext, data, v, "");
				}
			}
		});

		data.onExposured(mRoot);
	}
}
