package com.brirovik.flow.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brirovik.Got;
import com.brirovik.flow.xiaozhi.XiaozhiNews;
import com.brirovik.gold.bean.MxNativeInfo;
import com.brirovik.gold.exposure.GoldParam;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FlowFactoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static final String NEWS = "{\"parentType\":1,\"type\":1,\"data\":{\"title\":\"n\",\"linkUrl\":\"http://news.example/n.html\",\"imageUrl\":\"http://img.example/img/sample.png\"}}";

    private FlowFactory factory(String source, int contentId) {
        return new FlowFactory(RuntimeEnvironment.getApplication(), new GoldParam().setNewsPlaceId("news_flow")
                .setAdPlaceId("search_banner").setDataSource(source).setKeyword("资讯").setNewsContentId(contentId).setNewsContentTag("1"));
    }

    @Test
    public void pagesComeWithTheirAdSlotsFilled() throws Exception {
        server.reply("Flow.View.json", "{\"code\":200,\"data\":{\"source\":\"xiaozhi\",\"refresh\":\"r9\",\"loadmore\":\"m9\",\"list\":["
                + NEWS + ",{\"parentType\":0,\"type\":3}," + NEWS + "]}}");
        // the ad list waits for its Baidu slot (no fill, 2.5 s) before the two own ads come
        String ad = "{\"type\":\"dianou\",\"adsource\":\"dianou\",\"subtype\":\"url\",\"cover\":\"http://img.example/c.png\",\"targeturl\":\"http://landing.example/a\",\"id\":";
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"adlist\":[{\"type\":\"baidu\",\"thirdId\":\"bd1\",\"id\":\"b1\",\"adsource\":\"baidu\"},"
                + ad + "\"a1\"}," + ad + "\"a2\"}]}}");
        FlowFactory factory = factory("xiaozhi", -1);
        Got first = new Got();
        factory.loadData("资讯", 1, first);
        FlowLoader loader = factory.loaderStack.get("资讯");
        ServerRule.await(() -> !loader.currentNews.isEmpty() && !server.requests("do=Collect.Fill").isEmpty());
        // so the page is there first and is held for its ad slot; the ads end that wait, well before the 3 s flow timer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(3, first.loaded.size());
        assertTrue(first.loaded.get(0) instanceof XiaozhiNews);
        assertEquals("a1", ((MxNativeInfo) first.loaded.get(1)).id);
        assertTrue(server.requests("do=Conf.Get").get(0).endsWith("&keyword=%E8%B5%84%E8%AE%AF"));

        // the next page finds an ad in stock: it returns at once, and sends the server's cursors back
        Got next = new Got();
        factory.loadData("资讯", 2, next);
        ServerRule.await(next::done);
        assertEquals("a2", ((MxNativeInfo) next.loaded.get(1)).id);
        List<String> pages = server.requests("do=Flow.View");
        assertTrue(pages.get(1), pages.get(1).contains("&refresh=r9&loadmore=m9"));
    }

    @Test
    public void newsShowClickAndPauseReachTheReportServer() throws Throwable {
        server.reply("Flow.View.json", "{\"code\":200,\"data\":{\"source\":\"xiaozhi\",\"list\":[" + NEWS + "]}}");
        FlowFactory factory = factory("xiaozhi", -1);
        Got got = new Got();
        factory.loadData("资讯", 1, got);
        ServerRule.await(got::done);
        XiaozhiNews news = (XiaozhiNews) got.loaded.get(0);
        View view = new View(RuntimeEnvironment.getApplication());
        news.onExposured(view);
        clearGuard("lastClickTime");
        news.onClicked(view);
        ServerRule.await(() -> server.requests("do=Report").size() == 1);
        factory.onResume();
        clearGuard("lastTriggerTime");
        factory.onPause();
        ServerRule.await(() -> server.requests("do=Report").size() == 2);
        List<String> reports = server.requests("do=Report");
        // the show waits in the pool and leaves with the click
        assertTrue(reports.get(0), reports.get(0).contains("report_event_type%22%3A%222%22") && reports.get(0).contains("report_event_type%22%3A%223%22"));
        Matcher browse = Pattern.compile("channel_browse_time%22%3A%22(\\d+)%22").matcher(reports.get(1));
        assertTrue(reports.get(1), browse.find() && Long.parseLong(browse.group(1)) < 60);
    }

    private static void clearGuard(String name) throws Exception {
        // another test's click or pause may still hold AdsUtils' 3 s guard
        Field guard = AdsUtils.class.getDeclaredField(name);
        guard.setAccessible(true);
        guard.set(null, 0L);
    }

    @Test
    public void emptyBrokenOrMissingPageFails() throws Exception {
        for (String body : new String[] {"", "{\"code\":500}", "<html>502</html>", "{\"code\":200,\"data\":{\"list\":[]}}", null}) {
            if (body == null) {
                server.remove("Flow.View.json");
            } else {
                server.reply("Flow.View.json", body);
            }
            Got got = new Got();
            factory("xiaozhi", -1).loadData("资讯", 1, got);
            ServerRule.await(got::done);
            assertNull(body, got.loaded);
            assertEquals("no news", got.failed);
        }
    }
}
