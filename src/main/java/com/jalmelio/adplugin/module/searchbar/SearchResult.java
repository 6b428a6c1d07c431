/*
 * Holds the result area as a scroll view whose linear container stacks one section per search
 * function, and passes each typed query to every registered section. addSearchFunction creates
 * sections from function tags, and searchWord updates them all together.
 */
package com.jalmelio.adplugin.module.searchbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.app.engineapp.SearchEngineApp;
import com.jalmelio.adplugin.module.searchbar.app.localapp.SearchLocalApp;
import com.jalmelio.adplugin.module.searchbar.contacts.SearchContacts;
import com.jalmelio.adplugin.module.searchbar.words.engineword.SearchWord;
import com.jalmelio.common.green.SearchFunciton;

import java.util.ArrayList;
import java.util.List;

public class SearchResult {
	
	/**
	 * Stays in the same order as the views in resultContainer, because both lists insert at index
	 * 0.
	 */
	List<SearchFunciton> mSearchFunction = new ArrayList<SearchFunciton>();
	
	Context mContext;
	ScrollView mScroll;
	LinearLayout resultContainer;
	
	public SearchResult(Context context) {
		mContext = context;
		mScroll = (ScrollView) LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_result, null);
		resultContainer = (LinearLayout) mScroll.findViewById(R.id.search_result_container);
	}
	
	
	
	public void addView(View view) {
		// Inserting at 0 puts the newest section on top: adding local_app and then search_contacts
		// shows contacts above local apps.
		resultContainer.addView(view, 0);
	}	

	public View getContentView() {
		return mScroll;
	}
	
	/**
	 * Unknown tags are ignored. search_engine and app_recommend also need a non-null label, while
	 * local_app and search_contacts are built even when it is null.
	 */
	public void addSearchFunction(String functionTag, LabelData label) {
		if ("local_app".equals(functionTag)) {
			SearchFunciton function = new SearchLocalApp(mContext, label);
			addView((View) function.getContentView());
			mSearchFunction.add(0, function);
		} else if ("search_contacts".equals(functionTag)) {
			SearchFunciton function = new SearchContacts(mContext, label);
			addView((View) function.getContentView());
			mSearchFunction.add(0, function);		
		} else if ("search_engine".equals(functionTag)) {
			if (label != null) {
				SearchFunciton function = new SearchWord(mContext, label);
				addView((View) function.getContentView());
				mSearchFunction.add(0, function);		
			}
		} else if ("app_recommend".equals(functionTag)) {
			if (label != null) {
				SearchFunciton function = new SearchEngineApp(mContext, label);
				addView((View) function.getContentView());
				mSearchFunction.add(0, function);						
			}
		}		
	}
	
	/**
	 * Each section receives the same unfiltered text.
	 */
	public void searchWord(String searchword) {
		for (SearchFunciton function : mSearchFunction) {
			function.updateInput(searchword);
		}
	}

}
