package com.jalmelio.common.green;

public interface IGreenBall {
    void playBall();

    void destroyBall();

    boolean isPlaying();
}
