package com.jalmelio.common.green;

public interface INewsFactory {
    void loadData(String title, int refreshType, GreenListener listener);

    void loadData(String title, int page, int refreshType, GreenListener listener);
}
