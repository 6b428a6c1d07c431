package com.jalmelio.golden.frame.maker;

/**
 * Description : 演员代理
 * <p/>
 * 1、所有和生命周期相关的代理
 * 2、resume 需要打印日志等
 */
public interface ActorProxy {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * Return true when the key is handled; BaseTask's default returns false.
     */
    boolean onKeyDown(int keyCode, Object object);

}
