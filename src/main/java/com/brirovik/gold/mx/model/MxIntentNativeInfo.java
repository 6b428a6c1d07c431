/*
 * Self-run ad that leaves the app on click. After the parent URL ad's handling, jumptype selects
 * one of four targets: the Tencent market, "weixin", "jingdong" or a generic third-party intent
 * built from jumpuri, jumpaction and jumpPackage. The "weixin", "jingdong" and "third-app" jumps
 * throw a Throwable when the target cannot be reached, so callers of onClicked must catch it.
 * startTencentMarketByUri is a static helper that opens a market link only when the resolving
 * activity is not the market's link proxy.
 */
package com.brirovik.gold.mx.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.jdwx.sdk.ApiManager;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

/**
 * 自投广告中的Intent跳转
 */
public class MxIntentNativeInfo extends MxUrlNativeInfo {
    public String jumpuri;
    public String jumpPackage;
    public String jumpaction;
    public int jumpversion;

    @Override
    public String getJumpUri() {
        return jumpuri;
    }

    @Override
    public String getJumpPackage() {
        return jumpPackage;
    }

    @Override
    public String getJumpAction() {
        return jumpaction;
    }

    @Override
    public String getGreenType() {
        return "intent";
    }

    @Override
    public String getGreenPackage() {
        return jumpPackage;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public void onClicked(View view) throws Throwable {
        // The parent click handling runs before any jump, including when the jump below later
        // throws.
        super.onClicked(view);

        // The returned boolean is ignored, so a market link that cannot be opened produces no
        // error.
        if ("myapp".equals(jumptype) && AdsUtils.checkInstalled(view.getContext(), "com.tencent.android.qqdownloader"))
            startTencentMarketByUri(view.getContext(), jumpuri);

        if ("weixin".equals(jumptype)) {
            // Both an API level above 10 and the installed package are required; otherwise a
            // Throwable is thrown to the caller.
            if (Build.VERSION.SDK_INT > 10 && AdsUtils.checkInstalled(view.getContext(), "com.tencent.mm"))
                ApiManager.getInstance().openWeixin(view.getContext(), getJumpUri());
            else
                throw new Throwable("weixin is not installed");
        }

        if ("jingdong".equals(jumptype)) {
            if (Build.VERSION.SDK_INT > 10 && AdsUtils.checkInstalled(view.getContext(), "com.jingdong.app.mall"))
                ApiManager.getInstance().openJdApp(view.getContext(), getJumpUri());
            else
                throw new Throwable("jingdong is not installed");
        }

        if ("third-app".equals(jumptype)) {
            // A missing action defaults to ACTION_VIEW and is written back into jumpaction, so
            // later clicks reuse it.
            if (TextUtils.isEmpty(jumpaction))
                jumpaction = Intent.ACTION_VIEW;
            Uri uri = Uri.parse(jumpuri);
            Intent intent = new Intent(jumpaction, uri);
            if (!TextUtils.isEmpty(jumpPackage))
                intent.setPackage(jumpPackage);

            // NEW_TASK lets the intent start from a Context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (AdsUtils.canHandleIntent(view.getContext(), intent)) {
                view.getContext().startActivity(intent);
            } else {
                // When nothing resolves the intent, opening jumpPackage is attempted and the click
                // still ends in a Throwable.
                AdsUtils.openAppByPackageName(view.getContext(), jumpPackage);

                throw new Throwable("third app is not installed");
            }
        }
    }

    public static boolean startTencentMarketByUri(Context context, String juri) {
        String realLink = "tmast://found?via=ANDROIDMXZM.NEWYYB.ZMICON";
        // Links shorter than 5 characters fall back to the built-in market link; e.g. "abc" uses
        // the default, while any longer jumpuri replaces it.
        boolean isLink = !TextUtils.isEmpty(juri) && juri.length() >= 5;
        if (isLink) {
            realLink = juri;
        }

        Uri uri = Uri.parse(realLink);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.size() <= 0) {
            return false;
        }

        // Only the first match with activityInfo decides. If it is the link proxy component, false
        // is returned without starting anything; for any other component the intent is started and
        // true is returned.
        for (ResolveInfo pInfo : list) {
            ActivityInfo aInfo = pInfo.activityInfo;
            if (aInfo != null) {
                String cn = aInfo.packageName + "/" + aInfo.name;
                if (cn != null) {
                    if ("com.tencent.android.qqdownloader/com.tencent.assistant.link.LinkProxyActivity".equals(cn)) {
                        return false;
                    } else {
                        context.startActivity(intent);
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }
}
