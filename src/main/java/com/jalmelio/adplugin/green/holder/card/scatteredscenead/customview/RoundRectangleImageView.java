/*
 * Draws an image view clipped to a rounded rectangle whose four corner radii can differ. setAngles
 * converts the four radii from dp to pixels and stores them, and onDraw builds a path from them on
 * each draw and clips the canvas before the superclass draws the image. Until setAngles is called
 * all radii are 0, so the clip is a plain rectangle.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class RoundRectangleImageView extends RecyclingImageView {

    private float mLeftTopAngles;

    private float mRightTopAngles;

    private float mLeftBottomAngles;

    private float mRightBottomAngles;

    public RoundRectangleImageView(Context context) {
        super(context, null);
    }

    public RoundRectangleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngles(float leftTopAngles, float rightTopAngles, float rightBottomAngles, float leftBottomAngles) {
        Context context = getContext();
        this.mLeftTopAngles = MxPluginUtils.dp2px(leftTopAngles, context);
        this.mRightTopAngles = MxPluginUtils.dp2px(rightTopAngles, context);
        this.mRightBottomAngles = MxPluginUtils.dp2px(rightBottomAngles, context);
        this.mLeftBottomAngles = MxPluginUtils.dp2px(leftBottomAngles, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {

            // Path clipping is not supported on hardware-accelerated canvases on older Android
            // versions, so the view is drawn in a software layer before clipPath is used.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            Path path = new Path();
            int w = getWidth(), h = getHeight();
            // The radii array holds an x and a y radius for each corner, clockwise from top-left:
            // top-left, top-right, bottom-right, bottom-left, which matches the parameter order of
            // setAngles.
            path.addRoundRect(new RectF(0, 0, w, h), new float[] {
                    mLeftTopAngles, mLeftTopAngles, mRightTopAngles, mRightTopAngles, mRightBottomAngles,
                    mRightBottomAngles, mLeftBottomAngles, mLeftBottomAngles
            }, Path.Direction.CW);
            canvas.clipPath(path);
        } catch (Exception e) {
            // If building or applying the clip throws, the exception is only printed and the image
            // is still drawn below, unclipped.
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }
}
