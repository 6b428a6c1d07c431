/*
 * Adapts DbaoHelper to IGreenBall: the constructor reads the side and percent from Params once,
 * and playBall, destroyBall and isPlaying forward to the helper using those stored values.
 */
package com.jalmelio.adplugin.green;

import android.app.Activity;

import com.brirovik.gold.utils.DbaoHelper;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.common.green.IGreenBall;

public class GreenBall implements IGreenBall {
    DbaoHelper dubao;
    int side;
    double percent;

    public GreenBall(Activity mainActivity, Params params) {
        // Errors and exceptions are swallowed; if construction fails before the helper is
        // assigned, dubao stays null and every method here does nothing.
        try {
            side = params.getDubaoside();
            percent = params.getDubaopersent();
            dubao = new DbaoHelper(mainActivity);
        } catch (Error | Exception e) {
        }
    }

    @Override
    public void playBall() {
        if (dubao != null) {
            dubao.initAd(side, percent);
        }
    }


    @Override
    public void destroyBall() {
        if (dubao != null) {
            dubao.closeAd();
        }
    }

    @Override
    public boolean isPlaying() {
        return dubao != null ? dubao.dubaoIsShown() : false;
    }
}
