/*
 * Shows at most one ad at a time: initAd builds a DubaoAd with a normalized side and vertical
 * percent and sets a flag that blocks further initAd calls, and closeAd destroys the ad and clears
 * the flag so initAd can run again.
 */
package com.jalmelio.bdlibrary;

import android.app.Activity;

import com.baidu.mobads.DubaoAd;

public class DubaoHelper {
    Activity context;
    private int position;
    private double locatePercent;
    DubaoAd dubao;
    private boolean dubaoIsShown = false;
    private String shownUrl = "";


    public DubaoHelper(Activity context) {
        this.context = context;
    }

    public void initAd(int position, double locatePercent) {
        if (!dubaoIsShown) {
            // Any position other than 0 is treated as 1, so both 5 and -1 become 1.
            this.position = position == 0 ? 0 : 1;
            // out-of-range values fall back to the default vertical position
            if (locatePercent >= 0 && locatePercent <= 1) {
                // Bounds are inclusive, so 0 and 1 are kept as given, while 1.5 or -0.1 becomes
                // 0.4.
                this.locatePercent = locatePercent;
            } else {
                this.locatePercent = 0.4f;
            }
            dubao = new DubaoAd(context, "YOUR_DUBAO_AD_ID", new DubaoAd.Position(this.position, this.locatePercent));
            dubaoIsShown = true;
        }
    }

    public void initAd(int position, double locatePercent, String classPath) {
        if (!dubaoIsShown) {
            // classPath is not used; the default ad is shown
            initAd(position, locatePercent);
        }
    }

    public void closeAd() {

        if (dubao != null) {
            dubao.destroy();
        }
        // Reset even when no ad existed, so repeated closeAd calls leave the helper ready for a
        // new initAd.
        dubao = null;
        dubaoIsShown = false;
    }

    public boolean dubaoIsShown() {
        return dubaoIsShown;
    }
}
