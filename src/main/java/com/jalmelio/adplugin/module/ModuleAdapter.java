/*
 * Feeds a list view with Module items, choosing a view type from each module's type string and
 * building a holder for each row. The two setData methods insert into the shared mData list and
 * then notify the view, and getView reads that same list by position. Newsflow rows reuse a
 * FlowModule holder stored as the row view's tag, while other rows get a fresh holder from the
 * module on every call.
 */
package com.jalmelio.adplugin.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalmelio.adplugin.module.holder.flow.FlowModule;
import com.jalmelio.common.green.IHolder;

import java.util.ArrayList;
import java.util.List;

public class ModuleAdapter extends BaseAdapter {
	Context mContext;
	List<Module> mData = new ArrayList<Module>();

	public ModuleAdapter(Context c) {
		mContext = c;
	}

	/**
	 * refreshType 2 appends the batch, and 3 inserts it just before the first "newsflow" module or
	 * appends it if there is none. Any other value leaves the list unchanged but still notifies.
	 */
	public void setData(int refreshType, List<Module> datas) {
		switch (refreshType) {
		case 2:
			mData.addAll(datas);
			break;
		case 3:
			boolean isNewsflow = false;
			for (int i = 0; i < mData.size(); i++) {
				if ("newsflow".equals(mData.get(i).getType())) {
					mData.addAll(i, datas);
					isNewsflow = true;
					break;
				}
			}
			if (!isNewsflow)
				mData.addAll(datas);
			break;
		}

		notifyDataSetChanged();
	}

	public void setData(Module module) {
		if (module != null) {
			// Inserts before the first entry with a larger module position, so positions 1,5 plus
			// a new 3 give 1,3,5; an equal position goes after the existing ones. The contains
			// check in the condition skips a module already in the list.
			for (int i = 0; i < mData.size()&&!mData.contains(module); i++) {
				if (module.getModulePosition() < mData.get(i)
						.getModulePosition()) {
					mData.add(i, module);
					break;
				} else if (i == (mData.size() - 1)) {
					mData.add(module);
					break;
				}
			}
			// On an empty list the loop never runs, so the first module is added here.
			if(mData.size()<1)
				mData.add(module);
			notifyDataSetChanged();
		}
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
	public int getItemViewType(int position) {
		// Unknown types and searchbar both map to 0, so values stay within 0 to 9 as
		// getViewTypeCount requires.
		int type = "banner".equals(mData.get(position).getType()) ? 1
				: "card".equals(mData.get(position).getType()) ? 2
						: "icon".equals(mData.get(position).getType()) ? 3
								: "hotword".equals(mData.get(position)
										.getType()) ? 4
										: "webservice".equals(mData.get(
												position).getType()) ? 5
												: "rollingbanner".equals(mData
														.get(position).getType()) ? 6
														: "web".equals(mData
																.get(position)
																.getType()) ? 7
																: "searchbar"
																		.equals(mData
																				.get(position)
																				.getType()) ? 0
																		: "newsflow"
																				.equals(mData
																						.get(position)
																						.getType()) ? 8
																				: "reminder"
																						.equals(mData
																								.get(position)
																								.getType()) ? 9
																						: 0;
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return 10;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View contentView = null;
		final Module m = mData.get(position);
		if ("newsflow".equals(m.getType())) {
			IHolder holder;
			// A recycled view is reused only when its tag is a FlowModule; otherwise a new holder
			// is built and kept as the tag.
			if (convertView != null
					&& convertView.getTag() != null
					&& convertView.getTag() instanceof FlowModule) {
				holder = (IHolder) convertView.getTag();
				contentView = (View) holder.refreshHolder(m);
			} else {
				holder = new FlowModule(mContext);
				contentView = (View) holder.refreshHolder(m);
				contentView.setTag(holder);
			}
			holder.showAd();
		} else {
			IHolder holder;
			// convertView is ignored here, so the holder and its view are rebuilt on each call.
			holder = m.buildModuleHolder(mContext);
			if (holder == null) {
				return new View(mContext);
			}
			contentView = (View) holder.refreshHolder(m);
			holder.showAd();
		}
		// A null view from refreshHolder falls back to an empty View.
		return contentView == null ? new View(mContext) : contentView;
	}

}
