package com.jalmelio.common;

public interface IPluginCommand {
    Object invoke(int commandId, Object... args) throws Throwable;
}
