package com.brirovik.gold.exposure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovik.Got;
import com.brirovik.gold.bean.MxUrlNativeInfo;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashAdFactoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Got load() throws Exception {
        Got got = new Got();
        new SplashAdFactory(RuntimeEnvironment.getApplication(), new GoldParam().setAdPlaceId("intesearch_home").setKeyword("开屏"), (com.jalmelio.common.green.GreenListener) got).build();
        ServerRule.await(got::done);
        return got;
    }

    @Test
    public void splashListTurnsIntoBeans() throws Exception {
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"id\":\"intesearch_home\",\"adlist\":[{\"type\":\"dianou\",\"id\":\"s1\","
                + "\"adsource\":\"dianou\",\"subtype\":\"url\",\"showtype\":\"2\",\"cover\":\"http://img.example/img/sample.png\",\"targeturl\":\"http://landing.example/s.html\"}]}}");
        Got got = load();
        MxUrlNativeInfo splash = (MxUrlNativeInfo) got.loaded.get(0);
        assertEquals("2", splash.getShowType());
        assertEquals("http://landing.example/s.html", splash.url);
        String request = server.requests("do=Conf.Get").get(0);
        assertTrue(request, request.contains("&id=intesearch_home&") && request.contains("&keyword=%E5%BC%80%E5%B1%8F"));
    }

    @Test
    public void emptyBrokenOrMissingReplyFails() throws Exception {
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"adlist\":[]}}");
        assertEquals("no ad", load().failed);
        server.reply("Conf.Get.json", "not json");
        assertEquals("load jalmelio error", load().failed);
        server.remove("Conf.Get.json");
        assertEquals("load jalmelio error", load().failed);
    }
}
