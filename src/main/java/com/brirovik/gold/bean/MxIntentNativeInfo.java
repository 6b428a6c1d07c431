/*
 * Promotional item that, after base click handling, jumps into another app chosen by jumptype.
 * "myapp" opens a Tencent store link when that store is installed. "weixin" and "jingdong" open
 * through ApiManager, and "taobao" through AlimmTBKAd, each only if the app is installed.
 * "third-app" builds an intent from jumpaction, jumpuri and jumpPackage. When the needed app is
 * missing, the last four cases throw a Throwable naming it.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alimama.ad.mobile.AlimmTBKAd;
import com.alimama.ad.mobile.model.AdParam;
import com.jdwx.sdk.ApiManager;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.List;

/**
 * 推广原生-跳转信息
 */
public class MxIntentNativeInfo extends MxUrlNativeInfo {

    public String jumpaction;
    public String jumpPackage;
    public String jumpuri;
    public int jumpversion;

    @Override
    public String getJumpUri() {
        return this.jumpuri;
    }

    @Override
    public String getJumpPackage() {
        return this.jumpPackage;
    }

    @Override
    public String getJumpAction() {
        return this.jumpaction;
    }

    @Override
    public String getGreenType() {
        return "intent";
    }

    @Override
    public String getGreenPackage() {
        return this.jumpPackage;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public void onClicked(View v) throws Throwable {
        super.onClicked(v);
        // This check stands apart from the else-if chain below; "myapp" matches none of those
        // branches, so nothing more runs for it.
        if("myapp".equals(this.jumptype)) {
            if(AdsUtils.checkInstalled(v.getContext(),"com.tencent.android.qqdownloader")) {
                startTencentMarketByUri(v.getContext(),this.jumpuri);
            }
        }
        if("weixin".equals(this.jumptype)) {
            // WeChat and JD jumps also require SDK_INT above 10; otherwise they throw as if the
            // app were missing.
            if(Build.VERSION.SDK_INT > 10 && AdsUtils.checkInstalled(v.getContext(),"com.tencent.mm")) {
                ApiManager.getInstance().openWeixin(v.getContext(), getJumpUri());
            } else {
                throw new Throwable("weixin is not installed");
            }
        }
        else if("taobao".equals(this.jumptype)) {
            // Taobao needs both the package and an APK version of at least 123 as reported by
            // MobileInfo.getApkVersion.
            if(AdsUtils.checkInstalled(v.getContext(),"com.taobao.taobao") && MobileInfo.getApkVersion(v.getContext(),"com.taobao.taobao")>=123) {
                openTaobaoApp(v.getContext(), getJumpUri());
            } else {
                throw new Throwable("taobao is not installed");
            }
        }
        else if("jingdong".equals(this.jumptype)) {
            if(Build.VERSION.SDK_INT > 10 && AdsUtils.checkInstalled(v.getContext(),"com.jingdong.app.mall")) {
                ApiManager.getInstance().openJdApp(v.getContext(), getJumpUri());
            } else {
                throw new Throwable("jingdong is not installed");
            }
        }
        else if("third-app".equals(this.jumptype)) {
            // The default ACTION_VIEW is written back to the field, so later getJumpAction calls
            // return it too.
            if (TextUtils.isEmpty(this.jumpaction)) {
                this.jumpaction= Intent.ACTION_VIEW;
            }
            Uri uri = Uri.parse(this.jumpuri);
            Intent intent = new Intent(this.jumpaction,uri);
            if(!TextUtils.isEmpty(this.jumpPackage)) {
                intent.setPackage(this.jumpPackage);
            }
            // NEW_TASK lets startActivity work from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(AdsUtils.canHandleIntent(v.getContext(),intent)){
                v.getContext().startActivity(intent);
            } else {
                // Even when opening the package by name is tried, the Throwable is still thrown.
                AdsUtils.openAppByPackageName(v.getContext(),this.jumpPackage);
                throw new Throwable("third app is not installed");
            }
        }
    }

    /**
     * Returns true only if it started an activity. An empty juri, or one shorter than five
     * characters, is replaced by the built-in link. Only the first match with non-null
     * activityInfo decides the outcome: if it is the listed LinkProxyActivity the loop stops
     * without launching, and otherwise it launches and stops.
     */
    public static boolean startTencentMarketByUri(Context context, String juri) {
        boolean isHaveTencent = false;
        String realLink = "tmast://found?via=ANDROIDMXZM.NEWYYB.ZMICON";
        Uri uri = Uri.parse(TextUtils.isEmpty(juri) || juri.length() < 5? realLink : juri);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if(list != null && list.size() > 0) {
            for (ResolveInfo ri : list) {
                ActivityInfo aInfo = ri.activityInfo;
                if (aInfo != null) {
                    String identifyingName = aInfo.packageName+"/"+aInfo.name;
                    if(identifyingName != null) {
                        if ("com.tencent.android.qqdownloader/com.tencent.assistant.link.LinkProxyActivity".equals(identifyingName)) {
                            break;
                        } else {
                            isHaveTencent = true;
                            context.startActivity(intent);
                            break;
                        }
                    }
                }
            }
        }
        return isHaveTencent;
    }

    /**
     * Hands the URL and context to AlimmTBKAd's showDetail through an AdParam, with login set to
     * 2.
     */
    public static void openTaobaoApp(Context mContext, String jumpurl) throws Throwable {
        AdParam outParam = new AdParam();
        outParam.setValue("login", 2);
        outParam.setValue("url", jumpurl);
        outParam.setValue("appContext", mContext);
        AlimmTBKAd.getDefault().showDetail(outParam);
    }

}
