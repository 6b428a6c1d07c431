package com.jalmelio.adplugin.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.Handler;

import com.mx.jalvovia.utils.FileUtils;

import java.io.InputStream;

/**
 * GifImageView 的解码任务：GIF 解成 Movie 发 DECODE_MOVIE，其他图片解成 Bitmap 发 DECODE_BITMAP，
 * 都解不出时发 LOAD_FAIL。
 */
public class DataDecoder implements Runnable {
	private Handler mHandler;
	private byte[] mData;
	private InputStream mInput;

	public DataDecoder(Handler handler, byte[] data) {
		mHandler = handler;
		mData = data;
	}

	public DataDecoder(Handler handler, InputStream input) {
		mHandler = handler;
		mInput = input;
	}

	@Override
	public void run() {
		try {
			byte[] data = mData != null ? mData : FileUtils.InputStream2Bytes(mInput);
			if (data.length == 0) {
				mHandler.obtainMessage(GifImageView.LOAD_FAIL, "no data").sendToTarget();
				return;
			}
			if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
				Movie movie = Movie.decodeByteArray(data, 0, data.length);
				if (movie != null) {
					mHandler.obtainMessage(GifImageView.DECODE_MOVIE, movie).sendToTarget();
					return;
				}
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				mHandler.obtainMessage(GifImageView.DECODE_BITMAP, bitmap).sendToTarget();
			} else {
				mHandler.obtainMessage(GifImageView.LOAD_FAIL, "decode fail").sendToTarget();
			}
		} catch (Exception e) {
			mHandler.obtainMessage(GifImageView.LOAD_FAIL, String.valueOf(e)).sendToTarget();
		}
	}
}
