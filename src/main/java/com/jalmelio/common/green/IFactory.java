package com.jalmelio.common.green;

public interface IFactory {
    IFactory addData(String data, GreenListener listener);

    void build();
}
