/*
 * Builds a flow holder: the constructor passes the inherited poster map and group root to Builder,
 * and each refresh asks Builder to match the current ad and module against that map, then returns
 * the group root.
 */
package com.jalmelio.adplugin.module.holder.flow;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.green.holder.Builder;
import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.common.green.ModuleBase;

public class FlowModule extends BaseHolder {

	public FlowModule(Context context) {
		super(context);
		try{
			Builder.buildFlowPosterMap(context,posterMap,groupRoot);
		}catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	public Object refreshHolder(ModuleBase module) {
		super.refreshHolder(module);
		View convert = null;
		try{
			Builder.findFlowPoster(currentAd,mModule,posterMap);
			convert = groupRoot;
		}catch (Exception e){
			e.printStackTrace();
			// On any failure, callers get an empty View instead of null.
			convert = new View(mContext);
		}

		return convert;
	}

	@Override
	public void setScene(int scene) {
		super.setScene(scene);
	}

}
