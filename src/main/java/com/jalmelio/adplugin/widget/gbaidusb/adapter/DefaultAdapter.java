/*
 * Base list adapter that maps each row's type string to one of ten view-type slots and offers a
 * Handler for delayed row animations and refreshes. It renders nothing itself: getView returns
 * null, and subclasses build the rows. The backing list is held by reference, so setDatas and
 * deleteHistory change what getCount and getItemViewType see. sendMsgDelay queues an animated
 * reveal of a row layout, and sendMsgNotify queues a notifyDataSetChanged that waits 750 ms while
 * any such reveal is still pending.
 */
package com.jalmelio.adplugin.widget.gbaidusb.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.beans.G_A_AppItemInfo;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_BaiduNewsInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以处理多类型的适配器, 和ListView/GridView结合
 */
public class DefaultAdapter<T extends InfosBeans> extends BaseAdapter {

    /**
     * Must stay above the largest value getViewType returns (9), since ListView requires every
     * item view type to be below getViewTypeCount.
     */
    private static final int VIEWTYPECOUNT = 10;

    protected List<T> datas;

    protected GreenSearchActivity mActivity;
    public int ad_num = 1;
    public boolean refreshState = false;

    protected BaseHolder<T> holder;
    public String rules;
    public ArrayList<G_bd_BaiduNewsInfo> hots = null;     //热词
    public ArrayList<G_PromotionAppInfo> promotionAppInfos = null;   //推广软件
    protected ArrayList<G_A_AppItemInfo> adInfos;   //apprecommend

    public boolean isAnimRun = true;

    public DefaultAdapter(GreenSearchActivity activity, List<T> datas) {
        this.mActivity = activity;
        this.datas = datas;
        // Starts as an empty list, so getAdInfos does not return null until setAdInfos replaces
        // it.
        adInfos = new ArrayList<G_A_AppItemInfo>();
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public ArrayList<G_A_AppItemInfo> getAdInfos() {
        return adInfos;
    }

    public void setAdInfos(ArrayList<G_A_AppItemInfo> adInfos) {
        this.adInfos = adInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEWTYPECOUNT;
    }

    public boolean needHotShow = false;
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        try {
            // An empty list falls back to BaseAdapter's default of 0. A null list, a null row or
            // an out-of-range position throws and is caught below, which leaves type 0, the
            // history slot.
            type = datas.isEmpty() ? super.getItemViewType(position) :
                    getViewType(datas.get(position).type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public void setPauseLoadImg(boolean isPause) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Unknown or null strings get 0, the same slot as history, and slot 6 is never produced.
     * Example: "search_market" matches nothing in the if-else chain and is caught by the separate
     * check after it, giving 8.
     */
    private int getViewType(String type) {
        int result = 0;
        if ("softs".equals(type)) { //条目点击视图
            result = 9;
        } else if ("history".equals(type)) {//历史记录
            result = 0;
        } else if ("chars".equals(type)) {//搜索热词
            result = 1;
        } else if ("news".equals(type)) {//新闻
            result = 2;
        } else if ("search_referral".equals(type)) {//推广软件
            result = 3;
        } else if ("local_app".equals(type)) {//app列表
            result = 4;
        } else if ("contacts".equals(type)) {//通讯录
            result = 5;
        } else if ("more".equals(type)) {
            result = 7;
        }
        if ("search_market".equals(type)) {
            result = 8;
        }

        return result;
    }

    /**
     * Created with no Looper argument, so messages run on the looper of the thread that
     * constructed the adapter. Message 0 carries the LinearLayout to reveal, and message 1 asks
     * for a list refresh.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    LinearLayout l = (LinearLayout) msg.obj;
                    //设置热词动画
                    Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.g_bd_refresh_textview);
                    l.setVisibility(View.VISIBLE);
                    l.startAnimation(anim);
                    break;
                }
                case 1:
                    notifyDataSetChanged();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    public void deleteHistory() {
        try {
            // Only the first row is checked, so at most one history entry is removed per call. A
            // null list, a null type, or a list that does not support removal throws, and the
            // error is only logged.
            if (!datas.isEmpty() && datas.get(0).type.equals("history")) {
                datas.remove(0);
                this.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Example: a delayMult100ms of 4 posts the reveal after 400 ms and also sets isAnimRun to
     * true; other values leave the flag as it is.
     */
    public void sendMsgDelay(LinearLayout l,int delayMult100ms){
        Message msg = handler.obtainMessage(0, l);
        handler.sendMessageDelayed(msg, delayMult100ms * 100);
        if(4 == delayMult100ms){
            isAnimRun = true;
        }
    }

    public void sendMsgNotify(){
        // While a reveal (message 0) is still queued, the refresh waits 750 ms; otherwise it is
        // posted at once. Either way it runs on the handler's thread.
        if(handler.hasMessages(0)){
            handler.sendEmptyMessageDelayed(1, 750);
        }else{
            handler.sendEmptyMessageDelayed(1, 0);
        }
    }
}
