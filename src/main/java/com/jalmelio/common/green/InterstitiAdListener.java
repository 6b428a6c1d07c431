package com.jalmelio.common.green;

public interface InterstitiAdListener {
    void onPresent(BaseInterstiti ad);

    void onFailed(Object err);

    void onClose();

    void onClick();
}
