package com.jalmelio.adplugin.module.holder.h5;

/**
 *  JS reward video call function.
 */
public interface JSGameReward {
    /** JS Call Native Method. */
    /**Init the js reward. You must call this function first of all*/
    void initReward();
    /**Show the js reward*/
    void showReward();
    /**Show toast you want*/
    void showToast(String content);

}
