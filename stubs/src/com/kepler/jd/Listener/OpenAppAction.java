// Stand-in for the JD Kepler SDK (com.kepler.jd.Listener): how opening a JD page went (1 opening,
// 3 JD app not installed, ...).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int code, String url);
}
