package com.jalmelio.common.green;

public interface ModuleDataListener {
    void moduleDataLoaded(int refreshType, Object module);

    void moduleDataFail(Object module);
}
