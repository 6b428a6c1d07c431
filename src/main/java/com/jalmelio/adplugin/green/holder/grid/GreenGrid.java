/*
 * Adapter that owns its own grid view and fills it with one cell object per ad item. The
 * constructor creates the grid and sets its column count. setData copies the items and only then
 * attaches this adapter, while refreshData swaps the items and notifies an already attached grid.
 * getView picks the cell class from the theme, keeps it as the view's tag and reuses it for
 * recycled views. setScene and showAd act on the same stored items.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GreenGrid extends BaseAdapter {
	Context mContext;
	GridView grid;
	/**
	 * Holds copies of the caller's list entries, so later changes to the caller's list reach the
	 * grid only through setData or refreshData.
	 */
	List<BaseBean> mData = new ArrayList<BaseBean>();
	Params mParams;

	public GreenGrid(Context mContext, Params param) {
		super();
		this.mContext = mContext;
		this.mParams = param;

		grid = new SubGridView(mContext);
		// The column count is fixed here from the params; later data calls do not change it.
		grid.setNumColumns(param.getGridColum());
		// 动画
		if (mParams.getAnimtype() == 13570) {
			grid.setLayoutAnimation(getAnimController());
		}
	}

	public void setData(List<BaseBean> data) {
		// Call this before showing the grid: the adapter is attached only at the end, after the
		// items are in place.
		mData.clear();

		for (int i = 0; i < data.size(); i++) {
			mData.add(data.get(i));
		}

		initView();
	}

	public void refreshData(List<BaseBean> data) {
		mData.clear();

		// 动画
		if (mParams.getAnimtype() == 13570) {
			// A fresh controller is installed before the new items are notified, so animation type
			// 13570 also applies to refreshed content.
			grid.setLayoutAnimation(getAnimController());
		}

		for (int i = 0; i < data.size(); i++) {
			mData.add(data.get(i));
		}

		this.notifyDataSetChanged();
	}

	public View getRoot() {
		return grid;
	}

	/**
	 * 初始化容器View，在设置完数据之后再做初始化
	 */
	private void initView() {
		android.widget.FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		grid.setLayoutParams(param);

		switch (mParams.getTheme()) {
		case 12803:
			// Theme 12803 gets inner padding and no spacing, while other themes get 10-pixel gaps
			// between cells. All values are raw pixels, not dp.
			grid.setPadding(20, 10, 20, 10);
			break;

		default:
			grid.setHorizontalSpacing(10);
			grid.setVerticalSpacing(10);
			break;
		}

		grid.setAdapter(this);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		try {
			GridItem item = null;
			// A recycled view already carries its cell object as its tag, so only new views
			// inflate a layout.
			if (v == null) {
				// 初始化格子
				switch (mParams.getTheme()) {
				case 12801:
					// 搜索
					item = new SearchWebServiceItem(mContext);
					break;
				case 12807:
					// 热词
					item = new SearchHotItem(mContext);
					break;
				case 12802:
					// 浏览器
					item = new BrowserWebserviceItem(mContext);
					break;
				case 12803:
					// 天气
					item = new WeatherWebserviceItem(mContext, this);
					break;
				}

				v = item.initView();
				v.setTag(item);
			} else {
				// 不重复创建对象
				item = (GridItem) v.getTag();
			}

			// Any exception while building or binding a cell is printed, and the view is returned
			// as it stands.
			item.setData(position, mData.get(position), mParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * 格子的布局动画
	 */
	private LayoutAnimationController getAnimController() {
		GridLayoutAnimationController lp = null;
		AnimationSet anims = new AnimationSet(true);

		// 渐隐渐现
		Animation animAlphaIn = new AlphaAnimation(0.0f, 1.0f);
		animAlphaIn.setDuration(350);

		// 从里向外缩放动画
		Animation animScaleOut = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animScaleOut.setDuration(350);
		animScaleOut.setInterpolator(new AccelerateDecelerateInterpolator());

		anims.addAnimation(animAlphaIn);
		anims.addAnimation(animScaleOut);

		// Each column and each row step delays a cell by a tenth of the 350 ms animation, so the
		// cell at zero-based column 2, row 1 starts about 105 ms after the first.
		lp = new GridLayoutAnimationController(anims, 0.1f, 0.1f);
		lp.setOrder(LayoutAnimationController.ORDER_NORMAL);

		return lp;
	}

	/**
	 * 切换主题模式
	 */
	public void setScene(int scene) {
		// Re-attaching the adapter makes the grid rebind every cell, so the items read the new
		// scene from the shared params and restyle themselves.
		mParams.setScene(scene);
		grid.setAdapter(this);
		this.notifyDataSetChanged();
	}

	/**
	 * 上报所有格子数据的曝光
	 */
	public void showAd() {
		for (int i = 0; i < mData.size(); i++) {
			// Every stored item reports exposure against the whole grid, whichever cells are on
			// screen.
			mData.get(i).onExposured(grid);
		}
	}
}
