/*
 * Picks a dialog from the jump type and interaction. midpage wins; otherwise popdialog gives the
 * icon download dialog, and anything else gives null.
 */
package com.jalmelio.adplugin.util;

public class PluginDialogFactory {
    static final String TAG = PluginDialogFactory.class.getName();

    public static BaseDialog getInstance(String jumpType, String interaction) {
        BaseDialog dialog = null;
        if ("midpage".equals(jumpType)) {
            dialog = new MidpageDialog();
        } else {
            // A null interaction here throws NullPointerException.
            switch (interaction) {
                case "popdialog":
                    dialog = new IconDownloadDialog();
                    break;
            }
        }
        return dialog;
    }
}
