package com.jalmelio.adplugin.green.interstitiad;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.BaseInterstiti;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.InterstitiActionListener;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * Full-screen interstitial drawn by adding mView straight to the WindowManager. The close button,
 * a click on the image and the back key each remove it.
 */
public class InterstitiAdView extends BaseInterstiti implements View.OnKeyListener {

    public Context mContext;
    public View mView;
    public RecyclingImageView mInsertAdView;
    public WindowManager.LayoutParams mFloatWindowParams;

    private WindowManager mWindowManager;

    ImageView mCloseBtn;
    BaseBean mAd;
    InterstitiActionListener mActionListener;

    public InterstitiAdView(Context context, BaseBean ad, InterstitiActionListener interstitiActionListener) {
        super();
        this.mContext = context;
        // The listener must be set before initView, which calls onADReceive before the constructor
        // returns.
        this.mActionListener = interstitiActionListener;
        this.mAd = ad;
        initView();
    }

    @Override
    public void show() {
        super.show();
        mInsertAdView.setImageUrl(mAd.getImgUrl());

        // The window params are built once and reused until closeInterstitiAd clears them.
        if (mFloatWindowParams == null) {
            mFloatWindowParams = new WindowManager.LayoutParams();
            // Devices at SDK 18 or below use TYPE_PHONE.
            if (Build.VERSION.SDK_INT <= 18) {
                mFloatWindowParams.type = WindowManager.LayoutParams.TYPE_PHONE;// 设置window type
            } else {
                mFloatWindowParams.type = 2005;
            }
            mFloatWindowParams.gravity = Gravity.CENTER;
            mFloatWindowParams.format = 1;
            // NOT_TOUCH_MODAL lets touches outside this window go to the windows behind it.
            // LAYOUT_IN_SCREEN and NO_LIMITS let it span the whole display.
            mFloatWindowParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            mFloatWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mFloatWindowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        }

        mView.setLayoutParams(mFloatWindowParams);
        try {
            getWindowManager().addView(mView, mFloatWindowParams);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mAd.onExposured(mInsertAdView);
    }

    @Override
    public void showAsPopupWindow() {
        super.showAsPopupWindow();
        show();
    }

    protected void initView() {

        // Inflated with the application context and no parent, because it is attached through the
        // WindowManager, not a view tree.
        this.mView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.jalmelio_app_insert_layout,
                null);

        mInsertAdView = (RecyclingImageView) mView.findViewById(R.id.app_insert_mainLayout);

        mCloseBtn = (ImageView) mView.findViewById(R.id.app_insert_close_button);

        mCloseBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The view is removed before the listener is told, both on close and on click.
                closeInterstitiAd();
                mActionListener.onClose();
            }
        });

        mInsertAdView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utils.clickAd(mContext, mAd, v, "");
                closeInterstitiAd();
                mActionListener.onClick();
            }
        });

        // Focusable in touch mode so that the back key reaches onKey.
        mView.setOnKeyListener(this);
        mView.setFocusableInTouchMode(true);
        this.mActionListener.onADReceive(this);
    }

    private WindowManager getWindowManager() {
        if (mWindowManager == null) {
            // Taken from the application context once and cached.
            mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService("window");
        }
        return mWindowManager;
    }

    @Override
    public void closeInterstitiAd() {
        super.closeInterstitiAd();
        // The view is removed only while attached; the fields are cleared either way, so a second
        // close leaves the window manager alone.
        if (mView != null && mView.getParent() != null) {
            try {
                getWindowManager().removeView(mView);
                mFloatWindowParams = null;
                mInsertAdView = null;
                mView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mInsertAdView = null;
            mView = null;
            mFloatWindowParams = null;
        }

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            closeInterstitiAd();
        }
        // Returns false so the back event still reaches other handlers.
        return false;
    }

}
