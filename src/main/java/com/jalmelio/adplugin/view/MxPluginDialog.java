/*
 * Dialog that shows a layout with an optional scale-and-fade entrance and fade-out exit. It is
 * dismissed by a tap on the content frame, by the back key, or when its container view detaches
 * from the window. init must run before show or dismiss, because both use root. If the soft
 * keyboard is up, show hides it and posts SHOW_DIALOG to display the dialog 500 ms later. dismiss
 * cancels a pending show and plays the exit fade, whose end does the real dismiss; if show hid the
 * keyboard, dismiss also posts SHOW_INPUTER to reopen it 500 ms later.
 */
package com.jalmelio.adplugin.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class MxPluginDialog extends Dialog {

    /**
     * The window's content frame, set in init; animations run on it and a click that reaches it
     * dismisses the dialog.
     */
    public View root;
    private AnimationSet animationIn, animationOut;
    private Context mContext;
    private View mContainer;
    private View.OnAttachStateChangeListener mDetachListener;
    /**
     * Set by show when it hid the keyboard; dismiss reads and clears it, so the keyboard is
     * restored once for each time it was hidden.
     */
    private boolean mHidInput;
    public static final int PLUGIN_MIDPAGE_DIALOG = 0x301;
    public static final int PLUGIN_ALERT_DIALOG = 0X302;
    final int SHOW_DIALOG = 0x321;
    final int SHOW_INPUTER = 0x322;
    /**
     * SHOW_DIALOG repeats the direct branch of show through super.show, so the keyboard check does
     * not run again and the message cannot queue another delay.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_DIALOG:
                    if (root.getVisibility() == View.GONE)
                        root.setVisibility(View.VISIBLE);
                    MxPluginDialog.super.show();
                    if (animationIn != null)
                        root.startAnimation(animationIn);
                    break;
                case SHOW_INPUTER:
                    MxPluginUtils.showInputMethod(mContext);
                    break;
            }

        }

    };

    public MxPluginDialog(Context context) {
        super(context, R.style.plugin_alert);
        this.mContext = context;
    }

    public MxPluginDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    protected MxPluginDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Only the height fills the parent; the width stays WRAP_CONTENT.
     */
    public MxPluginDialog initMatchParent(int layoutid, View container) {
        Window w = this.getWindow();
        if (w != null) {
            WindowManager.LayoutParams param = w.getAttributes();
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
            param.height = WindowManager.LayoutParams.MATCH_PARENT;
            w.setAttributes(param);
        }
        init(layoutid, container);
        return this;
    }

    public MxPluginDialog initWrapContent(int layoutid, View container) {
        Window w = this.getWindow();
        if (w != null) {
            WindowManager.LayoutParams param = w.getAttributes();
            param.width = WindowManager.LayoutParams.WRAP_CONTENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(param);
        }
        init(layoutid, container);
        return this;
    }

    public void init(int layoutid, View container) {
        try {
            // All the setup is in one try, so if any step throws, the fields after it stay unset
            // and the exception is only printed.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setContentView(layoutid);
            root = findViewById(android.R.id.content);
            // A click that reaches the content frame, not a clickable child, dismisses the dialog.
            root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    MxPluginDialog.this.dismiss();
                }
            });
            mContainer = container;
            // Dismissing when the container leaves the window ties the dialog's lifetime to the
            // view it was opened for.
            mDetachListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    MxPluginDialog.this.dismiss();
                }
            };
            container.addOnAttachStateChangeListener(mDetachListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDialogText(int id, String tx) {
        TextView v = (TextView) findViewById(id);
        if (v != null && !TextUtils.isEmpty(tx)) {
            v.setText(tx);
        }
    }

    public void setOnClickEvent(int id, String tx, View.OnClickListener listener) {
        Button v = (Button) findViewById(id);
        // Text and listener are applied separately: a null or empty text keeps the layout's label
        // but the listener is still attached.
        if (v != null && !TextUtils.isEmpty(tx)) {
            v.setText(tx);
        }
        if (v != null && listener != null)
            v.setOnClickListener(listener);
    }

    public void setDialogIcon(int id, String url) {
        RecyclingImageView img = (RecyclingImageView) findViewById(id);
        img.setImageUrl(url);
    }

    /**
     * It makes icon round.
     *
     * @param id
     * @param url
     */
    public void setDialogRoundIcon(int id, String url) {
        RecyclingImageView img = (RecyclingImageView) findViewById(id);
        img.setImageUrl(url, CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
    }

    /**
     * The scale pivot is a fraction of the parent, shifted by one eighth of the width and one
     * twelfth of the height. Example: width 1080 and x 100 give deltaX 135 and ratioX
     * (100+135)/1080 ≈ 0.218; height 1920 and y 200 give deltaY 160 and ratioY 360/1920 = 0.1875.
     */
    public void initLocateAnimation(float x, float y) {
        int screenWidth = MxPluginUtils.getDisplayWidth(mContext);
        float deltaX = screenWidth / 8.0f;
        int screenHeight = MxPluginUtils.getDisplayHeight(mContext);
        float deltaY = screenHeight / 12.0f;

        float ratioX = (x + deltaX) / screenWidth;
        float ratioY = (y + deltaY) / screenHeight;

        animationIn = new AnimationSet(true);
        animationOut = new AnimationSet(true);

        Animation animIn1 = new ScaleAnimation(0.45f, 1.0f, 0.45f, 1.0f, Animation.RELATIVE_TO_PARENT, ratioX, Animation.RELATIVE_TO_PARENT,
                ratioY);

        Animation animIn2 = new AlphaAnimation(0.0f, 1.0f);

        animationIn.addAnimation(animIn1);
        animationIn.addAnimation(animIn2);
        // fillAfter holds the end frame until the end listener clears the animation; the overshoot
        // of 0.8 lets the scale pass 1.0 briefly before it settles.
        animationIn.setFillAfter(true);
        animationIn.setInterpolator(new OvershootInterpolator(0.8f));
        animationIn.setDuration(700);
        animationIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                root.clearAnimation();
            }
        });

        Animation animOut2 = new AlphaAnimation(1.0f, 0.0f);
        animationOut.addAnimation(animOut2);
        animationOut.setDuration(200);
        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The real dismiss happens only here, after the fade; root is left GONE, and show
                // makes it visible again before the next display.
                root.setVisibility(View.GONE);
                root.clearAnimation();
                MxPluginDialog.super.dismiss();
            }
        });
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing before adding keeps the listener from being registered twice when the dialog
        // starts again after init already added it.
        if (mContainer != null && mDetachListener != null) {
            mContainer.removeOnAttachStateChangeListener(mDetachListener);
            mContainer.addOnAttachStateChangeListener(mDetachListener);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mContainer != null && mDetachListener != null) {
            mContainer.removeOnAttachStateChangeListener(mDetachListener);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consum = false;
        // Only a back key-up with a repeat count of 0 counts; it runs the animated dismiss and
        // consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            dismiss();
            consum = true;
        }
        return consum;
    }

    @Override
    public void dismiss() {
        // Cancelling a pending SHOW_DIALOG stops a show that is still waiting for the keyboard to
        // close from appearing after the dialog was dismissed.
        mHandler.removeMessages(SHOW_DIALOG);
        if (animationOut != null) {
            root.startAnimation(animationOut);
        } else {
            super.dismiss();
        }

        // bring the input method back once the dialog has gone, if show hid it
        if (mHidInput) {
            mHidInput = false;
            mHandler.sendEmptyMessageDelayed(SHOW_INPUTER, 500);
        }
    }

    @Override
    public void show() {
        boolean isActive = MxPluginUtils.isKeyboardActive(mContext);
        if (isActive) {
            // hide the keyboard first and show the dialog after it has closed
            MxPluginUtils.hideInputMethod(mContext);
            mHidInput = true;
            mHandler.sendEmptyMessageDelayed(SHOW_DIALOG, 500);
        } else {
            // The exit animation leaves root GONE, so it is made visible again before each show.
            if (root.getVisibility() == View.GONE) {
                root.setVisibility(View.VISIBLE);
            }
            super.show();
            if (animationIn != null)
                root.startAnimation(animationIn);
        }
    }
}
