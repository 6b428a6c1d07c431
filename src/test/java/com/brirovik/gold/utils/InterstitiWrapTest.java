package com.brirovik.gold.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalmelio.common.green.BaseInterstiti;
import com.jalmelio.gdlibrary.GdtInterstiti;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.listener.InterstitiActionListener;
import com.jalmelio.testing.ServerRule;
import com.qq.e.ads.interstitial.InterstitialAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The GDT interstitial: InterstitiHelper -> GdInterstitiHelper -> GdtInterstiti. */
@RunWith(RobolectricTestRunner.class)
public class InterstitiWrapTest {
    private final List<Object> answers = new ArrayList<>();

    private void load(Activity activity) throws Exception {
        answers.clear();
        GdtNativeInfo ad = new GdtNativeInfo("gdt-app");
        ad.posId = "i01";
        InterstitiHelper.loadGdSplash(activity, ad, new InterstitiActionListener() {
            public void onADReceive(BaseInterstiti interstiti) {
                answers.add(interstiti);
            }

            public void onClick() {
            }

            public void onClose() {
            }

            public void onFailed(Object error) {
                answers.add(error);
            }
        });
        ServerRule.await(() -> !answers.isEmpty());
    }

    @Test
    public void receivedAdShowsAndClosesAndNoFillFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View adView = new View(activity);
        InterstitialAD.setNextAd(adView);
        load(activity);
        GdtInterstiti interstiti = (GdtInterstiti) answers.get(0);
        interstiti.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(shown.getWindow().getDecorView(), adView.getRootView());
        interstiti.closeInterstitiAd();
        assertFalse(shown.isShowing());

        load(activity);
        assertEquals("onONAD", answers.get(0));
    }
}
