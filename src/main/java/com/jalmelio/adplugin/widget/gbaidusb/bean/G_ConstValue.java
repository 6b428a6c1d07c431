/*
 * Gathers the search widget's shared constants: engine names and their numeric hint codes, integer
 * view types paired with string section names, fragment tags, ad placement ids, user-facing
 * prompts, and keys for tracking actions, entry routes and home-key detection. Fields declared in
 * an interface are implicitly public, static and final, so implementing classes can use them
 * without qualification.
 */
package com.jalmelio.adplugin.widget.gbaidusb.bean;

public interface G_ConstValue {
	//常量
	public static final String TAG= "BaiduSearchActivity";
	public static final String DEFAULT_ENGINE="default";
	public static final String LITTLE_BOY_ENGINE="littleboy";
	public static final String FAT_BOY_ENGINE="fatboy";
	public static final String BAIDU_ENGINE="baidu";
	public static final String SOUGOU_ENGINE="sogou";
	public static final String SHENMA_ENGINE="shenma";
	
	/**
	 * Each engine has its own hint code (2, 3, 20, 36, 52), so a new engine needs a value not
	 * already used here.
	 */
	public static final int BAIDU_SEARCH_HINT=2;
	public static final int LITTLEBOY_SEARCH_HINT=36;
	public static final int BAIDU_SEARCHSOUGOU_HINT=3;
	public static final int SHENMA_SEARCH_HINT=20;
	public static final int FATBOY_SEARCH_HINT=52;
	
	//下面是布局展示的常量
	public static final int UNHOT_TYPE=0;
	/**
	 * These hot and not-hot codes reuse the values 0 and 1 that also appear among the section
	 * codes below, so the two groups are separate numbering schemes.
	 */
	public static final int HOT_TYPE=1;	
	
	/**
	 * Section codes take every value from 0 to 9, with 7 held by SEARCH_LOAD_MORE further down.
	 * Each one is distinct, so a new section needs an unused number.
	 */
	public static final int CHARS_HOT_TYPE=1;
	public static final int HISTORY_RECORD_TYPE=0;
	public static final int SEARCH_REFERRAL_TYPE=3;
	public static final int CHARS_TOP_TYPE=2;
	public static final int SEARCH_CONTACTS_TYPE=5;
	public static final int SEARCH_LOCAL_APP_TYPE=4;
	public static final int SEARCH_MARKET_APP=8;
	public static final int APP_REFERRAL_TYPE=9;
	public static final int SEARCH_THEME_TYPE=6;
	
	/**
	 * Some string values differ from their constant names, for example CHARS_TOP is "news" and
	 * APP_REFERRAL is "softs", so matching must use the value.
	 */
	public static final String CHARS_HOT="chars";
	public static final String HISTORY_RECORD="history";
	public static final String SEARCH_REFERRAL="search_referral";
	public static final String CHARS_TOP="news";
	public static final String SEARCH_CONTACTS="contacts";
	public static final String SEARCH_LOCAL_APP="local_app";
	public static final String SEARCH_MARKET="search_market";
	public static final String APP_REFERRAL="softs";
	public static final String SEARCH_THEME="theme";
	public static final String SEARCH_MORE="more";
	
	public static final String HOME_FRAGMENT_TAG="homefragment";
	public static final String SEARCH_FRAGMENT_TAG="searchfragment";
	public static final String SHOW_APP_FRAGMENT_TAG="showappfragment";
	
	//下面是应用账号信息
	public static final String APPID="YOUR_APP_ID";
	/**
	 * I_POS_ID and LIST_I_POS_ID hold the same string.
	 */
	public static final String I_POS_ID="YOUR_POS_ID";
	public static final String LIST_I_POS_ID="YOUR_POS_ID";
	public static final String DETAIL_I_POS_ID="YOUR_DETAIL_POS_ID";
	
	//引导用户字符串
	public static final String NO_NET_PROMPT="网络好像断了...";
	public static final String SEARCH_PROMPT="请输入搜索内容...";
	public static final String SEARCH_DEFAULT_HINT="搜索本地应用、在线资源...";
	
	public static final String HOT_URL="HOT_URL";
	public static final String HOT_KEY_WORD="HOT_KEY_WORD";
	
	//用户行为常量
	public static final String BUTTON_SEARCH="ButtonSearch";
	public static final String HINT_SEARCH="HintSearch";
	public static final String HISTORY_SEARCH="HistorySearch";
	public static final String HOTWORD_SEARCH="HotwordSearch";
	public static final String NO_TYPING="NoTyping";
	
    public static final String CHANNEL_NAME_SEARCH = "search";
    public static final String CHANNEL_NAME_SEARCHED="searched";
    public static final String CHANNEL_NAME_BOOSTER_GMAE_ICON="game_icon_download";
    
    public static final int COUNT_HOT_TEXT = 8; 
    public static final int COUNT_APP_TEXT = 4; 
    public static final int SEARCH_LOAD_MORE=7;
    
    
    //来源常量
    public static final String LB_News_SOURCE = "MX_INTEGRATE_SEARCH";
    public static final String LB_News_TAG = "MX_Search_Lb_Tag";
    
    public static final String SLIDE_PAGE_INDEX = "pageindex";
    //判断HOME键常量
    public static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    /**
     * Works as a pair: the value stored under SYSTEM_DIALOG_REASON_KEY is compared with this
     * string.
     */
    public static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    //统计入口方式
    public static final String COME_FROM = "comefrom";
   
    //统计跳转页面
    public static final String JUMP_WAY = "jump_way";
    /**
     * The values below are the routes recorded under JUMP_WAY.
     */
    public static final String JUMP_WAY_APP = "allapps";
    public static final String JUMP_WAY_SLIDE = "launcher_slide";
    public static final String JUMP_WAY_CLICK = "click";
    public static final String JUMP_WAY_CLICK_ICON = "icon";
    

}
