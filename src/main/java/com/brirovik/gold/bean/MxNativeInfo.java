/*
 * Holds one parsed native ad and sends its tracking and reporting calls. Exposure goes through
 * onExposured or reportExposure. Both call onExposAnyTime to fire the time-keyed show tracking
 * URLs, then send a show report that isShown limits to one. onClicked fires the click tracking
 * URLs and sends a click report. Each tracking URL is requested on its own background thread by
 * reportAdMonitor. onExposAnyTime is synchronized because it reads and removes entries of
 * showTracking and sets lastExposTime.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.ReportUtils;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class MxNativeInfo extends BaseBean implements Serializable {
    public boolean isHot;
    public String description;
    public String imgurl = "";
    public String logourl;
    public int position;
    public List<String> clickTracking;
    /**
     * Maps seconds since the first exposure, as decimal strings, to tracking URLs, with "0" fired
     * on the first exposure; each entry is removed once fired, so it fires at most once.
     */
    public Map<String, List<String>> showTracking;
    public String useragent;
    /**
     * Zero until the first exposure, set then and never updated afterwards, so later delays are
     * measured from the first exposure.
     */
    public long lastExposTime;
    /**
     * When "post", reportAdMonitor also enables output on the connection; the request method set
     * stays GET.
     */
    public String reportType;
    public List<String> covers;
    public String jumptype;
    public String showtype = "0";
    public String applogo;
    @Override
    public String getIconUrl() {
        // Prefers applogo when non-empty, else logourl, which may be null.
        if (!TextUtils.isEmpty(applogo)){
            return applogo;
        }
        return logourl;
    }

    @Override
    public String getGreenIcon() {
        // Replaces a null logourl with "" in the field itself, so later direct reads of logourl
        // also see "".
        if(logourl == null){
            logourl = "";
        }
        return logourl;
    }

    @Override
    public String getDesc() {
        return description;
    }

    @Override
    public String getImgUrl() {
        return imgurl;
    }

    @Override
    public boolean isAPP() {
        return "app".equals(subtype);
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return true;
    }

    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public boolean isHot() {
        return isHot;
    }

    @Override
    public List<String> getCovers(){
        return covers;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getJumpType(){
        return jumptype;
    }

    @Override
    public String getPackageName(){
        return "";
    }

    @Override
    public void onClicked(View view) throws Throwable{
        // A click that AdsUtils judges a repeat, or a null view, sends nothing.
        if(!AdsUtils.isRepeatClick()){
			if(view != null){
            	startTracking(clickTracking);
                ReportUtils.sendAdReport(1,view.getContext(),this);
                AdsUtils.reportDianouStat(view.getContext(), "click", this);
			}
        }
    }

    @Override
    public synchronized void onExposAnyTime(){
        try {
            if(showTracking != null){
                List<String> showUrl = null;
                // First exposure: fire the "0" list and start the clock.
                if(lastExposTime == 0){
                    showUrl = showTracking.get("" + 0);
                    showTracking.remove("0");
                    lastExposTime = System.currentTimeMillis();
                }else{
                    // The subtraction and division are done on longs, so seconds are truncated
                    // before conversion and Math.ceil changes nothing: 2,900 ms gives 2 and key
                    // "2". Zero is raised to 1, so "1" is the earliest key after the first
                    // exposure.
                    double t = (System.currentTimeMillis() - lastExposTime) / 1000;
                    if(t < 1){
                        t = 1;
                    }
                    int tt = (int) Math.ceil(t);
                    showUrl = showTracking.get("" + tt);
                    showTracking.remove(tt + "");
                }
                // A key with no list yields null, which startTracking ignores.
                startTracking(showUrl);
            }
        }catch(Exception e){}
    }

    public void startTracking(List<String> trackingUrl){
      // URLs that are empty or shorter than five characters are skipped.
      if(trackingUrl != null && trackingUrl.size() > 0){
          for(int i = 0; i < trackingUrl.size(); i++){
              String trackurl = trackingUrl.get(i);
              if(!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5){
                  reportAdMonitor(trackurl);
              }
          }
      }
    }

    private void reportAdMonitor(final String impUrl){
        // Each call starts a new thread; failures are swallowed and the response body is never
        // read.
        Thread lsThread = new Thread(){
            @Override
            public void run(){
                HttpURLConnection urlConn = null;
                try {
                    urlConn = (HttpURLConnection)new URL(impUrl.toString()).openConnection();
                    if(useragent != null){
                        urlConn.setRequestProperty("user-agent", useragent);
                    }
                    urlConn.setRequestMethod("GET");
                    if("post".equals(reportType)){
                        urlConn.setDoOutput(true);
                    }
                    urlConn.setDoInput(true);
                    urlConn.setUseCaches(false);
                    // Below platform level FROYO, keep-alive is turned off for the whole process
                    // through a system property.
                    if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
                        System.setProperty("http.keepAlive", "false");
                    }
                    // Reading the response code is what sends the request; the value itself is
                    // ignored.
                    urlConn.getResponseCode();
                } catch (Exception e){
                } finally {
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                }
            }
        };
        lsThread.start();
    }

    @Override
    public void onExposured(View view){
        if(view != null){
            try {
                // The user agent is stored before tracking so the threads started by
                // onExposAnyTime send it.
                useragent = MobileInfo.getPluginUserAgent(view.getContext());
                onExposAnyTime();
                // The show report and stat go out once per object and only when id and posTag are
                // set, while the tracking in onExposAnyTime runs on every call.
                if(!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)){
                    ReportUtils.sendAdReport(0,view.getContext(),this);
                    AdsUtils.reportDianouStat(view.getContext(), "show", this);
                    isShown = true;
                }
            }catch (Exception ee){
                ee.printStackTrace();
            }
        }
    }

    //泛内容列表的曝光接口
    public void reportExposure(Context context){
        try {
            onExposAnyTime();
            // Same once-only rule as onExposured, but with no stat report and no user agent
            // refresh.
            if(!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)){
                ReportUtils.sendAdReport(0,context,this);
                isShown = true;
            }
        }catch (Exception ee){
        }
    }

    @Override
    public String getReportUrl() {
        return "";
    }

    @Override
    public String getReportRefer() {
        // Any positive commtype, which MxNativeParser.parseDianou derives from adtype, gives the
        // _N value; 0 gives _Y.
        return commtype > 0 ? "AA_SELFRUN_N" : "AA_SELFRUN_Y";
    }

    @Override
    public String getReportTitle() {
        return  AdsUtils.getEncodeStr(title);
    }

    @Override
    public String getReportDesc() {
        return  AdsUtils.getEncodeStr(description);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getShowType(){
        return showtype;
    }

    @Override
    public int getNewsShowType(){
        return newsShowtype;
    }

    @Override
    public int getNewsType(){
        return parentType;
    }
}
