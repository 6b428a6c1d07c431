package com.jalmelio.common.green;

import java.util.List;

public interface ModuleViewControl extends ActivityProxy {
    Object getModuleRootView();

    void setModuleData(List<ModuleBase> data);

    void refreshData();
}
