package com.jalmelio.common.green;

public interface IGreenHolder {
    Object getHolderView();

    void refreshHolder(GreenBase bean, String tag);

    void showAd();

    boolean greenShow();

    void clickAd();
}
