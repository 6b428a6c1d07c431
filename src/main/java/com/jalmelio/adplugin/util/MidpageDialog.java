/*
 * Shows a small ad dialog whose image comes from the bean's icon URL and whose single button
 * carries the bean's description. Each showing is then counted in a per-day counter kept in
 * preferences.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.view.MxPluginDialog;
import com.jalmelio.golden.frame.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MidpageDialog extends BaseDialog {
    static final String TAG = MidpageDialog.class.getName();
    @Override
    protected void initMidpageDialog(final Context c, final BaseBean adbean, final View adView) {

        final MxPluginDialog dialog = new MxPluginDialog(c).initWrapContent(R.layout.p_midpage_dialog, adView);
        dialog.initLocateAnimation(240, 80);

        dialog.setDialogIcon(R.id.plugin_tuijian_dialog_bg, adbean.getIconUrl());
        dialog.setOnClickEvent(R.id.plugin_tuijian_dialog_btn, adbean.getDesc(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If reporting the click throws, dismiss is skipped and the dialog stays open;
                    // the throwable is only printed.
                    adbean.onClicked(adView);
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        dialog.initLocateAnimation(240, 80);
        dialog.show();
        // 弹窗显示
        postShowDialogNumber(c);
    }

    /**
     * 记录弹窗信息
     */
    private static void postShowDialogNumber(Context c) {
        // The day key is the local date, so the counter resets at the first showing after
        // midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String ds = sdf.format(new Date());
        String spfDay = SharePreferenceUtils.getShowPluginDialogNumDay(c);
        int num = SharePreferenceUtils.getShowPluginDialogNumTime(c);
        // Example: a stored day of yesterday with count 3 gives count 1 today, and a stored day of
        // today with count 3 gives 4.
        if(!ds.equals(spfDay)) {
            SharePreferenceUtils.setShowPluginDialogNumDay(c, ds);
            num=0;
        }
        num++;
        SharePreferenceUtils.setShowPluginDialogNumTime(c, num);

    }
}
