package com.jalmelio.common.green;

public interface IGreenVideoListener {
    void onLoadError(String msg);

    void onAdShow();

    void onAdVideoClick();

    void onVideoComplete();

    void onVideoError();

    void onAdClose();
}
