package com.jalmelio.common.green;

public interface SearchFunciton {
    Object getContentView();

    void updateInput(String input);

    void refreshModule(ModuleBase module);

    void destory();
}
