/*
 * Shared integer and string codes for the ad plugin: build kinds, display modes, themes, scenes,
 * factory flags, scroll directions, refresh directions, animation effects and scene tags. Params
 * uses some of them directly, for example VERTICAL_SCROLL_MODE as its parsed scrolltype fallback
 * and LEFT_SIDE/RIGHT_SIDE as the values of dubaoside.
 */
package com.jalmelio.adplugin.deco;

/**
 * Build codes are counted in hex, so BUILD_MODULE_FACTORY (0x3010) directly follows
 * BUILD_NEWS_FACTORY (0x3009), and 0x300A through 0x300F are unused.
 */
public class PluginCons {
	
	//编译工厂
	public static final int BUILD_FACTORY = 0X3001;
	//广告holder
	public static final int BUILD_HOLDER = 0X3002;
	//闪屏view
	public static final int BUILD_SPLASH_VIEW = 0X3003;
	//绿球热词相关
	public static final int BUILD_HOTWORD_VIEW = 0X3004;
	//绿球热词相关
	public static final int BUILD_GREENBALL = 0X3005;
	//绿球热词相关
	public static final int BUILD_GREENJS = 0X3006;
	//webservice管理类
	public static final int BUILD_WEBSERVICE = 0X3007;
	//webserver拉取的广告新闻management
	public static final int BUILD_WEBSERVICE_HOLDER = 0X3008;
	//厂商参数工厂
	public static final int BUILD_NEWS_FACTORY = 0x3009;
	//action 模块生产的view
	public static final int BUILD_MODULE_FACTORY=0x3010;
	//action 模块驱动model的工厂
	public static final int BUILD_MODULE_VIEW_CONTROL=0x3011;
	//action 模块生产数据的工厂
	public static final int BUILD_MODULE_HOLDER=0x3012;
	//插屏广告
	public static final int BUILD_INTERSTITIAL_AD = 0x3013;
	//浮层广告
	public static final int BUILD_FLOAT_HOLDER = 0x3014;
	//本地厂商
	public static final int BUILD_LOCAL_FACTORY = 0x3015;
	//视频广告
	public static final int BUILD_VIDEO_AD = 0x3016;
	//激励广告
	public static final int BUILD_REWARD_AD = 0x3017;
	//轮播广告
	public static final int BANNER_MODE=0x3103;
	//卡片广告
	public static final int CARD_MODE=0x3102;
	//信息流广告
	public static final int FLOW_MODE=0x3101;
	public static final int HOTWORD_MODE = 0x3105;//热词
	public static final int ICON_MODE = 0x3104;//icon
	/**
	 * Sits in the mode block one above SCATTERED_MODE (0x3110), even though it is declared next to
	 * ICON_MODE.
	 */
	public static final int ICON_BIG = 0x3111;
	
	public static final int WEBSERVICE_MODE = 0x3106;//web
	public static final int ROLLINGBANNER_MODE = 0x3107;//滚屏
	public static final int WEB_MODE = 0x3108;//web
	public static final int SEARCHBAR_MODE = 0x3109;//热词
	//散落广告样式
	public static final int SCATTERED_MODE = 0x3110;
	//奖励视频广告样式
	public static final int REWARD_VIDEO_MODE = 0x3212;//激励广告
	//广告主题类型
	public static final int MANAGER_THEME=0x3204;
	/**
	 * Most themes use the 0x32xx block. The exceptions are TRANS, WHITE and NIGHT, which use 1, 2
	 * and 3.
	 */
	public static final int  BROWSER_THEME=0x3202;
	public static final int  SEARCH_THEME=0x3201;
	public static final int  WEATHER_THEME=0x3203;
	/**
	 * These small values lie outside the 0x32xx theme block, so a range check on 0x32xx would miss
	 * them.
	 */
	public static final int  TRANS_THEME=1;
	public static final int  NIGHT_THEME=3;
	public static final int  WHITE_THEME=2;
	public static final int  BOOSTER_THEME=0x3205;
	public static final int  CHARGING_THEME=0x3206;
	public static final int  SEARCH_HOT_THEME=0x3207;   //热词主题
	public static final int  BROWSER_HOT_THEME=0x3208;
	public static final int  SIDESCREEN_THEME=0x3209;
	public static final int  UNINSTALL_THEME=0x3210;
	public static final int  CLEAR_MASTER_THEME=0x3211;

	public static final int NIGHT_SCENE=0x3401;

	/**
	 * Params.factoryFlag uses 0 to mean no flag is set, and both of these codes are nonzero.
	 */
	public static final int FACTORY_OFFLINE_FLAG=0x3333;
	public static final int FACTORY_TIME_CACHE_FLAG=0x3433;
	//相应场景定义
	public static final String SEARCH_WORD_TAG="search_engine";
	/**
	 * These scene tags are strings, so they must be compared by their text.
	 */
	public static final String SEARCH_APP_TAG="app_recommend";
	public static final String LOCAL_APP_TAG="local_app";
	public static final String LARGE_TAG="large_poster";
	public static final String SMALL_TAG="small_poster";
	// 添加联系人热词场景TAG
	public static final String SEARCH_CONTACTS_TAG="search_contacts";

	//Left or Right
	public static final int LEFT_SIDE = 0;
	/**
	 * Params stores these values in dubaoside.
	 */
	public static final int RIGHT_SIDE = 1;

	//滚屏 方向
	public final static int VERTICAL_SCROLL_MODE = 0x3301;
	/**
	 * Params.getParams uses VERTICAL_SCROLL_MODE when "scrolltype" is missing.
	 */
	public final static int HORIZONTAL_SCROLL_MODE = 0x3302;

	//slide up or down refresh
	public final static int SLIDE_UP_REFRESH = 0x02;
	/**
	 * Refresh directions use small values (2 and 3), not the 0x33xx scroll block.
	 */
	public final static int SLIDE_DOWN_REFRESH = 0x03;

	//帖子动画effect
	public final static int NO_ANIMATION=0x3501;
	public final static int NORMAL_ANIMATION=0x3502;

	/**
	 * Shares the 0x36xx block with THIRD_APP_SPLASH_THEME, even though one is a control type and
	 * the other is a theme.
	 */
	public final static int LISTVIEW_CONTROL=0x3601;
	//第三方闪屏
	public static final int THIRD_APP_SPLASH_THEME=0x3602;
}
