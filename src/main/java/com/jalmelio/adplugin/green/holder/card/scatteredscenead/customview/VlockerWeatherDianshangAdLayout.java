/*
 * Shows a GIF ad with an optional scrolling caption bubble. Tapping the GIF opens the ad through
 * Utils.clickAd. A long press reveals a delete icon that fades out again after two seconds.
 * Tapping that icon fades out the GIF and caption. handler and run are shared between onLongClick
 * and onClick, so a delete tap can cancel a pending auto-hide. initView, run from onFinishInflate,
 * must set the view fields before setViewData.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.view.AlwaysMarqueeTextView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.adplugin.view.GifImageView;

public class VlockerWeatherDianshangAdLayout extends ScatteredAdBaseLayout implements View.OnClickListener, View.OnLongClickListener{
	
	private GifImageView dianshangGif;
	private RelativeLayout dianshangTextLayout;
	private RecyclingImageView dianshangTextBg;
	private AlwaysMarqueeTextView dianshangTv;
	private ImageView deleteIcon;
	private BaseBean currentAd;
	/**
	 * Created on each long press that reveals the delete icon; kept so the delete tap can cancel
	 * the delayed hide.
	 */
	private Handler handler;
	private Runnable run;
	private Context mContext;
	public VlockerWeatherDianshangAdLayout(Context context) {
		super(context, null);
		this.mContext = context;
	}	
	
	public VlockerWeatherDianshangAdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}
	

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	public void initView() {
		// Root clicks also reach onClick, but only the GIF and delete ids do anything there.
		setOnClickListener(this);
		dianshangTextLayout = (RelativeLayout) findViewById(R.id.weather_dianshang_text_layout);
		// Sets the bubble's pivot to (95dp, 26dp), so any scale or rotation applied to it turns
		// around that point.
		dianshangTextLayout.setPivotX(MxPluginUtils.dp2px(95.0F,mContext));
		dianshangTextLayout.setPivotY(MxPluginUtils.dp2px(26.0F,mContext));
		dianshangTextBg = (RecyclingImageView) findViewById(R.id.weather_dianshang_text_bg);
		dianshangTv = (AlwaysMarqueeTextView) findViewById(R.id.weather_dianshang_text);
		dianshangGif = (GifImageView) findViewById(R.id.weather_dianshang_gif);
		dianshangGif.setOnClickListener(this);
		dianshangGif.setOnLongClickListener(this);
		deleteIcon = (ImageView) findViewById(R.id.weather_dinshang_gif_delete);
		deleteIcon.setOnClickListener(this);
	}

	@Override
	public void setViewData(BaseBean baseBean, OnClickListener onClick) {
		this.currentAd = baseBean;
		// currentAd is already replaced before this check, so a null bean also clears the click
		// target that onClick tests.
		if(dianshangGif == null || baseBean == null){
			return;
		}
		dianshangGif.setGifUrl(baseBean.getImgUrl());
		dianshangGif.setVisibility(View.VISIBLE);
		dianshangTextLayout.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(baseBean.getDesc())){
			dianshangTextLayout.setVisibility(View.VISIBLE);
			dianshangTv.setText(baseBean.getDesc());
			// The bubble background comes from the icon URL, or from the bundled default drawable
			// when there is none.
			if(!TextUtils.isEmpty(baseBean.getIconUrl())){
				dianshangTextBg.setImageUrl(baseBean.getIconUrl(),
						CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
			}else{
				dianshangTextBg.setImageResource(R.drawable.weather_icon_text_bg);
			}
		}else{
			dianshangTextLayout.setVisibility(View.GONE);
		}
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weather_dianshang_gif:
			if(currentAd != null){
				Utils.clickAd(mContext, currentAd, dianshangGif, "weather_dianshang");
			}
			break;
		case R.id.weather_dinshang_gif_delete:
				// Fades over 1000ms, then hides the views and restores alpha to 1, so the GIF is
				// not left transparent when shown again.
				dianshangGif.animate().alpha(0).setDuration(1000).setListener(new AnimatorListenerAdapter() {  
					  
		            @Override  
		            public void onAnimationEnd(Animator animation) {  
		                dianshangGif.setVisibility(View.GONE);
		                dianshangGif.setAlpha(1f);
		                dianshangTextLayout.setVisibility(View.GONE);
		            }  
		        });
			// Cancels the pending two-second hide so hideIconAnim is not started a second time.
			if(handler != null && run != null){
				handler.removeCallbacks(run);
			}
			hideIconAnim();
			break;

		default:
			break;
		}
		
	}

	
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.weather_dianshang_gif:
			// Acts only while the icon is hidden, so repeated long presses do not stack extra
			// delayed runnables.
			if(deleteIcon.getVisibility() == View.GONE || deleteIcon.getVisibility() == View.INVISIBLE){
				deleteIcon.setVisibility(View.VISIBLE);
				handler = new Handler();
				run = new Runnable() {
					
					@Override
					public void run() {
						hideIconAnim();
					}
				};
				handler.postDelayed(run, 2000);
			}
			break;

		default:
			break;
		}
		// Returning true consumes the long press, so no click is fired after it.
		return true;
	}

	/**
	 * Fades over 500ms, then sets GONE and resets alpha, so the next long press shows the icon
	 * fully opaque.
	 */
	private void hideIconAnim(){
		deleteIcon.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {  
				  
	            @Override  
	            public void onAnimationEnd(Animator animation) {  
	            	deleteIcon.setVisibility(View.GONE);
	            	deleteIcon.setAlpha(1f);
	            }  
	        });
	}

}
