// Stand-in for the GDT ad SDK (com.qq.e.ads.cfg): whether the SDK runs in several processes.
package com.qq.e.ads.cfg;

public class MultiProcessFlag {

    public static void setMultiProcess(boolean multiProcess) {
    }
}
