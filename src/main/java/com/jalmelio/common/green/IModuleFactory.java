package com.jalmelio.common.green;

public interface IModuleFactory {
    void loadModule(String placeid, ModuleListener listener);
}
