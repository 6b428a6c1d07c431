package com.jalmelio.common.green;

public interface SplashListener {
    void onPresent(Object o);

    void onFail(Object o);

    void onDismiss(Object o);

    void onClick(Object o);
}
