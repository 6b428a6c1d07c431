/*
 * Builds and shows an ad dialog filled from a BaseBean, with icon and banner images, description
 * and title text, a download button and a close button.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.view.View;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.view.MxPluginDialog;
import com.jalmelio.golden.frame.BaseBean;

public class IconDownloadDialog extends BaseDialog {

    @Override
    protected void initMidpageDialog(final Context c, final BaseBean adbean, final View adView) {

        final MxPluginDialog dialog = new MxPluginDialog(c, R.style.MXDialog_bd_tuijian).initMatchParent(R.layout.icon_app_dialog, adView);
        dialog.initLocateAnimation(240, 80);

        dialog.setDialogRoundIcon(R.id.icon_app_img, adbean.getIconUrl());
        dialog.setDialogRoundIcon(R.id.icon_app_banner, adbean.getImgUrl());
        // The bean's description goes into the title view, and its title goes into the name view.
        dialog.setDialogText(R.id.icon_app_title, adbean.getDesc());
        dialog.setDialogText(R.id.icon_app_name, adbean.getTitle());

        dialog.setOnClickEvent(R.id.icon_app_download_btn, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The click is reported before dismiss. Anything either call throws is caught
                    // and printed, so if reporting the click fails, the dialog stays open.
                    adbean.onClicked(adView);
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        dialog.setOnClickEvent(R.id.icon_app_close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The close button only dismisses and reports nothing to the bean.
                    dialog.dismiss();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        dialog.show();
        // 弹窗显示
    }
}
