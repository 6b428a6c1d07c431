/*
 * Narrows ad beans held as GreenBase back to BaseBean, either one bean at a time or for a whole
 * list, by comparing the string from getGreenType against a fixed set of type tags and casting to
 * the class paired with each tag. Both methods repeat the same tag-to-class table, so a new tag
 * has to be added to both to behave the same way. A bean whose tag is not in the table is left out
 * of the list result and becomes null in the single result. A bean whose tag is listed but whose
 * runtime class differs from the paired class makes the cast throw ClassCastException.
 */
package com.brirovik.gold.utils;

import com.brirovik.flow.cm.CmNews;
import com.brirovik.flow.xiaozhi.XiaozhiNews;
import com.brirovik.gold.bean.MXInteractivePushInfo;
import com.brirovik.gold.bean.MxAppNativeInfo;
import com.brirovik.gold.bean.MxEcomNativeInfo;
import com.brirovik.gold.bean.MxHtmlInfo;
import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.brirovik.gold.bean.MxMiniProgramInfo;
import com.brirovik.gold.bean.MxStaticInfo;
import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.brirovik.push.model.PushFXModel;
import com.brirovik.push.model.PushNotificationModel;
import com.brirovik.push.model.PushPendantModel;
import com.brirovik.push.weatherwidget.PushWeatherModel;
import com.brirovik.ttsdk.nativead.TtadNativeInfo;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.gdlibrary.GdtContentData;
import com.jalmelio.gdlibrary.GdtMediaADData;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * * 类名：GreenUtils
 * 功能：广告中间类 转换成需要的类型
 **/
public class GreenUtils {
    /**
     * Builds a new list in input order. A null argument returns null rather than an empty list,
     * while an empty argument returns an empty list. A null element throws NullPointerException at
     * getGreenType, since the element itself is dereferenced.
     */
    public static List<BaseBean> green2base(List<GreenBase> greens) {
        List<BaseBean> list = null;
        if (greens != null) {
            list = new ArrayList<>();
            for (GreenBase green : greens) {
                // Each check puts the literal first in equals, so a null tag matches nothing and
                // the element is skipped without error. The checks are separate ifs rather than
                // else-ifs, but the tags are all distinct, so an element is added at most once.
                // Example: beans tagged "baidu", "unknown" and "static" give a two-element list
                // holding the first and the third.
                if ("ade".equals(green.getGreenType())) {
                    list.add((GdtNativeInfo) green);
                }
                if ("baidu".equals(green.getGreenType())) {
                    list.add((BaiduNativeInfo) green);
                }
                if ("app".equals(green.getGreenType())) {
                    list.add((MxAppNativeInfo) green);
                }
                if ("url".equals(green.getGreenType())) {
                    list.add((MxUrlNativeInfo) green);
                }
                if ("intent".equals(green.getGreenType())) {
                    list.add((MxIntentNativeInfo) green);
                }
                if ("ecom".equals(green.getGreenType())) {
                    list.add((MxEcomNativeInfo) green);
                }
                if ("xiaozhi".equals(green.getGreenType())) {
                    list.add((XiaozhiNews) green);
                }
                if ("cmnews".equals(green.getGreenType())) {
                    list.add((CmNews) green);
                }
                if ("html".equals(green.getGreenType())) {
                    list.add((MxHtmlInfo) green);
                }
                if ("static".equals(green.getGreenType())) {
                    list.add((MxStaticInfo) green);
                }
                if ("pendant".equals(green.getGreenType())) {
                    list.add((PushPendantModel) green);
                }
                if ("notification".equals(green.getGreenType())) {
                    list.add((PushNotificationModel) green);
                }
                if ("adenews".equals(green.getGreenType())) {
                    list.add((GdtContentData) green);
                }
                if ("gdtad".equals(green.getGreenType())) {
                    list.add((GdtMediaADData) green);
                }
                // The "hd" tag pairs with MXInteractivePushInfo, the same class that MxParser
                // builds for entries of type "hd".
                if ("hd".equals(green.getGreenType())) {
                    list.add((MXInteractivePushInfo) green);
                }
                if ("miniprogram".equals(green.getGreenType())) {
                    list.add((MxMiniProgramInfo) green);
                }
                if ("feixin".equals(green.getGreenType())) {
                    list.add((PushFXModel) green);
                }
                if ("weather".equals(green.getGreenType())) {
                    list.add((PushWeatherModel) green);
                }
                if ("ttsdk".equals(green.getGreenType())) {
                    list.add((TtadInfo) green);
                }
                if ("ttnative".equals(green.getGreenType())) {
                    list.add((TtadNativeInfo) green);
                }
            }
        }
        // The list is allocated fresh on every non-null call, so changing it does not affect the
        // input list.
        return list;
    }

    /**
     * Returns the argument itself cast through its matching class, not a copy. The first tag that
     * matches returns at once, so the order of checks only matters for speed.
     */
    public static BaseBean green2base(GreenBase green) {
        if (green != null) {
            if ("ade".equals(green.getGreenType())) {
                return (GdtNativeInfo) green;
            }
            if ("baidu".equals(green.getGreenType())) {
                return (BaiduNativeInfo) green;
            }
            if ("app".equals(green.getGreenType())) {
                return (MxAppNativeInfo) green;
            }
            if ("url".equals(green.getGreenType())) {
                return (MxUrlNativeInfo) green;
            }
            if ("intent".equals(green.getGreenType())) {
                return (MxIntentNativeInfo) green;
            }
            if ("ecom".equals(green.getGreenType())) {
                return (MxEcomNativeInfo) green;
            }
            if ("xiaozhi".equals(green.getGreenType())) {
                return (XiaozhiNews) green;
            }
            if ("cmnews".equals(green.getGreenType())) {
                return (CmNews) green;
            }
            if ("html".equals(green.getGreenType())) {
                return (MxHtmlInfo) green;
            }
            if ("static".equals(green.getGreenType())) {
                return (MxStaticInfo) green;
            }
            if ("pendant".equals(green.getGreenType())) {
                return (PushPendantModel) green;
            }
            if ("notification".equals(green.getGreenType())) {
                return (PushNotificationModel) green;
            }
            if ("adenews".equals(green.getGreenType())) {
                return (GdtContentData) green;
            }
            if ("gdtad".equals(green.getGreenType())) {
                return (GdtMediaADData) green;
            }
            if ("hd".equals(green.getGreenType())) {
                return (MXInteractivePushInfo) green;
            }
            if ("miniprogram".equals(green.getGreenType())) {
                return (MxMiniProgramInfo) green;
            }
            if ("feixin".equals(green.getGreenType())) {
                return (PushFXModel) green;
            }
            if ("weather".equals(green.getGreenType())) {
                return (PushWeatherModel) green;
            }
            // "ttsdk" and "ttnative" are cast to different classes here, so each bean's runtime
            // class must agree with the tag it reports.
            if ("ttsdk".equals(green.getGreenType())) {
                return (TtadInfo) green;
            }
            if ("ttnative".equals(green.getGreenType())) {
                return (TtadNativeInfo) green;
            }
        }
        // Reached for a null bean, a null tag or an unlisted tag, so callers cannot tell these
        // cases apart from the result.
        return null;
    }
}
