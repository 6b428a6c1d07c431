/*
 * Builds a ListView whose header comes from an inflated layout and whose rows come from a
 * ModuleAdapter, then feeds it modules and relays lifecycle, key and scroll events to registered
 * proxies and listeners. setModuleData skips some module types, registers itself as each module's
 * data listener, and either pushes data that is already loaded into the adapter or asks the module
 * to load. Load results come back through moduleDataLoaded and are posted to mHandler, which
 * starts the module as an activity proxy once and hands its data to the adapter. Scrolling near
 * the end of the list asks news flow modules for more data.
 */
package com.jalmelio.adplugin.module;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmelio.adplugin.R;
import com.jalmelio.common.green.ActivityProxy;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleDataListener;
import com.jalmelio.common.green.ModuleViewControl;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleController  implements ModuleDataListener
	,OnScrollListener, ModuleViewControl{
	ListView mLv;
	ModuleAdapter mAdapter;
	Context mContext;
	
	/**
	 * Modules kept by setModuleData; refreshData and getFlowData iterate this list to request new
	 * data.
	 */
	List<Module> mData=new ArrayList<Module>();
	List<Module> headerData=new ArrayList<Module>();
	/**
	 * Values used as Message.what between the load callbacks and mHandler.
	 */
	final int LOAD_MODULE_SUCCESS=32;
	final int LOAD_MODULE_FAIL=33;
	View headerView;
	ViewGroup topHeader;
	LinearLayout linearHeader;
	/**
	 * Scroll listeners receive every scroll event this controller gets, in registration order.
	 */
	List<OnScrollListener> scrollListenerList=new ArrayList<OnScrollListener>();
	List<ActivityProxy> activityProxies=new ArrayList<ActivityProxy>();
	public ModuleController(Context c){
		mContext=c;
		headerView=LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_module_list_header, null);
		topHeader=(ViewGroup)headerView.findViewById(R.id.top_container);
		linearHeader=(LinearLayout)headerView.findViewById(R.id.linear_container);
		FrameLayout.LayoutParams param=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		mLv=new ListView(c);
		mLv.setLayoutParams(param);
		mLv.setDivider(null);
		mLv.setFastScrollEnabled(false);
		mLv.setVerticalScrollBarEnabled(false);
		mLv.setSelector(R.color.transparent);
		// The header is added before setAdapter, which older platform versions require for
		// ListView headers.
		mLv.addHeaderView(headerView);
		mAdapter=new ModuleAdapter(c);
		mLv.setAdapter(mAdapter);
		// The controller takes the list's only scroll listener slot and forwards events to
		// scrollListenerList itself.
		mLv.setOnScrollListener(this);
	}
	
	/**
	 * Null is ignored; any other object must be an OnScrollListener or the cast throws
	 * ClassCastException.
	 */
	public void registScrollListener(Object listener){
		if(listener!=null){
			scrollListenerList.add((OnScrollListener) listener);
		}
	}
	
	/**
	 * Null is ignored but duplicates are not checked here; the handler checks contains before
	 * registering a module.
	 */
	public void registActivityProxy(ActivityProxy proxy){
		if(proxy!=null){
			activityProxies.add(proxy);
		}
	}
	
	// Inserts the module view into the header, ordered by module position.
	private void refreshLinearHeader(Module m){
		IHolder holder=m.buildModuleHolder(mContext);
		if(holder!=null){
			View moduleView=(View) holder.refreshHolder(m);
			holder.showAd();
			if(moduleView!=null){
				if(headerData.size()>=1){
					for(int i=0;i<headerData.size();i++){
						if(m.getModulePosition()<headerData.get(i).getModulePosition()){
							headerData.add(i, m);
							linearHeader.addView(moduleView, i);
							return;
						}else if(i==headerData.size()-1){
							headerData.add(m);
							linearHeader.addView(moduleView);
							return;
						}
					}
				}else{
					headerData.add(m);
					linearHeader.addView(moduleView);
				}
		
			}
		}
		
	}

	
	public void setTopView(View topView){
		if(topView!=null&&topHeader!=null){
			// A view can have only one parent, so its current parent is emptied (all of its
			// children, not just topView) before topView goes to index 0 of topHeader.
			ViewGroup parent=(ViewGroup) topView.getParent();
			if(parent!=null){
				parent.removeAllViews();
			}
			topHeader.addView(topView,0);
		}
	}
	
	public void setModuleData(List<ModuleBase> data){
		// data must not be null, since its size is read for the log before anything else.
		AdsUtils.eLog("greenmodule", "set module data==>"+data.size(),mContext);
		mData.clear();
		for(ModuleBase module:data){
			// Search bar and web modules are dropped entirely: they get no listener, no adapter
			// data and no place in mData.
			if("searchbar".equals(module.getType())){
				continue;
			}
			if("web".equals(module.getType())){
				continue;
			}
			module.setModuleDataListener(this);
			// Modules that already hold data go straight to the adapter; news flow modules pass
			// their child modules as a list with refresh type 2, the same type getFlowData later
			// requests.
			if(module.getData().size()>0){
				if("newsflow".equals(module.getType())){
					List<Module> moduleData=new ArrayList<Module>();
					if(module.getModuleData()!=null&&module.getModuleData().size()>0){
						for(ModuleBase bean:module.getModuleData()){
							moduleData.add((Module)bean);
						}
					}
					mAdapter.setData(2, moduleData);
				}else{
					mAdapter.setData((Module)module);
				}
			}else{
				// Modules with no data are asked to load; the result returns asynchronously
				// through moduleDataLoaded.
				module.refreshData(mContext, 3, -1, 5);
			}
			// Every module that is not skipped is kept, whether or not it had data yet.
			mData.add((Module)module);
		}
	}
	
	/**
	 * Reloads every kept module with the same arguments as the first load, then scrolls the list
	 * back to the top.
	 */
	public void refreshData(){
		if(mData!=null){
			for(ModuleBase module:mData){
				module.refreshData(mContext, 3, -1, 5);
			}
		}
		if(mLv!=null){
			mLv.smoothScrollToPosition(0);
		}
	}
	
	/**
	 * Only news flow modules are asked for more data, with refresh type 2; that type comes back as
	 * msg.arg1 and selects how the adapter applies the list.
	 */
	private void getFlowData(){
		for(Module m:mData){
			if("newsflow".equals(m.getType())){
				m.refreshData(mContext, 2, -1, 5);
			}
		}
	}
	

	@Override
	public View getModuleRootView() {
		return mLv;
	}

	
	@Override
	public void onCreate() {
		for(ActivityProxy proxy:activityProxies){
			proxy.onCreate();
		}
	}

	@Override
	public void onResume() {
		for(ActivityProxy proxy:activityProxies){
			proxy.onResume();
		}
	}

	@Override
	public void onPause() {
		for(ActivityProxy proxy:activityProxies){
			proxy.onPause();
		}
	}

	@Override
	public void onDestroy() {
		for(ActivityProxy proxy:activityProxies){
			proxy.onDestroy();
		}
	}

	/**
	 * The first proxy that returns true consumes the key and later proxies are not called; false
	 * means none handled it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, Object event) {
		for(ActivityProxy proxy:activityProxies){
			if(proxy.onKeyDown(keyCode, event)){
				return true;
			}
		}
		return false;
	}




	/**
	 * The Handler binds to the looper of the thread that constructs the controller, so adapter
	 * updates run on that thread.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case LOAD_MODULE_SUCCESS:
				Module m=(Module) msg.obj;
				// The contains check makes a module that reports several loads get onCreate and
				// onResume only once; registering it afterwards lets later lifecycle and key
				// events reach it.
				if(!activityProxies.contains(m)){
					m.onCreate();
					m.onResume();
					registActivityProxy(m);
				}
				AdsUtils.eLog("greenmodule", "load module success==>"+m.getType()+" module position===>"+m.getModulePosition(),mContext);
				if("newsflow".equals(m.getType())){
					List<Module> moduleData=new ArrayList<Module>();
					// Child modules are cast to Module; a null or empty child list gives the
					// adapter an empty list.
					if(m.getModuleData()!=null&&m.getModuleData().size()>0){
						for(ModuleBase bean:m.getModuleData()){
							moduleData.add((Module)bean);
						}
					}
					mAdapter.setData(msg.arg1, moduleData);
				}else{
					mAdapter.setData(m);
				}
			
				break;
			}
		}
	};

	@Override
	public void moduleDataLoaded(int refreshType, Object module) {
		// Posting through mHandler rather than calling the adapter directly moves the update onto
		// the handler's thread whatever thread delivers the callback.
		Message m=mHandler.obtainMessage();
		m.what=LOAD_MODULE_SUCCESS;
		m.obj=module;
		m.arg1=refreshType;
		mHandler.sendMessage(m);
		
		
	}

	@Override
	public void moduleDataFail(Object module) {
		Message m=mHandler.obtainMessage();
		m.what=LOAD_MODULE_FAIL;
		m.obj=module;
		m.arg1=-1;
		mHandler.sendMessage(m);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for(OnScrollListener listener:scrollListenerList){
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Near the end of the list: load more news flow items.
		if(firstVisibleItem+visibleItemCount>totalItemCount-5){
			getFlowData();
		}
		for(OnScrollListener listener:scrollListenerList){
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	
	
	
}
