package com.brirovik.gold.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.brirovik.ttsdk.nativead.TtadNativeInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.testing.ServerRule;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** "ade", "baidu" and "ttnative" slots of a list place go through their wrappers to the SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AdListWrapTest {
    @Rule
    public ServerRule server = new ServerRule();

    private List<BaseBean> loaded;

    private List<BaseBean> load() throws Exception {
        loaded = null;
        new NativeAdFactory(RuntimeEnvironment.getApplication()).addAdPlace(new GoldParam().setAdPlaceId("list").setTimeout(300),
                new AdLoadListener() {
                    public void onADLoaded(List<BaseBean> ads) {
                        loaded = ads;
                    }

                    public void onNoAD(int code, String msg) {
                    }

                    public void onADStatusChanged(BaseBean ad) {
                    }
                }).build();
        // the platforms' timeouts run on the paused looper's clock
        ServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return loaded != null;
        });
        return loaded;
    }

    @Test
    public void slotsFillFromSdksAndNoFillKeepsOwnAds() throws Exception {
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"id\":\"list\",\"adlist\":["
                + "{\"type\":\"dianou\",\"id\":\"own\",\"adsource\":\"dianou\",\"subtype\":\"url\",\"cover\":\"http://img.example/img/sample.png\"},"
                + "{\"type\":\"ade\",\"thirdId\":\"g01\",\"adsource\":\"gdt\",\"id\":\"g\"},"
                + "{\"type\":\"baidu\",\"thirdId\":\"b01\",\"adsource\":\"baidu\",\"id\":\"b\"},"
                + "{\"type\":\"ttnative\",\"thirdId\":\"t01\",\"adsource\":\"tt\",\"id\":\"t\"}]}}");
        NativeADDataRef gdt = new NativeADDataRef("g", "d", null, null, false);
        NativeResponse baidu = new NativeResponse("b", "d", null, null, false);
        TTFeedAd tt = new TTFeedAd("t", "d", null, null, 3);
        NativeAD.setNextAd(gdt);
        BaiduNative.setNextAd(baidu);
        TTAdNative.setNextAd(tt);

        List<BaseBean> ads = load();
        assertEquals(4, ads.size());
        assertEquals("own", ads.get(0).id);
        assertSame(gdt, ((GdtNativeInfo) ads.get(1)).mNativeAD);
        assertSame(baidu, ((BaiduNativeInfo) ads.get(2)).mResponse);
        assertSame(tt, ((TtadNativeInfo) ads.get(3)).nativeTtad);
        assertEquals("t", ads.get(3).id);

        // no fill from any SDK: only the plug-in's own ad stays
        ads = load();
        assertEquals(1, ads.size());
        assertEquals("own", ads.get(0).id);
    }
}
