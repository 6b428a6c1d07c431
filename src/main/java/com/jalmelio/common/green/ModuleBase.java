package com.jalmelio.common.green;

import java.util.List;

public interface ModuleBase extends ActivityProxy {
    void setModuleDataListener(ModuleDataListener listener);

    String getType();

    List<GreenBase> getData();

    List<ModuleBase> getModuleData();

    void refreshData(Object context, int refreshType, int flag, int adnum);

    void setModuleTheme(int theme);

    Object getLabel();
}
