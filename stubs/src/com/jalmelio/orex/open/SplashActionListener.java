// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): what a GoldSplash reports.
package com.jalmelio.orex.open;

public interface SplashActionListener {
    void onPresented();

    void onFailed(XError error);

    void onDismiss();

    void onClicked();
}
