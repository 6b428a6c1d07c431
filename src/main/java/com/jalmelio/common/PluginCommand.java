package com.jalmelio.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's side of the plug-in contract: each plug-in registers its command handler under its
 * id, and the host calls a command by plug-in id and command id.
 */
public class PluginCommand {
    /** Written by the plug-in, so the host can check that both sides share this class. */
    public static String Test;

    private static final Map<Integer, IPluginCommand> COMMANDS = new HashMap<>();

    public static synchronized void registerCommand(int pluginId, IPluginCommand command) {
        COMMANDS.put(pluginId, command);
    }

    /** Calls the command of a registered plug-in; null when no plug-in has that id. */
    public static Object invoke(int pluginId, int commandId, Object... args) throws Throwable {
        IPluginCommand command;
        synchronized (PluginCommand.class) {
            command = COMMANDS.get(pluginId);
        }
        return command == null ? null : command.invoke(commandId, args);
    }
}
