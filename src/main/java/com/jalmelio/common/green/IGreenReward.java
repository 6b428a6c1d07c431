package com.jalmelio.common.green;

public interface IGreenReward {
    void loadData();

    void show();
}
