package com.brirovik.gold.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brirovik.gold.bean.MxAppNativeInfo;
import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.brirovik.gold.utils.DataCacher;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MxPreloaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preloadKeepsEveryPlacesAdsForLater() throws Exception {
        MxPreloader.preloadAdJSON(context);
        ServerRule.await(() -> !MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "search_banner", 0).isEmpty());
        List<BaseBean> banner = MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "search_banner", 0);
        assertEquals("ad_url_1", ((MxUrlNativeInfo) banner.get(0)).id);
        assertTrue(MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "search_hotword", 0).get(0) instanceof MxAppNativeInfo);
        assertTrue(MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "intesearch_home", 0).isEmpty());
        String request = server.requests("do=Conf.Pre.Get").get(0);
        assertTrue(request, request.contains("&ids=%5B%22") && request.contains("%22search_banner%22") && request.contains("%22search_hotword%22"));
    }

    @Test
    public void splashCacheOnWifiStoresTheAdAndItsImage() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MxPreloader.cacheDataByplaceId(context, "search_banner");
        File image = DataCacher.getCacheFile(context, "http://img.example/img/sample.png");
        ServerRule.await(image::isFile);
        assertTrue(server.requests("do=Conf.Cache").get(0).contains("&id=search_banner&"));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server-data/sample.png")), Files.readAllBytes(image.toPath())));
        assertEquals("示例开屏广告", ((MxUrlNativeInfo) MxPreloader.getCacheDataByAdId(context, "ad_splash_1")).getTitle());
    }

    @Test
    public void splashCacheWithoutAdsKeepsThePlacesPreload() throws Exception {
        MxPreloader.preloadAdJSON(context);
        ServerRule.await(() -> !MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "search_banner", 0).isEmpty());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        server.reply("Conf.Cache.json", "{\"code\":\"200\",\"data\":{\"id\":\"search_banner\",\"adlist\":[]}}");
        Field last = MxPreloader.class.getDeclaredField("lastCacheTime");
        last.setAccessible(true);
        last.set(null, 0L); // the other splash test's call may still hold the 5 s window
        MxPreloader.cacheDataByplaceId(context, "search_banner");
        last.set(null, 0L);
        ServerRule.await(() -> AdSharedPreference.getLastTimePreloadByPlaceId(context, "search_banner") > 0);
        assertEquals("ad_url_1", MxPreloader.getLocalAdsByPlaceId(context, MxPreloader.PRELOAD_SHARENAME, "search_banner", 0).get(0).id);
    }
}
