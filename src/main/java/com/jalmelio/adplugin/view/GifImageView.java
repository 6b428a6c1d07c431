/*
 * Image view that shows either a still bitmap or an animated Movie decoded from bytes, a raw
 * resource or a URL. Loading starts on a new thread with a main-looper Handler, and handleMessage
 * swaps the displayed content on the UI thread and reports size or failure to an optional
 * listener. For a Movie, onMeasure works out one uniform scale, onLayout centres the frame, and
 * onDraw picks the frame from elapsed uptime modulo the movie duration. While the view is playing
 * and visible, each draw schedules the next one, so the animation stops redrawing when paused or
 * hidden.
 */
package com.jalmelio.adplugin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.ImageDecoder;

@SuppressWarnings("deprecation")
public class GifImageView extends ImageView {
	public static final int SET_DATA = 817;
	public static final int DECODE_MOVIE = 818;
	public static final int DECODE_BITMAP = 819;
	public static final int LOAD_FAIL = 820;

	/**
	 * Used as the modulo divisor when a movie reports zero duration, which avoids division by zero
	 * and pins the frame at time 0.
	 */
	private static final int DEFAULT_MOVIE_VIEW_DURATION = 1;

	private int mMovieResourceId = -1;

	public float maxRatio = 1.0f;

	public float minRatio = 0.72f;

	private int mCurrentAnimationTime;

	private Movie movie;
	private Bitmap bitmap;
	private long mMovieStart;

	private float mLeft;
	private float mTop;
	private float mScale;
	private int mMeasuredMovieWidth;
	private int mMeasuredMovieHeight;

	/**
	 * Volatile because play and pause may be called from threads other than the one drawing.
	 */
	private volatile boolean mPaused = false;
	private boolean mVisible = true;

	private boolean needAdjustSize = false;
	private int mRoundPixels = 50;

	private byte[] data;
	private CacheConfig.ShowType mShowType;
	private Handler mHandler;

	private DataLoadListener mListener;

	public void setDataLoadListener(DataLoadListener listener) {
		mListener = listener;
	}

	/**
	 * With adjusting off, this only relays out. With it on, the parent takes the full screen
	 * width, and its height is that width divided by the image ratio clamped to [minRatio,
	 * maxRatio]; e.g. a 300x200 image has ratio 1.5, which is above 1.0, so a 1080-pixel width
	 * gives a height of 1080, while ratio 0.8 gives 1350.
	 */
	private void requestLayout(int w, int h) {
		if (!needAdjustSize) {
			requestLayout();
		} else {
			DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
			int realWidth = dm.widthPixels;

			int realHeight;
			float ratio = (float) w / h;

			ViewGroup vg = (ViewGroup) getParent();
			if (ratio > maxRatio) {
				realHeight = (int) (realWidth / maxRatio);
			} else if (ratio < minRatio) {
				realHeight = (int) (realWidth / minRatio);
			} else {
				realHeight = (int) (realWidth / ratio);
			}

			vg.getLayoutParams().width = realWidth;
			vg.getLayoutParams().height = realHeight;
			vg.requestLayout();
		}

	}

	public GifImageView(Context context) {
		super(context);
		setViewAttributes();
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setViewAttributes();
	}

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setViewAttributes();
	}

	@SuppressLint("NewApi")
	private void setViewAttributes() {
		// Software layers are used from API 11, where they exist.
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
	}

	{
		// This instance initializer runs right after super(), before any constructor body, so
		// getContext() is already set and messages are handled on the main thread.
		mHandler = new Handler(getContext().getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DECODE_BITMAP:
					// The bitmap and movie exclude each other: a bitmap clears the movie, and a
					// movie recycles and clears the bitmap.
					movie = null;
					bitmap = (Bitmap) msg.obj;
					if (mShowType == CacheConfig.ShowType.ROUND_CORNER) {
						bitmap = ImageDecoder.toRoundCorner(bitmap,
								GifImageView.this.mRoundPixels);
					}
					setImageBitmap(bitmap);
					GifImageView.this.requestLayout();

					if (mListener != null) {
						mListener.dataLoaded(bitmap.getWidth(),
								bitmap.getHeight());
					}
					break;
				case LOAD_FAIL:
					String errMsg = (String) msg.obj;
					if (mListener != null) {
						mListener.dataLoadFail(errMsg);
					}
					Log.e("git", "decode error");
					break;
				case DECODE_MOVIE:
					if (bitmap != null) {
						bitmap.recycle();
						bitmap = null;
					}
					setImageBitmap(null);
					movie = (Movie) msg.obj;
					GifImageView.this.requestLayout();

					if (mListener != null) {
						mListener.dataLoaded(movie.width(), movie.height());
					}
					break;
				case SET_DATA:
					data = (byte[]) msg.obj;
					// SET_DATA stores the bytes, then decodes them on a fresh thread, so decoding
					// never blocks the UI thread.
					new Thread(new DataDecoder(mHandler, data)).start();
					Log.e("git", "fetch data");
					break;
				}
			}
		};
	}

	/**
	 * Sets a movie resource for the view.
	 * 
	 * @param movieResourceId
	 *            The id to fetch data from.
	 */
	public void setGifResource(int movieResourceId) {
		mMovieResourceId = movieResourceId;
		new Thread(new DataDecoder(mHandler, getResources()
				.openRawResource(mMovieResourceId))).start();
	}

	private String defaultPath;

	public void setGifUrl(String url) {
		setRoundGifUrl(url, CacheConfig.ShowType.NORMAL);
	}

	public void setRoundPixels(int pixels) {
		mRoundPixels = pixels;
	}

	public void setRoundGifUrl(String url, CacheConfig.ShowType showType) {
		mShowType = showType;
		// The show type is stored before the fetch starts, because DECODE_BITMAP reads it to
		// decide on rounding the corners.
		new Thread(new DataFetcher(getContext(), mHandler, url)).start();
	}

	public void setGifData(byte[] data) {
		this.data = data;
		new Thread(new DataDecoder(mHandler, data)).start();
	}

	public int getGifResource() {
		return mMovieResourceId;
	}

	public void setDefaultPath(String defaultPath){
		this.defaultPath = defaultPath;
	}

	public void play() {
		if (mPaused) {
			mPaused = false;

			// Backdates the start by the time already shown, so playback resumes on the paused
			// frame; e.g. paused at 400 ms, resuming at uptime 10,000 sets the start to 9,600.
			mMovieStart = SystemClock.uptimeMillis() - mCurrentAnimationTime;
			invalidate();
		}

	}

	public void pause() {
		if (!mPaused) {
			mPaused = true;

			invalidate();
		}
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public boolean isPlaying() {
		return !this.mPaused;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With nothing loaded, the view takes its suggested minimum size.
		if (movie == null && bitmap == null) {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		} else {
			int movieWidth = 0, movieHeight = 0;
			if (movie != null) {
				movieWidth = movie.width();
				movieHeight = movie.height();
			} else if (bitmap != null) {
				// Bitmaps are measured by ImageView itself.
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			float horizontalScale = 1.0f;
			int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
			if (measureModeWidth != MeasureSpec.UNSPECIFIED) {
				int maximumWidthAvailable = MeasureSpec
						.getSize(widthMeasureSpec);
				horizontalScale = (float) movieWidth
						/ (float) maximumWidthAvailable;
			}

			float verticalScale = 1.0f;
			int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
			if (measureModeHeight != MeasureSpec.UNSPECIFIED) {
				int maximumHeightAvailable = MeasureSpec
						.getSize(heightMeasureSpec);
				verticalScale = (float) movieHeight
						/ (float) maximumHeightAvailable;
			}

			// One scale keeps the aspect ratio and lets the tighter side fit; a 200x100 movie with
			// 400 available each way gives scales 0.5 and 0.25, so mScale is 2 and the view is
			// 400x200. An UNSPECIFIED mode leaves that side at 1.
			mScale = 1.0f / Math.max(horizontalScale, verticalScale);

			mMeasuredMovieWidth = (int) (movieWidth * mScale);
			mMeasuredMovieHeight = (int) (movieHeight * mScale);
			setMeasuredDimension(mMeasuredMovieWidth, mMeasuredMovieHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (movie != null) {
			// Offsets centre the scaled frame within whatever size the parent finally assigned.
			mLeft = (getWidth() - mMeasuredMovieWidth) / 2.0f;
			mTop = (getHeight() - mMeasuredMovieHeight) / 2.0f;

			mVisible = getVisibility() == View.VISIBLE;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			// Paused movies redraw the stored frame without advancing time or scheduling another
			// frame.
			if (!mPaused) {
				updateAnimationTime();
				drawMovieFrame(canvas);
				invalidateView();
			} else {
				drawMovieFrame(canvas);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@SuppressLint("NewApi")
	private void invalidateView() {
		// Redraws are scheduled only while visible; the visibility callbacks below set mVisible
		// and restart the loop.
		if (mVisible) {
			if (Build.VERSION.SDK_INT >= 16) {
				postInvalidateOnAnimation();
			} else {
				postInvalidate();
			}
		}
	}

	private void updateAnimationTime() {
		long now = SystemClock.uptimeMillis();

		// A start of 0 means the first drawn frame, which becomes time zero.
		if (mMovieStart == 0) {
			mMovieStart = now;
		}

		int dur = movie.duration();

		if (dur == 0) {
			dur = DEFAULT_MOVIE_VIEW_DURATION;
		}

		mCurrentAnimationTime = (int) ((now - mMovieStart) % dur);
	}

	private void drawMovieFrame(Canvas canvas) {
		movie.setTime(mCurrentAnimationTime);

		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(mScale, mScale);
		// Offsets are divided by mScale because the canvas is already scaled; mLeft 20 at scale 2
		// is drawn at 10, which lands at 20 on screen.
		movie.draw(canvas, mLeft / mScale, mTop / mScale);
		canvas.restore();
	}

	@Override
	@SuppressLint("NewApi")
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		mVisible = screenState == SCREEN_STATE_ON;
		invalidateView();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		mVisible = visibility == View.VISIBLE;
		invalidateView();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		mVisible = visibility == View.VISIBLE;
		invalidateView();
	}

	/**
	 * Only the private requestLayout(int, int) reads these values.
	 */
	public void setNeedAdjustSize(boolean needAdjustsize, float maxRatio,
			float minRatio) {
		needAdjustSize = needAdjustsize;
		this.maxRatio = maxRatio;
		this.minRatio = minRatio;
	}

	/**
	 * Receives the decoded width and height, or the error text carried by LOAD_FAIL, on the main
	 * thread.
	 */
	public interface DataLoadListener {
		void dataLoaded(int width, int height);

		void dataLoadFail(String errMsg);
	}
}
