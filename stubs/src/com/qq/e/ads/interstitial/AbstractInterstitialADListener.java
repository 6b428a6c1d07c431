// Stand-in for the GDT ad SDK (com.qq.e.ads.interstitial): what an interstitial load reports.
package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

public abstract class AbstractInterstitialADListener {

    public abstract void onADReceive();

    public abstract void onNoAD(AdError error);
}
