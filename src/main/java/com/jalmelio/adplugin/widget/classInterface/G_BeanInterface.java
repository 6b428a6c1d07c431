/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.jalmelio.adplugin.widget.classInterface;

public interface G_BeanInterface {
}
