/*
 * Empty interface with no methods; G_bd_BaiduNewsInfo implements it.
 */
package com.jalmelio.adplugin.widget.classInterface;

public interface G_T_BeanInterface {
}
