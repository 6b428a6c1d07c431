/*
 * Callback reporting whether loading finished or failed, with a failure message.
 */
package com.jalmelio.golden.listener;

public interface GDTNewsListener {
    /**
     * gdt加载进度监听
     */
    void onGDTNewsLoaded();
    void loadFail(String msg);
}
