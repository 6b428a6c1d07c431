package com.jalmelio.common.green;

public interface GreenActionListener {
    void onPresent(Object o);

    void onClick(Object o);
}
