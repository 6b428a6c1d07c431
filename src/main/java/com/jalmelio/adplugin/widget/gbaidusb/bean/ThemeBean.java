/*
 * Holds a theme's numeric id and title as plain public fields.
 */
package com.jalmelio.adplugin.widget.gbaidusb.bean;

public class ThemeBean {
	public long id;
	public String title;
}
