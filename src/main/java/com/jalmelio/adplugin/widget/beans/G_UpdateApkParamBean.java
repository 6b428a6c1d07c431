/*
 * Carries everything about one app update or promoted APK: version, download URL and md5, server
 * file name and save path, notification and display text, and an update code. It extends the
 * download-progress bean and is Parcelable, so it can be passed between Android components. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order.
 * setUpdateCode maps a server type string onto the update constants, and the getReport methods
 * build pipe-separated report strings from appName and apkName.
 */
package com.jalmelio.adplugin.widget.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 类描述： 更新实体类
 */
public class G_UpdateApkParamBean extends G_T_DownElementBean implements
		Parcelable {
	/**
	 * 设置常量，解析不同的update
	 */
	public final static int Noupdate = 0;
	/**
	 * setUpdateCode assigns codes 1 to 3 from "manual", "force" and "force2". Noupdate (0) only
	 * comes from the field default, from setUpdate_code or from a parcel.
	 */
	public final static int Manualupdate = 1;
	public final static int ForceUpdate = 2;
	public final static int AbsoluteUpdate = 3;
	private String notification;// notification信息
	private String md5;// 下载安装包的md5
	private String url;// 下载安装包的，null表示没有
	private int deskCheck;// 是否生成桌面快捷方式 0：不生成，1：生成
	private String updaateType;// 更新方式：auto，manual，force
	private boolean threeMarketUpdate = false;
	private int i_version;// 版本
	/**
	 * Starts at Noupdate, so a bean whose type string matches none of setUpdateCode's cases keeps
	 * reporting 0.
	 */
	private int update_code = Noupdate;// 更新方式，0无更新，1手动，2强制
	private String apkName;// 服务器apk文件名。完整 如com.jalmelio.lewa-1.5.0.1.apk
	private String apkSaveFile;// 下載下来apk存放的路径
	private int logoDrawableId;
	private String noti_pro_title;
	private String appName;
	private boolean isAutoWifi;
	private int noticeId;// 通知栏的ID
	private String issue;// 更新信息
	private String size;
	private String type;
	private String usercount;
	private String logourl;// 头像url
	private String coverurl;// 在横屏封面url
	private String markets;// 市场
	private long downtime;
	private int active;
	private String title;

	private String reportAppData;// 上报给云平台，参数值

	public int getAdtype() {
		return adtype;
	}

	public void setAdtype(int adtype) {
		this.adtype = adtype;
	}

	private int adtype;

	private boolean isShowed=false;// 记录是否继续显示
	private String fromWhere="";//标识来源
	public String position="";//广告位ID

	public String getFromWhere() {
		return fromWhere;
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}

	/**
	 * isActive 是否生效 0不生效 1生效
	 * @return
	 */
	public int getIsActive() {
		return active;
	}

	/**
	 * 设置更新实体 是否生效
	 * @param isActive
	 */
	public void setIsActive(int isActive) {
		this.active = isActive;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * Built fresh from appName and apkName on every call. For example, appName "Demo" and apkName
	 * "demo.apk" give "app|Demo|demo.apk", and a null name appears as the text "null".
	 */
	public String getReportAppData() {
		return "app|"+appName+"|"+apkName;
	}
	public void setReportAppData(String reportAppData) {
		this.reportAppData = reportAppData;
	}
	public boolean isShowed() {
		return isShowed;
	}
	public void setShowed(boolean isShowed) {
		this.isShowed = isShowed;
	}
	private boolean isFromClearmaster = false;// 是否从清理大师跳转
	
	public boolean isFromClearmaster() {
		return isFromClearmaster;
	}

	public void setFromClearmaster(boolean isFromClearmaster) {
		this.isFromClearmaster = isFromClearmaster;
	}

	public G_UpdateApkParamBean() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes, so a field added to one must go at the same
	 * position in the other, or every later value shifts. Fields that writeToParcel does not write
	 * come back at their declared defaults: threeMarketUpdate, logourl, coverurl, markets, adtype,
	 * isShowed, fromWhere, position, isFromClearmaster and the inherited sizes and state. That
	 * means false, null, 0 or "" as declared.
	 */
	public G_UpdateApkParamBean(Parcel in) {
		i_version = in.readInt();
		notification = in.readString();
		md5 = in.readString();
		url = in.readString();
		deskCheck = in.readInt();
		updaateType = in.readString();
		update_code = in.readInt();
		apkName = in.readString();
		apkSaveFile = in.readString();
		logoDrawableId = in.readInt();
		noti_pro_title = in.readString();
		appName = in.readString();
		noticeId = in.readInt();
		issue = in.readString();
		size = in.readString();
		type = in.readString();
		usercount = in.readString();
		downtime = in.readLong();
		try {
			// The flag travels as one byte, and any nonzero byte reads as true. An exception here
			// is printed and leaves isAutoWifi false, and reading continues with active.
			isAutoWifi = in.readByte() != 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		active = in.readInt();
		title = in.readString();
	}

	public int getI_version() {
		return i_version;
	}

	public void setI_version(int version) {
		this.i_version = version;
	}

	public String getNotification() {
		return notification;
	}

	public void setNotification(String notification) {
		this.notification = notification;
	}

	public String getUpdaateType() {

		return updaateType;
	}

	public void setUpdaateType(String updaateType) {
		this.updaateType = updaateType;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getDeskCheck() {
		return deskCheck;
	}

	public void setDeskCheck(int deskCheck) {
		this.deskCheck = deskCheck;
	}

	/**
	 * @return the update_code
	 */
	public int getUpdate_code() {
		return update_code;
	}

	/**
	 * @param update_code
	 *            the update_code to set
	 */
	public void setUpdate_code(int update_code) {
		this.update_code = update_code;
	}

	/**
	 * Compares exactly and case-sensitively, then returns the resulting code: "manual" gives 1,
	 * "force" gives 2 and "force2" gives 3. Any other string leaves update_code as it was, so
	 * "auto" on a fresh bean returns 0. A null type throws NullPointerException, because equals is
	 * called on it.
	 */
	public int setUpdateCode(String type){
		// "manual","force","force2"
		if (type.equals("manual")) {
			// 手动更新
			update_code = Manualupdate;
		} else if (type.equals("force")) {
			update_code = ForceUpdate;
			// 强制更新
		} else if (type.equals("force2")) {
			// 强制更新,已经退出了界面
			update_code = AbsoluteUpdate;
		}
		return update_code;
	}

	public boolean isThreeAppUpdate() {
		return threeMarketUpdate;
	}

	/**
	 * @param threeMarketUpdate
	 *            the threeMarketUpdate to set
	 */
	public void setThreeMarketUpdate(boolean threeMarketUpdate) {
		this.threeMarketUpdate = threeMarketUpdate;
	}

	/**
	 * @return the apkName
	 */
	public String getApkName() {
		return apkName;
	}

	/**
	 * @param apkName
	 *            the apkName to set
	 */
	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	/**
	 * @return the apkSaveFile
	 */
	public String getApkSaveFile() {
		return apkSaveFile;
	}

	/**
	 * @param apkSaveFile
	 *            the apkSaveFile to set
	 */
	public void setApkSaveFile(String apkSaveFile) {
		this.apkSaveFile = apkSaveFile;
	}

	/**
	 * @return the logoDrawableId
	 */
	public int getLogoDrawableId() {
		return logoDrawableId;
	}

	/**
	 * @param logoDrawableId
	 *            the logoDrawableId to set
	 */
	public void setLogoDrawableId(int logoDrawableId) {
		this.logoDrawableId = logoDrawableId;
	}

	/**
	 * @return the noti_pro_title
	 */
	public String getNoti_pro_title() {
		return noti_pro_title;
	}

	/**
	 * @param noti_pro_title
	 *            the noti_pro_title to set
	 */
	public void setNoti_pro_title(String noti_pro_title) {
		this.noti_pro_title = noti_pro_title;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @return the isAutoWifi
	 */
	public boolean isAutoWifi() {
		return isAutoWifi;
	}

	public void setAutoWifi(boolean isAutoWifi) {
		this.isAutoWifi = isAutoWifi;
	}

	public int getNoticeId() {
		return noticeId;
	}

	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds no file descriptors.
		return 0;
	}

	public long getDowntime() {
		return downtime;
	}

	public void setDowntime(long downtime) {
		this.downtime = downtime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is the parcel layout the Parcel constructor reads back; reordering one
		// side alone corrupts every field after the change.
		dest.writeInt(i_version);
		dest.writeString(notification);
		dest.writeString(md5);
		dest.writeString(url);
		dest.writeInt(deskCheck);
		dest.writeString(updaateType);
		dest.writeInt(update_code);
		dest.writeString(apkName);
		dest.writeString(apkSaveFile);
		dest.writeInt(logoDrawableId);
		dest.writeString(noti_pro_title);
		dest.writeString(appName);
		dest.writeInt(noticeId);
		dest.writeString(issue);
		dest.writeString(size);
		dest.writeString(type);
		dest.writeString(usercount);
		dest.writeLong(downtime);
		dest.writeByte((byte) (isAutoWifi ? 1 : 0));
		dest.writeInt(active);
		dest.writeString(title);
	}

	/**
	 * Android's Parcelable contract looks up this public static CREATOR field to rebuild beans;
	 * newArray only allocates a typed array of nulls.
	 */
	public static final Parcelable.Creator<G_UpdateApkParamBean> CREATOR = new Parcelable.Creator<G_UpdateApkParamBean>() {
		public G_UpdateApkParamBean createFromParcel(Parcel in) {
			return new G_UpdateApkParamBean(in);
		}

		public G_UpdateApkParamBean[] newArray(int size) {
			return new G_UpdateApkParamBean[size];
		}
	};

	public String getIssue() {
		return issue;
	}

	public void setIssue(String issue) {
		this.issue = issue;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUsercount() {
		return usercount;
	}

	public void setUsercount(String usercount) {
		this.usercount = usercount;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getMarkets() {
		return markets;
	}

	public void setMarkets(String markets) {
		this.markets = markets;
	}

	@Override
	public String toString() {
		return "UpdateApkParamBean [i_version=" + i_version
				+ ", notification=" + notification + ", md5=" + md5 + ", url="
				+ url + ", deskCheck=" + deskCheck + ", updaateType="
				+ updaateType + ", threeMarketUpdate=" + threeMarketUpdate
				+ ", update_code=" + update_code + ", apkName=" + apkName
				+ ", apkSaveFile=" + apkSaveFile + ", logoDrawableId="
				+ logoDrawableId + ", noti_pro_title=" + noti_pro_title
				+ ", appName=" + appName + ", isAutoWifi=" + isAutoWifi
				+ ", noticeId=" + noticeId + ", issue=" + issue + ", size="
				+ size + ", type=" + type + ", logourl=" + logourl
				+ ", coverurl=" + coverurl + ", usercount=" + usercount
				+ ", markets=" + markets +", downtime="+downtime+",active="+active+",title="+title+"]";
	}

	/**
	 * Prefixed tags for reporting; appName "Demo" gives "app|Demo", and getReportApkName with
	 * apkName "demo.apk" gives "apk|demo.apk".
	 */
	public String getReportAppName() {
		return "app|"+appName;
	}

	public String getReportApkName() {
		return "apk|"+apkName;
	}

}
