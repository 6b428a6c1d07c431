/*
 * Declares an empty utility class with no fields or methods.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util;

public class DownloadCallbackUtils {
}
