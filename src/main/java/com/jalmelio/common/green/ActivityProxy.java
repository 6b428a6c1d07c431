package com.jalmelio.common.green;

public interface ActivityProxy {
    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    boolean onKeyDown(int keyCode, Object event);
}
