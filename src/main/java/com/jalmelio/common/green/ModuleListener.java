package com.jalmelio.common.green;

import java.util.List;

public interface ModuleListener {
    void moduleLoaded(List<ModuleBase> list);

    void moduleLoadFail(String err);
}
