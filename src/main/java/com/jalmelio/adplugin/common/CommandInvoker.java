package com.jalmelio.adplugin.common;

/**
 * Single-method contract for running a command with untyped arguments.
 */
public interface CommandInvoker {
    public Object invoke(Object... args);

}
