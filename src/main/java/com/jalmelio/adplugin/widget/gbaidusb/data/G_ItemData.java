package com.jalmelio.adplugin.widget.gbaidusb.data;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 子项数据封装类
 */
public class G_ItemData implements Serializable {
	/**
	 * Instances travel as serializable Intent extras. A mismatched ID makes reading fail, and the
	 * receiver then turns the item into null.
	 */
	private static final long serialVersionUID = -3320773772924087170L; // ID

	/**取消下载来源于通知栏*/
	public final static int CANCELL_FROM_NOTIFICATION = 1;
    /**取消下载来源于其他位置*/
	public final static int CANCELL_FROM_OTHER        = 2;

	/**
	 * Stays -1 until setId is called.
	 */
	protected long mId = -1;
	/**应用名称**/
	protected String mItemTitle;
	/**包名**/
	protected String mPackageName;
	/**下载文件大小**/
	protected long mPackageSize = 0;
	/**
	 * Null until a size setter runs; setPackageSize resets it to the empty string.
	 */
	protected String mPackageSizeText;
	protected long mProgressSize = 0;// 进度大小
	/**
	 * Serialized with the item, so both the sender and the receiver need the same PackageState
	 * constants.
	 */
	protected PackageState mPackageState = PackageState.UNKNOW;/**下载状态**/
	/**下载地址**/
	protected String mDownloadUri;
	/**图片地址**/
	protected String mIconUri;
	/**
	 * Starts as the empty string rather than null.
	 */
	protected String mFilePath = "";
	
	// Mark whether to show toast while download complete.
	protected boolean mToast = true;
	/**广告id**/
	protected String groupid="";
	/**广告标题**/
	protected String spread="";
	/**渠道分类id **/
	protected String statisticChannelCategory="";
	/**渠道图标**/
	protected String statisticChannelCategoryIcon="";
	/**渠道图标名称**/
	protected String statisticChannelCategoryIconName="";
	/**应用来源**/
	protected String statisticAARef="";
	/**采集来源**/
	protected String statisticBusinessType="";
	/**应用状态**/
	protected String statisticAppState="";
	/**应用来源名称**/
	protected String statisticAppRefName="";
	/**当前应用来源**/
	protected String statisticAppPageRef="";
	/**应用icon**/
	protected String appIconurl = "";
	/**推荐id**/
	protected String recommendId = "";
	/**应用id**/
	protected String appId = "";
	/**应用版本号**/
	protected String versionCode = "";
	/**渠道id**/
	protected String channelId = "";
	/**安装包id**/
	protected String apkId = "";
	/**来源**/
	protected int source =1;
	/**标签**/
	protected String tagInfo = "";
	/**分析id**/
	protected String dataAnalysisId = "";
	/**app日志需要场景值**/
	protected int scene = 800701;
	/**来源场景值**/
	protected int sourcescene = 0;
	/**回调信息**/
	public String callBack = "";
	/**下载开始**/
	protected String transmitDowns = "";
	/**下载完成**/
	protected String transmitDownc = "";
	/**安装完成**/
	protected String transmitInstallc = "";

	protected String enterType = "";//来源
	protected String screence  = "";//场景
	protected String charge    = "";
	
	/**取消下载标识**/
	private int canncelType=CANCELL_FROM_OTHER;

	/**
	 * Every field keeps its declared default; most strings start empty, while mItemTitle,
	 * mPackageName, mDownloadUri and mIconUri start null.
	 */
	public G_ItemData() {
		super();
	}

	public String getEnterType() {
		return enterType;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public String getScreence() {
		return screence;
	}

	public void setScreence(String screence) {
		this.screence = screence;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public long getId() {
		return mId;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setItemTitle(String packageTitle) {
		this.mItemTitle = packageTitle;
	}

	public String getItemTitle() {
		return mItemTitle;
	}

	public void setPackageSize(long size) {
		// Negative sizes clamp to 0, so -5 becomes 0. The size text is cleared so it cannot
		// disagree with the new size.
		this.mPackageSize = Math.max(0, size);
		mPackageSizeText = "";
	}

	public long getPackageSize() {
		return mPackageSize;
	}

	/**
	 * Stores the raw byte count as decimal text, e.g. 2048 becomes "2048", and does not change
	 * mPackageSize.
	 */
	public void setPackageSizeForText(Context cnt, long size) {
		mPackageSizeText = "" + size;
	}

	public String getPackageSizeForText() {
		return mPackageSizeText;
	}

	public void setProgressSize(long current) {
		this.mProgressSize = current;
	}

	public long getProgressSize() {
		return mProgressSize;
	}

	public void setPackageState(PackageState packageState) {
		this.mPackageState = packageState;
	}

	public PackageState getPackageState() {
		return mPackageState;
	}

	public void setDownloadUri(String downloadUri) {
		// Null or empty values are stored as given; otherwise leading and trailing whitespace is
		// removed, e.g. " a " becomes "a".
		if (TextUtils.isEmpty(downloadUri))
			mDownloadUri = downloadUri;
		else
			mDownloadUri = downloadUri.trim();
	}

	public String getDownloadUri() {
		return mDownloadUri;
	}

	public void setFilePath(String path) {
		this.mFilePath = path;
	}

	public String getFilePath() {
		return mFilePath;
	}

	/**
	 * Defaults to true; this class has no setter for it.
	 */
	public boolean getDownloadToast() {
		return mToast;
	}

	public String getIconUri() {
		return mIconUri;
	}

	public void setIconUri(String IconUrl) {
		this.mIconUri = IconUrl;
	}

	@Override
	public String toString() {
		// Lists only the core download fields; the statistic, tracking and charge fields are left
		// out.
		return "ItemData [mId=" + mId + ", mItemTitle=" + mItemTitle
				+ ", mPackageName=" + mPackageName + ", mPackageSize="
				+ mPackageSize + ", mPackageSizeText=" + mPackageSizeText
				+ ", mProgressSize=" + mProgressSize + ", mPackageState="
				+ mPackageState + ", mDownloadUri=" + mDownloadUri
				+ ", mIconUri=" + mIconUri + ", mFilePath=" + mFilePath
				+ ", mToast=" + mToast + "]";
	}

	/**
	 * Gets the groupid.
	 * 
	 * @return the groupid
	 */
	public String getGroupid() {
		return groupid;
	}

	/**
	 * Sets the groupid.
	 * 
	 * @param groupid
	 *            the groupid
	 */
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	/**
	 * Gets the spread.
	 * 
	 * @return the spread
	 */
	public String getSpread() {
		return spread;
	}

	/**
	 * Sets the spread.
	 * 
	 * @param spread
	 *            the spread
	 */
	public void setSpread(String spread) {
		this.spread = spread;
	}

	/**
	 * Gets the app iconurl.
	 * 
	 * @return the app iconurl
	 */
	public String getAppIconurl() {
		return appIconurl;
	}

	/**
	 * Sets the app iconurl.
	 * 
	 * @param appIconurl
	 *            the app iconurl
	 */
	public void setAppIconurl(String appIconurl) {
		this.appIconurl = appIconurl;
	}

	/**
	 * Gets the recommend id.
	 * 
	 * @return the recommend id
	 */
	public String getRecommendId() {
		return recommendId;
	}

	/**
	 * Sets the recommend id.
	 * 
	 * @param recommendId
	 *            the recommend id
	 */
	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

	/**
	 * Gets the app id.
	 * 
	 * @return the app id
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * Sets the app id.
	 * 
	 * @param appId
	 *            the app id
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Gets the version code.
	 * 
	 * @return the version code
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * Sets the version code.
	 * 
	 * @param versionCode
	 *            the version code
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * Gets the channel id.
	 * 
	 * @return the channel id
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * Sets the channel id.
	 * 
	 * @param channelId
	 *            the channel id
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Gets the apk id.
	 * 
	 * @return the apk id
	 */
	public String getApkId() {
		return apkId;
	}

	/**
	 * Sets the apk id.
	 * 
	 * @param apkId
	 *            the apk id
	 */
	public void setApkId(String apkId) {
		this.apkId = apkId;
	}

	/**
	 * Gets the source.
	 * 
	 * @return the source
	 */
	public int getSource() {
		return source;
	}

	/**
	* Sets the source.
	* 
	* @param source
	* the source
	 */
	public void setSource(int source) {
		this.source = source;
	}

	/**
	 * Gets the tag info.
	 * 
	 * @return the tag info
	 */
	public String getTagInfo() {
		return tagInfo;
	}

	/**
	 * Sets the tag info.
	 * 
	 * @param tagInfo
	 *            the tag info
	 */
	public void setTagInfo(String tagInfo) {
		this.tagInfo = tagInfo;
	}

	/**
	 * Gets the data analysis id.
	 * 
	 * @return the data analysis id
	 */
	public String getDataAnalysisId() {
		return dataAnalysisId;
	}

	/**
	 * Sets the data analysis id.
	 * 
	 * @param dataAnalysisId
	 *            the data analysis id
	 */
	public void setDataAnalysisId(String dataAnalysisId) {
		this.dataAnalysisId = dataAnalysisId;
	}

	public String getTransmitDowns() {
		return transmitDowns;
	}

	public void setTransmitDowns(String transmitDowns) {
		this.transmitDowns = transmitDowns;
	}

	public String getTransmitDownc() {
		return transmitDownc;
	}

	public void setTransmitDownc(String transmitDownc) {
		this.transmitDownc = transmitDownc;
	}

	public String getTransmitInstallc() {
		return transmitInstallc;
	}

	public void setTransmitInstallc(String transmitInstallc) {
		this.transmitInstallc = transmitInstallc;
	}

	public int getScene() {
		return scene;
	}

	public void setScene(int scene) {
		this.scene = scene;
	}

	public String getCallBack() {
		return callBack;
	}

	public void setCallBack(String callBack) {
		this.callBack = callBack;
	}

	public int getSourcescene() {
		return sourcescene;
	}

	public void setSourcescene(int sourcescene) {
		this.sourcescene = sourcescene;
	}


	public String getStatisticChannelCategory() {
		return statisticChannelCategory;
	}

	public void setStatisticChannelCategory(String statisticChannelCategory) {
		this.statisticChannelCategory = statisticChannelCategory;
	}

	public String getStatisticChannelCategoryIcon() {
		return statisticChannelCategoryIcon;
	}

	public void setStatisticChannelCategoryIcon(String statisticChannelCategoryIcon) {
		this.statisticChannelCategoryIcon = statisticChannelCategoryIcon;
	}

	public String getStatisticChannelCategoryIconName() {
		return statisticChannelCategoryIconName;
	}

	public void setStatisticChannelCategoryIconName(
			String statisticChannelCategoryIconName) {
		this.statisticChannelCategoryIconName = statisticChannelCategoryIconName;
	}

	/**
	 * The accessor name differs from the field: it reads and writes statisticAARef.
	 */
	public String getStatisticAppComeFrom() {
		return statisticAARef;
	}

	public void setStatisticAppComeFrom(String statisticAppComeFrom) {
		this.statisticAARef = statisticAppComeFrom;
	}

	public String getStatisticBusinessType() {
		return statisticBusinessType;
	}

	public void setStatisticBusinessType(String statisticBusinessType) {
		this.statisticBusinessType = statisticBusinessType;
	}

	public String getStatisticAppState() {
		return statisticAppState;
	}

	public void setStatisticAppState(String statisticAppState) {
		this.statisticAppState = statisticAppState;
	}

	public String getStatisticAppRefName() {
		return statisticAppRefName;
	}

	public void setStatisticAppRefName(String statisticAppRefName) {
		this.statisticAppRefName = statisticAppRefName;
	}

	public String getStatisticAppPageRef() {
		return statisticAppPageRef;
	}

	public void setStatisticAppPageRef(String statisticAppPageRef) {
		this.statisticAppPageRef = statisticAppPageRef;
	}

	public int getCanncelType() {
		return canncelType;
	}

	/**
	 * Expected values are CANCELL_FROM_NOTIFICATION or CANCELL_FROM_OTHER; any other int is stored
	 * unchecked.
	 */
	public void setCanncelType(int canncelType) {
		this.canncelType = canncelType;
	}

}
