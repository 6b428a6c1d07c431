package com.jalmelio.common.green;

public interface IRewardListener {
    void rewardLoaded();

    void rewardLoadFail();

    void rewardShown();

    void rewarded();

    void rewardClicked();

    void rewardClosed();
}
