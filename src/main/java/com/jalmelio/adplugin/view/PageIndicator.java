package com.jalmelio.adplugin.view;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator defines a view containing a visual indication of the
 * currently selected page of a ViewPager. It extends
 * ViewPager.OnPageChangeListener so that it can listen to the view for page
 * changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 */
	void setViewPager(ViewPager view);

	/**
	 * Refresh the indicator after the pages have changed.
	 */
	void notifyDataSetChanged();

	/**
	 * Bind the indicator to a ViewPager.
	 *
	 * @param view
	 * @param initialPosition
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * Set the current page of both the ViewPager and indicator.
	 *
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 *
	 * @param listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
