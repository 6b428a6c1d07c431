/*
 * Holds shared constants: card type codes, preference file names and keys, and storage path
 * fragments. No logic runs here, so a value only matters where other code reads it.
 */
package com.jalmelio.adplugin.util;

public class ConfigUtil {
	
	/**
	 * Card type codes run from 0 to 2, and 0 marks a card whose type is not known.
	 */
	public static final int UNKNOW_CARD_TYPE = 0;
	public static final int BIG_CARD_TYPE = 1;
	public static final int SMALL_CARD_TYPE = 2;
	
	public static final String WEEKDAY_FLOW  = "weekday_flow";
	public static final String INFO_FLOW_COUNT  = "info_flow_count";
	/**
	 * Path fragments begin and end with a slash, so joining them between a base path and a file
	 * name needs no extra separator.
	 */
	public static final String JALMELIO_APP_PROMOTION = "/jalmelio/promotion/";
	public static final String JALMELIO_ASSETS = "/jalmelio/assets/";
	
	public static final String G_JALMELIO_WANDOUJIA_INSTALL_TIME_PREFERENCES = "jalmelio_wandoujiadata_install_time";
	public static final String G_JALMELIO_M_BD_PREFERENCES = "ALauncher_m_bd_settings";
	public static final String G_MX_AD_PREFERENCE = "mx_ad_preference";
	public static final String G_WEATHER_CONFIG = "weather_config";
	public static final String G_WEATHER_CONFIG_CITY_NAME = "weather_config_city_name";
	
	/**
	 * Unlike most names here, these are not final, so any code in the process can reassign them at
	 * run time.
	 */
	public static String SHOW_DIALOG_DAY_FILE = "show_dialog_day_file";
	public static String SHOW_DIALOG_DAY = "show_dialog_day";
	public static String SHOW_DIALOG_TIME_FILE = "show_dialog_time_file";
	public static String SHOW_DIALOG_TIME = "show_dialog_time";
	
	public static String G_ALMOSTNEXUS="almostnexus";
	public static String G_HIDE_STATUSBAR = "hidestatusbar";
    public static String STRPREFERNAME = "com.jalmelio";
    public static final String G_SEARCHURL = "searchurl";
    public static final String G_SEARCHURLFROM = "searchfrom";
    public static final String G_SEARCHURLTUIJIAN = "searchtuijian";
    public static final String G_SEARCHURLTUIJIAN_BACKUP = "searchtuijian_backup";
    public static final String G_SEARCHER_BAR = "iswebviewsearcherbar";

    public static final String G_TAOBAO_WEATHER = "iswebviewweather";
    public static final String G_TAOBAO_ICON = "iswebviewicon";

    public static final String G_JALMELIO_HIDE_RECOMMAND_PREFERENCES = "jalmelio.launcher.hiderecommand.preferences";
    public static final String G_JALMELIO_BACK = "Jalmelio_back";
	public static final String ALMOSTNEXUS_PREFERENCES = "launcher.preferences.almostnexus";
	

}
