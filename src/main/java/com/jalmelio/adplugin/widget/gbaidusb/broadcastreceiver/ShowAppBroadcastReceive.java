/*
 * Listens for two broadcast actions, download events and install completion, and shows the result
 * on the promotion app buttons in the given ListView. For each action it takes the list's first
 * attached child, finds the show-app container inside it, and scans the container's children. It
 * looks for the child whose item container is tagged with a G_PromotionAppInfo carrying the
 * intent's package name. On a match it stores a numeric status on that app info and redraws the
 * button with setDownloadButtonText using the same number. The download path also stores the
 * received G_ItemData on the app info.
 */
package com.jalmelio.adplugin.widget.gbaidusb.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.gbaidusb.data.G_ItemData;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.gbaidusb.view.ShowAppItem;

public class ShowAppBroadcastReceive extends BroadcastReceiver {
	/**
	 * The list whose first child is searched on each broadcast; when it is null, every intent is
	 * ignored.
	 */
	private ListView mSearchListView;

	public ShowAppBroadcastReceive(ListView searchListView) {
		mSearchListView = searchListView;
	}

    /***
     * 列表中需要刷新按钮状态的ListItem的Tag为 G_PromotionAppInfo，里面包含了状态信息status
     * 通过遍历获取 G_PromotionAppInfo，更新状态后再刷新到按钮上
     * * */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // -1 means no state was chosen; a download type code that matches no branch leaves -1, and
        // that value is still stored and shown.
        int state = -1;
        if(mSearchListView!=null){
            if ("com.jalmelio.action.promotion.appdownload.complete".equals(action)) {
                G_ItemData item;
                try {
                    // A wrongly typed extra throws inside the try and leaves item null, and the
                    // null check below then skips the broadcast.
                    item =  (G_ItemData) intent.getSerializableExtra("itemdata");
                } catch (Exception e) {
                    item = null;
                }

                // The download event code; a missing extra gives -1, which matches none of the
                // branches below.
                int type = intent.getIntExtra("type",-1);

                // The package name is the key compared against every tagged app, so a null or
                // empty name stops processing here.
                if(item!=null && !TextUtils.isEmpty(item.getPackageName())){
                    ShowAppItem showAppItemView = null;
                    String pkg = item.getPackageName();
                    G_PromotionAppInfo promotionAppInfo = null;
                    //存在性检测
                    View header = mSearchListView.getChildAt(0);
                    // getChildAt(0) returns the first attached child of the list, so a list with
                    // no children, or whose first child lacks the container, gets no update.
                    if(header != null){
                        LinearLayout container = (LinearLayout) header.findViewById(R.id.p_holder_show_app_container);
                        if (container != null) {
                            for(int i=0;i<container.getChildCount();i++) {
                                // Each child of the container is treated as a ShowAppItem, and the
                                // loop stops at the first match, so at most one button changes per
                                // broadcast.
                                ShowAppItem showAppItem = (ShowAppItem) container.getChildAt(i);
                                G_PromotionAppInfo app = (G_PromotionAppInfo) showAppItem.findViewById(R.id.p_holder_show_app_item_container).getTag();
                                if (app != null && pkg.equals(app.getAppPackageName())) {
                                    promotionAppInfo = app;
                                    showAppItemView = showAppItem;
                                    break;
                                }
                            }
                            /**找到对应app后，根据下载类型更新状态**/
                            if (promotionAppInfo != null && item.getPackageName().equals(promotionAppInfo.getAppPackageName())) {
                                // Example: type 9005 (done) and 9006 (failed or deleted) both give
                                // 1, 9001 (paused) gives 2 and 9002 (started) gives 3. So an
                                // intent with type 9002 stores status 3 and redraws the button
                                // with 3.
                                if (9005 == type) {//下载完成
                                    state = 1;
                                } else if (9002 == type) {//开始下载
                                    state = 3;
                                } else if (9001 == type) {//暂停
                                    state = 2;
                                } else if (9006 == type) {//下载失败或者删除
                                    state = 1;
                                }
                                promotionAppInfo.setStatus(state);
                                //状态变化后必须把itemdata 放进去
                                promotionAppInfo.setDownLoadItem(item);
                                // The button text comes from the same state number just stored, so
                                // the view and its tag stay in step.
                                showAppItemView.setDownloadButtonText(state);
                            }
                            // Handling ends once the container is found, whether or not a matching
                            // app existed.
                            return;
                        }
                    }
                }
            } else if ("com.jalmelio.action.promotion.install.complete".equals(action)) {
                // The install path takes a plain package-name extra instead of a serialized
                // G_ItemData.
                String pkg = intent.getStringExtra("pkg_name");
                if (!TextUtils.isEmpty(pkg)) {
                    G_PromotionAppInfo promotionAppInfo = null;
                    ShowAppItem showAppItemView = null;
                    View header = mSearchListView.getChildAt(0);
                    if (header != null) {
                        LinearLayout container = (LinearLayout) header.findViewById(R.id.p_holder_show_app_container);
                        if (container != null) {
                            // This scan skips null children and children without an item container
                            // rather than reading their tags.
                            for (int i = 0; i < container.getChildCount(); i++) {
                                ShowAppItem showAppItem = (ShowAppItem) container.getChildAt(i);
                                if (showAppItem != null) {
                                    View showAppItemContainer = showAppItem.findViewById(R.id.p_holder_show_app_item_container);
                                    if (showAppItemContainer != null) {
                                        G_PromotionAppInfo app = (G_PromotionAppInfo) showAppItemContainer.getTag();
                                        if (app != null && pkg.equals(app.getAppPackageName())) {
                                            promotionAppInfo = app;
                                            showAppItemView = showAppItem;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (promotionAppInfo != null && pkg.equals(promotionAppInfo.getAppPackageName())) {
                                // Only type 1 (install complete) changes anything, setting state
                                // 4; any other type leaves the matched app unchanged.
                                int type = intent.getIntExtra("type", -1);
                                if (1 == type) {//安装完成
                                    state = 4;
                                    // Only the status is updated here; the stored download item
                                    // stays as it was.
                                    promotionAppInfo.setStatus(state);
                                    showAppItemView.setDownloadButtonText(state);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

}
