/*
 * Binds one ad item with three cover images into an inflated list-row view. refresh chooses a
 * layout from the theme, initPosterLayout inflates it once, and initView looks up every child
 * view. refreshView then fills the images and title, plus either the plain description block or
 * the price and sales block, according to the item's show type. The root view and all looked-up
 * children are kept in fields and reused on later refresh calls, so the layout chosen on the first
 * call stays for the life of the holder. Scene 13313 restyles the views once, right after
 * inflation.
 */
package com.jalmelio.adplugin.green.holder.flow;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.AdApplication;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 列表项视图持有者，使用三张图显示数据
 */
public class ThreePosterFlowHolder implements Poster {
	public RelativeLayout threedslayout;

	public RelativeLayout threenormallayout;

	public TextView threenormaldesc;

	public LinearLayout threePicPosterLayout;

	public RecyclingImageView threeImg1;
	public RecyclingImageView threeImg2;
	public RecyclingImageView threeImg3;
	public RecyclingImageView threeMark;
	public TextView threetitle;
	public TextView threedisprice;
	public TextView threeprice;
	public TextView threesellcount;
	public TextView threepriceTitle;
	public ImageView threeposterTag;
	public ImageView threeposterTagNormal;

	Context mContext;
	/**
	 * Stays null until the first initPosterLayout call; initView and getContentView depend on it,
	 * and once set it is never replaced.
	 */
	View mRoot;
	Params mParam;

	public ThreePosterFlowHolder(Context mContext, Params param) {
		super();
		this.mContext = mContext;
		this.mParam = param;
	}

	@Override
	public View refresh(BaseBean data, Params param, OnClickListener clickListener) throws Exception {
		// The passed params replace the ones given to the constructor, so the scene check in
		// initPosterLayout reads these.
		mParam = param;
		// The theme only matters on the first call: initPosterLayout ignores the layout id once
		// mRoot exists, so a holder refreshed later under another theme keeps its first layout.
		switch (mParam.getTheme()) {
		case 12801:
			// 搜索主题
			initPosterLayout(R.layout.p_search_flow_three_poster);
			break;
		case 12802:
			// 浏览器主题
			initPosterLayout(R.layout.p_browser_flow_three_poster);
			break;
		case 12805:
			// 清理主题
			initPosterLayout(R.layout.p_booster_flow_three_poster);
			break;
		default:
			// 搜索主题
			initPosterLayout(R.layout.p_search_flow_three_poster);
			break;
		}
		refreshView(data);
		// The listener is set again on each refresh, replacing whatever the previous bind
		// installed on the reused root.
		mRoot.setOnClickListener(clickListener);
		return mRoot;
	}

	@Override
	public void initView() {
		// Without an inflated root there is nothing to look up; initPosterLayout calls this right
		// after inflating.
		if (mRoot == null) {
			return;
		}
		threePicPosterLayout = (LinearLayout) mRoot.findViewById(R.id.three_pics_poster);
		threeImg1 = (RecyclingImageView) mRoot.findViewById(R.id.three_pics_poster_pic1);
		threeImg2 = (RecyclingImageView) mRoot.findViewById(R.id.three_pics_poster_pic2);
		threeImg3 = (RecyclingImageView) mRoot.findViewById(R.id.three_pics_poster_pic3);
		threetitle = (TextView) mRoot.findViewById(R.id.three_pics_poster_title);
		threedisprice = (TextView) mRoot.findViewById(R.id.three_pics_poster_price);
		threepriceTitle = (TextView) mRoot.findViewById(R.id.three_pics_poster_oriprice_title);
		threeprice = (TextView) mRoot.findViewById(R.id.three_pics_poster_oriprice);
		threesellcount = (TextView) mRoot.findViewById(R.id.three_pics_poster_count);
		threedslayout = (RelativeLayout) mRoot.findViewById(R.id.three_poster_ds_desc_layout); // 电商模式的文字容器
		threenormaldesc = (TextView) mRoot.findViewById(R.id.three_pics_desc);
		threenormallayout = (RelativeLayout) mRoot.findViewById(R.id.three_poster_normal_text_layout); // 普通模式的文字容器
		threeposterTag = (ImageView) mRoot.findViewById(R.id.three_pics_poster_tag);
		threeposterTagNormal = (ImageView) mRoot.findViewById(R.id.three_pics_poster_normal_tag);
		threeMark = (RecyclingImageView) mRoot.findViewById(R.id.three_ad_mark);
		// 给原价字体加中划线
		threeprice.getPaint().setFlags(threeprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public void initPosterLayout(int sourceid) {
		if (mRoot == null) {
			// Inflating with a null parent gives a detached view for the caller to attach; every
			// later call skips this block entirely.
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
			initView();
			// Only scene 13313 is restyled here; other scenes keep the colors defined in the
			// layout files, because this class does not call setTheme for them.
			if (mParam.getScene() == 13313) {
				setTheme(13313);
			}
		}
	}

	private void refreshView(final BaseBean data) {
		threePicPosterLayout.setVisibility(View.VISIBLE);
		// The current item travels with the view as its tag and is replaced on every refresh.
		threePicPosterLayout.setTag(data);
		// Covers must hold at least three entries; with fewer, get throws
		// IndexOutOfBoundsException, which leaves refresh through its throws clause.
		threeImg1.setImageUrl(data.getCovers().get(0));
		threeImg2.setImageUrl(data.getCovers().get(1));
		threeImg3.setImageUrl(data.getCovers().get(2));
		threetitle.setText(data.getTitle());

		// Only show types "0" and "1" switch the text containers; any other value leaves them as
		// the previous bind set them.
		if ("0".equals(data.getShowType())) {
			showNormalView(data);
		}
		if ("1".equals(data.getShowType())) {
			showDianShangView(data);
		}
		// With an empty ad mark the mark view is hidden.
		if (!TextUtils.isEmpty(data.getAdMark())) {
			threeMark.setImageUrl(data.getAdMark());
			threeMark.setVisibility(View.VISIBLE);
		} else {
			threeMark.setVisibility(View.GONE);
		}
	}

	private void showDianShangView(BaseBean data) {
		// The two text containers are mutually exclusive: this shows the price block and hides the
		// plain one, the reverse of showNormalView.
		threenormallayout.setVisibility(View.GONE);
		threedslayout.setVisibility(View.VISIBLE);
		threedisprice.setVisibility(View.VISIBLE);
		threesellcount.setVisibility(View.VISIBLE);
		// An empty field keeps the text from the previous bind rather than clearing it, since the
		// views are reused. For example, price "99" shows "￥99" after the "原价:" label, and sell
		// count "120" shows "月销120件".
		if (!TextUtils.isEmpty(data.getPrice())) {
			threeprice.setText("￥" + data.getPrice());
			threepriceTitle.setText("原价:");
		}
		if (!TextUtils.isEmpty(data.getDisPrice())) {
			threedisprice.setText("￥" + data.getDisPrice());
		}
		if (!TextUtils.isEmpty(data.getSellCount())) {
			threesellcount.setText("月销" + data.getSellCount() + "件");
		}

	}

	private void showNormalView(BaseBean data) {
		threenormallayout.setVisibility(View.VISIBLE);
		threedslayout.setVisibility(View.GONE);
		threenormaldesc.setText(data.getDesc());
	}

	@Override
	public void setTheme(int sceneType) {
		// Scene 13313 gives every text the browser_night_text color and the layout the
		// br_home_night_press background; every other scene uses the news title and source colors.
		// Colors are read from the application's resources, not from mContext.
		if (sceneType != 13313) {
			threePicPosterLayout.setBackgroundResource(R.drawable.m_module_bg_selector_white_theme);
			threeposterTag.setImageResource(R.drawable.m_bd_browser_ad_ad);
			threeposterTagNormal.setImageResource(R.drawable.m_bd_browser_ad_ad);
			threetitle.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_title_text));
			threedisprice.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_title_text));
			threepriceTitle.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_title_text));
			threenormaldesc.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_source_text));
			threeprice.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_source_text));
			threesellcount.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.jalmelio_news_source_text));
		} else {
			threePicPosterLayout.setBackgroundResource(R.drawable.br_home_night_press);
			threeposterTag.setImageResource(R.drawable.m_bd_browser_ad);
			threeposterTagNormal.setImageResource(R.drawable.m_bd_browser_ad);
			threetitle.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
			threedisprice.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
			threepriceTitle.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
			threenormaldesc.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
			threeprice.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
			threesellcount.setTextColor(AdApplication.getInstance().getResources()
					.getColor(R.color.browser_night_text));
		}
	}

	@Override
	public View getContentView() {
		return mRoot;
	}
}
