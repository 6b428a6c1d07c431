/*
 * Declares an empty abstract base with no fields or methods.
 */
package com.jalmelio.adplugin.widget.gbaidusb.base;

public abstract class BaseFragment {
}
