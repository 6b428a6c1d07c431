package com.brirovik.gold.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirovik.Got;
import com.brirovik.gold.bean.MxAppNativeInfo;
import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdFactoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private Got load(GoldParam param) throws Exception {
        Got got = new Got();
        new NativeAdFactory(context).addAdPlace(param, got).build();
        ServerRule.await(got::done);
        return got;
    }

    @Test
    public void placeListTurnsIntoBeans() throws Exception {
        Got got = load(new GoldParam().setAdPlaceId("search_banner").setKeyword("天气 预报").setTabindex(2));
        assertEquals(2, got.loaded.size());
        MxUrlNativeInfo url = (MxUrlNativeInfo) got.loaded.get(0);
        assertEquals("http://landing.example/page.html", url.url);
        assertEquals("search_banner", url.posTag);
        assertEquals("com.example.sampleapp", ((MxAppNativeInfo) got.loaded.get(1)).packageName);
        String request = server.requests("do=Conf.Get").get(0);
        assertTrue(request, request.contains("&id=search_banner&") && request.contains("&keyword=%E5%A4%A9%E6%B0%94+%E9%A2%84%E6%8A%A5&index=2"));
    }

    @Test
    public void eachPlaceAsksWithItsOwnKeyword() throws Exception {
        Got banner = new Got();
        Got hotword = new Got();
        new NativeAdFactory(context).addAdPlace(new GoldParam().setAdPlaceId("search_banner").setKeyword("天气"), banner)
                .addAdPlace(new GoldParam().setAdPlaceId("search_hotword").setKeyword("新闻"), hotword).build();
        ServerRule.await(() -> banner.done() && hotword.done());
        String request = server.requests("&id=search_banner&").get(0);
        assertTrue(request, request.contains("&keyword=%E5%A4%A9%E6%B0%94"));
    }

    @Test
    public void emptyBrokenUnknownOrMissingReplyFails() throws Exception {
        String[] bodies = {"", "{\"code\":\"200\"}", "<html>server error page</html>",
                "{\"code\":\"200\",\"data\":{\"adlist\":[{\"type\":\"video\",\"id\":\"v1\",\"adsource\":\"dianou\"}]}}"};
        for (String body : bodies) {
            server.reply("Conf.Get.json", body);
            assertEquals(body, "no ad", load(new GoldParam().setAdPlaceId("search_banner")).failed);
        }
        server.remove("Conf.Get.json");
        assertEquals("no ad", load(new GoldParam().setAdPlaceId("search_banner")).failed);
        server.stop();
        assertEquals("no ad", load(new GoldParam().setAdPlaceId("search_banner")).failed);
    }
}
