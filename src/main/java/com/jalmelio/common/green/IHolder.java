package com.jalmelio.common.green;

public interface IHolder {
    Object refreshHolder(ModuleBase module);

    void showAd();

    void destory();
}
