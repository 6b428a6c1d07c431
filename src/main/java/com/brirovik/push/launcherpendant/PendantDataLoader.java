/*
 * Parses a stored pendant data string into a list of beans and reports the result through a
 * listener. Call addData before loadData, because loadData parses the saved string and
 * setDataCallback reads the list and listener it leaves.
 */
package com.brirovik.push.launcherpendant;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class PendantDataLoader {
    String pendantData;
    List<BaseBean> pendantDataList;
    Context mContext;
    GreenListener greenListener;

    public PendantDataLoader(Context context) {
        this.mContext = context;
    }

    public void addData(String dataStr, GreenListener listener) {
        this.pendantData = dataStr;
        this.greenListener = listener;
    }

    public void loadData() {

        // A null or empty string skips parsing, so the callback reports any list left by an
        // earlier load, or a failure if there is none.
        if (TextUtils.isEmpty(pendantData)) {
            setDataCallback();
        } else {
            pendantDataList = PendantDataParser.getInstance().parserPendant(this.mContext, pendantData);
            setDataCallback();
        }

    }

    public void setDataCallback() {
        // A null or empty list sends "no ad" to greenLoadFail; both branches stay silent when no
        // listener is set.
        if (pendantDataList != null && pendantDataList.size() > 0) {
            if (greenListener != null) {
                List<GreenBase> list = AdsUtils.getGreenfromAd(pendantDataList);
                greenListener.greenLoaded(list);
            }
        } else {
            if (greenListener != null) {
                greenListener.greenLoadFail("no ad");
            }
        }
    }
}
