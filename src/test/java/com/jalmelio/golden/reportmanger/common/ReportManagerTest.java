package com.jalmelio.golden.reportmanger.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirovik.flow.event.PauseEven;
import com.brirovik.flow.event.Poster;
import com.brirovik.flow.event.ShowEven;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.NewsParam;
import com.jalmelio.golden.reportmanger.common.cache.CacheManager;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runner.RunWith;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** News events: Poster -> AdReportAgent -> EventPool -> ReportManager -> HttpHandler / CacheManager. */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context c = RuntimeEnvironment.getApplication();

    /** A pause event (type "1", sent at once) marked by its channel. */
    private void post(String channel) {
        NewsParam param = new NewsParam();
        param.setPlaceid("news1");
        param.setDatasource("xz");
        param.setChannel_type(channel);
        new Poster(c, param).post(new PauseEven(param));
    }

    /** Runs the main looper for a second, so that the replies in flight are handled. */
    private static void settle() throws Exception {
        final long end = System.currentTimeMillis() + 1000;
        ServerRule.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void eventCachedWhileServerDownIsSentOnceItAnswers() throws Throwable {
        // A 200 with nothing cached reads the cache to its end, which resets the cache table.
        post("first7");
        ServerRule.await(() -> server.requests("first7").size() == 1);
        settle();
        String first = server.requests("first7").get(0);
        assertTrue(first.contains("do=Report") && first.contains("module=news1") && first.contains("&curhome=com.android.adwlauncher&"));

        server.stop();
        post("down7");
        settle();

        // The server answers again: a second stand-in, on the proxy settings it sets.
        final ServerRule back = new ServerRule();
        back.apply(new Statement() {
            @Override
            public void evaluate() throws Throwable {
                post("after7");
                ServerRule.await(() -> back.requests("down7").size() == 1);
                assertTrue(back.requests("down7").get(0).contains("iscache=1"));
                assertTrue(back.requests("after7").get(0).contains("iscache=0"));
            }
        }, Description.EMPTY).evaluate();
    }

    @Test
    public void queuedEventGoesWithItsOwnPlacementWhenAnotherPlacementSends() throws Exception {
        NewsParam param = new NewsParam();
        param.setPlaceid("newsA");
        param.setDatasource("xz");
        // a show (type "2") waits in the pool; another placement's pause sends at once
        new Poster(c, param).post(new ShowEven(new BaseBean() {
            @Override
            public String getChannelType() {
                return "shown7";
            }
        }));
        post("paused7");
        ServerRule.await(() -> server.requests("shown7").size() == 1 && server.requests("paused7").size() == 1);
        settle();
        assertTrue(server.requests("shown7").get(0).contains("module=newsA"));
    }

    @Test
    public void brokenReplyCachesTheEventAndOnlyCode200SendsTheCache() throws Exception {
        server.reply("Report.json", "{\"code\":");
        post("broken7");
        ServerRule.await(() -> server.requests("broken7").size() == 1);
        settle();

        server.reply("Report.json", "{\"code\":500}");
        post("refused7");
        ServerRule.await(() -> server.requests("refused7").size() == 1);
        settle();
        assertEquals(1, server.requests("broken7").size());

        server.reply("Report.json", "{\"code\":200}");
        post("ok7");
        ServerRule.await(() -> server.requests("broken7").size() == 2);
        List<String> resent = server.requests("broken7");
        assertTrue(resent.get(1).contains("iscache=1"));
    }

    /** A new process: the report cache is opened anew. */
    private static void restart() throws Exception {
        Field instance = CacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void eventsCachedBeforeARestartAreSentAfterIt() throws Exception {
        restart();
        server.reply("Report.json", "{\"code\":");
        // one after the other, so that one7 is cached first
        post("one7");
        ServerRule.await(() -> server.requests("one7").size() == 1);
        settle();
        post("two7");
        ServerRule.await(() -> server.requests("two7").size() == 1);
        settle();
        // one cached event is sent again, still in vain; then the process starts anew
        ReportManager.uploadCache(c);
        ServerRule.await(() -> server.requests("one7").size() == 2);
        settle();
        restart();

        server.reply("Report.json", "{\"code\":200}");
        post("three7");
        ServerRule.await(() -> server.requests("two7").size() == 2 && server.requests("one7").size() == 3);
        assertTrue(server.requests("two7").get(1).contains("iscache=1"));
    }
}
