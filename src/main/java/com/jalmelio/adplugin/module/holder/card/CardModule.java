/*
 * Builds the view for a card ad slot: each refresh lets the base holder update, picks a small or
 * large card poster on first use from the label shape and the current ad's shape, then shows that
 * poster's refreshed view alone inside groupRoot.
 */
package com.jalmelio.adplugin.module.holder.card;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.common.green.ModuleBase;

/**
 * 自定义card模块
 *
 */
public class CardModule extends BaseHolder {
	
	/**
	 * Chosen once and reused, so later refreshes keep this card type even if the shapes change.
	 */
	BasePoster card;
	
    public CardModule(Context context) {
        super(context);
    }

    public Object refreshHolder(ModuleBase module) {
        super.refreshHolder(module);
        View root;
        try {
        	if( card == null ){
        	     // With a label shape of "big" the category is 1, so an ad shape of "1" still
        	     // yields a small card.
        	     int category = switchCardTypeFromCategory(mLabel.getShape());
        	     
        		switch (category) {
				case 1:
					//大图模式
					if("1".equals(currentAd.getAdShape())){
						card = new SmallCardHolder(mContext);
					}else{
						card = new LargeCardHolder(mContext);
					}
					
					break;
				case 2:
					if("2".equals(currentAd.getAdShape())){
						card = new LargeCardHolder(mContext);
					}else{
						card = new SmallCardHolder(mContext);
					}
					
					break;
				default:
					card = new SmallCardHolder(mContext);
					break;
				}
        	}
        	
            // Clearing first keeps only the current card view in the group.
            groupRoot.removeAllViews();
			groupRoot.addView(card.refresh((Module) module));
			root = groupRoot;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null ad or label, returns an empty View instead of
			// throwing.
			root = new View(mContext);
		}
            
         return root;
    }
    
    /**
     * 0 默认自动，  1 永远大 ，  2 永远小
     */
    private int switchCardTypeFromCategory(String category){
    	if("big".equals(category)){
    		return 1;
    	}else if("small".equals(category)){
    		return 2;
    	}
    	
    	return 0;
    }
    
}
