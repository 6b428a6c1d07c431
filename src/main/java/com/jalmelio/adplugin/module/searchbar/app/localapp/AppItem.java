/*
 * Builds one app row for the search results. The constructor inflates a layout chosen by the
 * label's theme and hides the download button. setData then fills the title and icon, reports
 * exposure and makes the whole row clickable. Callers take the finished row from getRootView and
 * attach it to their own container.
 */
package com.jalmelio.adplugin.module.searchbar.app.localapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirovik.app.local.LocalAppHelper;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.util.LinkedHashMap;

public class AppItem implements SearchItem {
    View mRoot;
    RecyclingImageView appIcon;
    TextView appTitle;
    View downloadBtn;
    Context mContext;
    LabelData mLabel;
    
    /**
     * Theme 1 and any unlisted value both use the transparent layout, 2 uses white and 3 uses
     * night, so a theme of 7 renders the same as 1.
     */
    public AppItem(Context context, LabelData label) {
        mContext = context;
        mLabel=label;
        switch (mLabel.getTheme()) {
            case 1:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_item_trans_theme, null);
                break;
            case 2:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_item_white_theme, null);
                break;
            case 3: // night theme
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_item_night_theme, null);
                break;
            default:
                mRoot = LayoutInflater.from(mContext
                        .getApplicationContext()).inflate(
                        R.layout.m_search_app_item_trans_theme, null);
                break;
        }
        appIcon = (RecyclingImageView) mRoot.findViewById(R.id.p_holder_show_app_item_img);
        appTitle= (TextView) mRoot.findViewById(R.id.p_holder_show_app_item_name);
        downloadBtn=  mRoot.findViewById(R.id.p_holder_show_app_item_download_layout);

        // The download button is hidden for every theme, and nothing in this class shows it again.
        downloadBtn.setVisibility(View.GONE);
    }

    @Override
    public View getRootView() {
        return mRoot;
    }

    @Override
    public void setData(final BaseBean bean) {
        // A null bean is ignored, so the row keeps whatever title, icon and click listener an
        // earlier call set.
        if (bean != null) {
            appTitle.setText(bean.getTitle());
            // Beans typed "local" get their icon from the installed package through
            // LocalAppHelper; any other type loads its icon from the bean's image URL.
            if ("local".equals(bean.type)) {
                appIcon.setImageDrawable(LocalAppHelper.getLocalAppIcon(mContext, bean.getPackageName()));
            } else {
                appIcon.setImageUrl(bean.getImgUrl());
            }
            bean.onExposured(mRoot);
            // Each call replaces the previous listener, so a click always acts on the most
            // recently set bean.
            mRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click goes through Utils.clickAd first, then a report is sent with the
                    // package name under the key packagename.
                    Utils.clickAd(mContext,bean,v,"");
                    LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
                    p.put("packagename",bean.getPackageName());
                    ReportUtils.sendReportByAgent("Search_Clickapp_Local_LZS",p);
                }
            });
        }
    }

}
