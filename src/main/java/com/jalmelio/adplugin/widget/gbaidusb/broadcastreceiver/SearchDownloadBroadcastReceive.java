/*
 * Keeps the SearchListView passed to its constructor; its onReceive takes no action on any intent
 * it is given, so registering it changes nothing in that view.
 */
package com.jalmelio.adplugin.widget.gbaidusb.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalmelio.adplugin.widget.gbaidusb.view.SearchListView;

public class SearchDownloadBroadcastReceive extends BroadcastReceiver {

	@SuppressWarnings("unused")
	private SearchListView mSearchListView;

	public SearchDownloadBroadcastReceive(SearchListView searchListView) {
		mSearchListView = searchListView;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
