package com.jalmelio.adplugin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器。绑定 ViewPager 后接收它的翻页事件，画出当前页，并把事件转给
 * setOnPageChangeListener 设进来的监听（RollingBannerAdapter 靠它收到 onPageSelected）。
 * 轮播的页码是虚拟的（可达 Integer.MAX_VALUE），圆点按 页码 % count 取。
 */
public class RollingBannerIndicator extends View implements PageIndicator {

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCount;
	private int mCurrentPage;

	private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintNormal = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private final float mGap;

	public RollingBannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mRadius = 3 * density;
		mGap = 8 * density;
		mPaintSelected.setColor(0xFFFFFFFF);
		mPaintNormal.setColor(0x80FFFFFF);
	}

	public void setCount(int count) {
		mCount = count;
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view) {
		if (mViewPager == view) {
			return;
		}
		if (mViewPager != null) {
			mViewPager.setOnPageChangeListener(null);
		}
		mViewPager = view;
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCount <= 1) {
			return;
		}
		float total = mCount * 2 * mRadius + (mCount - 1) * mGap;
		float x = (getWidth() - total) / 2 + mRadius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		int selected = mCurrentPage % mCount;
		for (int i = 0; i < mCount; i++) {
			canvas.drawCircle(x, y, mRadius, i == selected ? mPaintSelected : mPaintNormal);
			x += 2 * mRadius + mGap;
		}
	}
}
