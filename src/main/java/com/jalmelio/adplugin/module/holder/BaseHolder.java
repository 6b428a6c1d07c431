/*
 * Serves as a base ad holder: it inflates a container, and on each refreshHolder records the
 * module, its label and whether the label's theme changed, then takes the first converted BaseBean
 * as the current ad. showAd and the scroll checks report an exposure of that ad against groupRoot,
 * and clickAd passes it to Utils.clickAd with mRoot. refreshHolder always returns null, and
 * several hooks here have empty bodies.
 */
package com.jalmelio.adplugin.module.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseHolder implements IHolder {
	
	public Context mContext;
	public ViewGroup groupRoot;
	public List<BaseBean> mDatas=new ArrayList<BaseBean>();
	public Params mParam;
	public Module mModule;
	public  boolean switchTheme;
	public LabelData mLabel;
	public Map<String, IHolder> holderMap=new HashMap<String, IHolder>();
	public Map<String,BasePoster> posterMap=new HashMap<String, BasePoster>();
	/**
	 * Starts at -1 so the first refresh sets switchTheme to true unless the label's theme is also
	 * -1.
	 */
	int lastTheme=-1;
	
	
	public BaseBean currentAd;
	
	
	public BaseHolder(Context context){
		mContext=context;
		if(groupRoot==null){
			groupRoot=(FrameLayout)LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_container, null);
		}
	}
	
	public Object getHolderView() {
		return groupRoot;
	}

	@Override
	public Object refreshHolder(ModuleBase module) {
		// Any failure, such as a label that is not LabelData, is caught and printed; fields set
		// before the failure keep their new values and null is still returned.
		try{
			LabelData label=(LabelData) module.getLabel();
			// Example: themes 2, 2, 3 on three refreshes give switchTheme true, false, true.
			if(lastTheme!=label.theme){
				switchTheme=true;
				lastTheme=label.theme;
			}else{
				switchTheme=false;
			}
			mLabel=label;
			mModule=(Module) module;
			
			mDatas=GreenUtils.green2base(mModule.getData());
			// Empty data leaves currentAd as the ad from an earlier refresh.
			if(mDatas.size()>0){
				currentAd=mDatas.get(0);
			}
		}catch(Throwable e){
			e.printStackTrace();
		}
	
		return null;
	}
	
	
	public void setScene(int scene) {
		
	}

	/**
	 * Returns false unless groupRoot has been laid out with a non-zero size and currentAd and
	 * mParam are set; exceptions from the checks are swallowed and also give false.
	 */
	public boolean scrollShow() {
		boolean myScrollShowFinished=false;
		try{
			if(groupRoot!=null&&currentAd!=null&&mParam!=null&&groupRoot.getWidth()!=0&&groupRoot.getHeight()!=0){
			// One scroll type selects the horizontal check; every other value falls back to the
			// vertical check.
			if(mParam.getScrolltype()==13057){
				myScrollShowFinished=handleVerticalScroll();
			}else if(mParam.getScrolltype()==13058){
				myScrollShowFinished=handleHorizontalScroll();
			}else
				myScrollShowFinished= handleVerticalScroll();
				}
			
		}catch(Exception e){
		}
		
		return myScrollShowFinished;
	}
	
	public boolean handleVerticalScroll(){
			boolean myScrollShowFinished= false;
			int[] viewConner=new int[2];
			groupRoot.getLocationOnScreen(viewConner);
			int fixViewConnerLow=viewConner[1];
			int fixViewConnerHigh=viewConner[1]+groupRoot.getHeight();
			   // Exposure is reported only when the view straddles mParam's bottom or top edge.
			   // Example: top 100, bottom 900, view at y 850 with height 200 gives 1050 > 900 and
			   // 850 < 900, so it counts; a view at y 300 with height 200 lies wholly inside and
			   // does not.
			   if((viewConner[1]+groupRoot.getHeight()>mParam.getBottom()&&fixViewConnerLow<mParam.getBottom())||(viewConner[1]<mParam.getTop()&&fixViewConnerHigh>mParam.getTop())){
				   currentAd.onExposured(groupRoot);
				   myScrollShowFinished =true;
			   }
		
			return myScrollShowFinished;
	}
	
	public boolean handleHorizontalScroll(){
		boolean myScrollShowFinished= false;
		int[] viewConner=new int[2];
		groupRoot.getLocationOnScreen(viewConner);
		// fixViewConnerLeft is the x a fifth from the view's right side and fixViewConnerRight the
		// x a fifth from its left, so at least a fifth of the width must lie past the edge.
		int fixViewConnerLeft=viewConner[0]+groupRoot.getWidth()*4/5;
		int fixViewConnerRight=viewConner[0]+groupRoot.getWidth()/5;
		   if((viewConner[0]+groupRoot.getWidth()>mParam.getRight()&&fixViewConnerRight<mParam.getRight())||
				   (viewConner[0]<mParam.getLeft()&&fixViewConnerLeft>mParam.getLeft())){
			   // Example: x 800, width 500, right 1080 gives 1300 > 1080 and 900 < 1080, so the
			   // exposure is reported.
			   currentAd.onExposured(groupRoot);
			   myScrollShowFinished =true;
		   }
	return myScrollShowFinished;

}

	public void pauseAnim(){
		
	}
	
	public void startAnim(){
		
	}
	
	@Override
	public void showAd() {
		// Unlike the scroll checks, this reports an exposure whenever currentAd and groupRoot are
		// set, without checking position.
		if(currentAd!=null&&groupRoot!=null){
			currentAd.onExposured(groupRoot);
		}
	}
	
	/**
	 * Set from outside this holder; clickAd does nothing while it is null.
	 */
	public View  mRoot;

	public void clickAd() {
		if(mContext!=null&&currentAd!=null&&mRoot!=null){
			Utils.clickAd(mContext, currentAd, mRoot, mLabel);
		}
	
	}

	@Override
	public void destory() {
		
	}

}
