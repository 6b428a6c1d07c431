/*
 * Wraps a single LayoutTransition and configures it: durations and change staggers for the appear
 * and disappear directions, and rotation or alpha animators installed as the APPEARING or
 * DISAPPEARING animator. Callers get the configured transition through getTransition and attach it
 * to a ViewGroup. setRotate and setAlpha copy the transition's current duration when they build
 * their animator, so setDuration has to run before them for a new duration to apply. The other
 * helpers build PropertyValuesHolder and Keyframe objects for scale and keyframe animations.
 */
package com.jalmelio.adplugin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class LayoutAnimateHelper {

    /**
     * Created once per helper and changed in place by every setter, so settings build up and a
     * later animator for the same transition type replaces an earlier one.
     */
    LayoutTransition mLayoutTransition = new LayoutTransition();

    public LayoutTransition getTransition() {
        return mLayoutTransition;
    }

    /**
     * isAppear true sets the stagger between child change animations for CHANGE_APPEARING, false
     * sets it for CHANGE_DISAPPEARING; delay is in milliseconds.
     */
    public void setDelay(boolean isAppear, int delay) {
        mLayoutTransition.setStagger(isAppear ? LayoutTransition.CHANGE_APPEARING
                : LayoutTransition.CHANGE_DISAPPEARING, delay);
    }

    public void setDuration(boolean isAppear, int dur) {
        mLayoutTransition.setDuration(isAppear ? LayoutTransition.APPEARING
                : LayoutTransition.DISAPPEARING, dur);
    }

    public void setRotate(View target, boolean isAppear, final boolean isAxisY, final float... values) {
        // The property comes from isAxisY, and the duration is read from the transition once,
        // here, and is not updated afterwards.
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target, isAxisY ? "rotationY" : "rotationX",
                values)
                .setDuration(mLayoutTransition.getDuration(isAppear ? LayoutTransition.APPEARING
                        : LayoutTransition.DISAPPEARING));
        mLayoutTransition.setAnimator(!isAppear ? LayoutTransition.DISAPPEARING
                : LayoutTransition.APPEARING, rotateAnim);
        // Resetting the rotation to 0 when the animation ends keeps the view from staying at the
        // last rotation value after the transition.
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = (View) ((ObjectAnimator) animation).getTarget();
                if (isAxisY) {
                    view.setRotationY(0);
                } else {
                    view.setRotationX(0);
                }
            }
        });
    }

    public void setAlpha(View target, boolean isAppear, final float... values) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha",
                values)
                .setDuration(mLayoutTransition.getDuration(isAppear ? LayoutTransition.APPEARING
                        : LayoutTransition.DISAPPEARING));
        mLayoutTransition.setAnimator(!isAppear ? LayoutTransition.DISAPPEARING
                : LayoutTransition.APPEARING, alphaAnim);
        alphaAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = (View) ((ObjectAnimator) animation).getTarget();
                // The last entry of values is the end state; setting it directly leaves the view
                // at that alpha once the transition has finished.
                view.setAlpha(values[values.length - 1]);
            }
        });
    }

    public PropertyValuesHolder getScaleHolder(boolean isScaleY, float... fValues) {
        return PropertyValuesHolder.ofFloat(isScaleY ? "scaleY" : "scaleX", fValues);
    }

    public void setAnimateHolder(View target, boolean isAppear, PropertyValuesHolder... pvHolders) {
        ObjectAnimator.ofPropertyValuesHolder(null, pvHolders).setDuration(isAppear ? 0 : 1);
    }

    public PropertyValuesHolder getKeyFrameHolder(String prop, Keyframe... pFrames) {
        return PropertyValuesHolder.ofKeyframe(prop, pFrames);
    }

    /**
     * A float value gives a float keyframe and an int value gives an int keyframe; time is the
     * fraction, from 0 to 1, of the animation at which the value applies.
     */
    public Keyframe getKayFrame(float time, float fValue) {
        return Keyframe.ofFloat(time, fValue);
    }

    public Keyframe getKayFrame(float time, int iValue) {
        return Keyframe.ofInt(time, iValue);
    }
}
