package com.jalmelio.common.green;

public interface IGreenFactory {
    IGreenFactory addGreenPlace(String key, int count, GreenListener listener);

    IGreenFactory addGreenPlace(String key, GreenListener listener);

    void build();
}
