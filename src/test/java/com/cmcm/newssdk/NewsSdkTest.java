package com.cmcm.newssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirovik.flow.ThirdLoadListener;
import com.brirovik.flow.cm.CmLoader;
import com.brirovik.flow.cm.CmNews;
import com.cmcm.newssdk.db.ArticleDao;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;
import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.INewsFactory;
import com.jalmelio.testing.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news SDK as the news flow's "cm" slots use it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsSdkTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();
    /** CmLoader's AsyncTasks, run on the test thread when the test says so. */
    private final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void holdTasks() {
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    private void runTasks() {
        List<Runnable> now = new ArrayList<>(tasks);
        tasks.clear();
        now.forEach(Runnable::run);
    }

    @Test
    public void newsFlowCmSlotsAreFilledFromNewsServer() throws Throwable {
        server.reply("Flow.View.json", "{\"code\":200,\"data\":{\"source\":\"cmnews\",\"list\":["
                + "{\"parentType\":1,\"type\":1,\"report_id\":\"r1\"},{\"parentType\":1,\"type\":2,\"report_id\":\"r2\"}]}}");
        INewsFactory factory = (INewsFactory) PluginCommand.invoke(17, 12297, app,
                "{\"newsplaceid\":\"np1\",\"flowsource\":\"cmnews\",\"flowcontentid\":5}");
        final List<List<GreenBase>> loaded = new ArrayList<>();
        factory.loadData("tab", 1, new GreenListener() {
            public void greenLoaded(List<GreenBase> list) { loaded.add(list); }
            public void greenLoadFail(String msg) { loaded.add(null); }
            public void greenChanged(GreenBase bean) {}
        });
        // The cm articles are in before the page arrives (a page that comes first waits 3 s for them).
        runTasks();
        ServerRule.await(() -> !loaded.isEmpty());

        List<GreenBase> page = loaded.get(0);
        assertEquals(2, page.size());
        CmNews first = (CmNews) page.get(0), second = (CmNews) page.get(1);
        assertEquals("Sample news one", first.getDesc());
        assertEquals("http://news.example/article?aid=10001", first.getTargetUrl());
        assertEquals("r1", first.report_id);
        assertEquals("Sample news two", second.getDesc());
        assertEquals(2, second.getNewsShowType());
        String request = server.requests("/api/newslist").get(0);
        for (String part : new String[] {"pid=8", "column=5", "count=20", "source=MX_INTEGRATE_SEARCH"}) {
            assertTrue(request, request.contains(part));
        }
    }

    @Test
    public void articlesAreKeptAndReadBack() throws Exception {
        CMNewsSdk.init(app).setProductId(8).finish();
        INewsSdkData data = NewsSdkDataImpl.getInstance(app);
        data.getNewsListSync(7, 20, CmLoader.LB_News_SOURCE, CmLoader.LB_News_TAG);
        // A second fetch of the same aids replaces the kept rows.
        ArticleResponseData response = data.getNewsListSync(7, 20, CmLoader.LB_News_SOURCE, CmLoader.LB_News_TAG);
        assertEquals(3, response.getArticles().size());

        List<Article> kept = new ArticleDao(app).loadArticles(8, 7, 0, 0, 20);
        assertEquals(3, kept.size());
        Article two = kept.get(1);
        assertEquals(10002, two.getArticleId());
        assertEquals(7, two.getColumnId());
        assertEquals("Sample news two", two.getTitle());
        assertEquals(Arrays.asList("http://img.example/news/10002a.png", "http://img.example/news/10002b.png",
                "http://img.example/news/10002c.png"), two.getImageList());
        assertEquals("Sample Times", two.getSourceMedia());
        assertEquals(45, two.getClickCount());
        assertEquals("np10002", two.getNewsPacket());
        assertEquals(7200000, two.getExpireTime());
        // The list handed back is the one read from the table (the parser sets no column).
        assertEquals(7, response.getArticles().get(0).getColumnId());
    }

    @Test
    public void cmLoaderFailsOnEmptyReplyErrnoAndServerDownThenStops() throws Exception {
        CmLoader loader = new CmLoader(app, 9);
        final List<String> results = new ArrayList<>();
        ThirdLoadListener listener = new ThirdLoadListener() {
            public void loadSuccess(String type) { results.add("ok " + type); }
            public void loadFail(String type) { results.add("fail " + type); }
        };
        server.reply("newslist.json", "");
        loader.loadData("cm", listener);
        runTasks();
        server.reply("newslist.json", "{\"errno\":1,\"msg\":\"ok\",\"data\":[{\"aid\":1,\"title\":\"t\"}]}");
        loader.loadData("cm", listener);
        runTasks();
        server.stop();
        loader.loadData("cm", listener);
        runTasks();
        assertEquals(Arrays.asList("fail cm", "fail cm", "fail cm"), results);
        assertTrue(loader.getContent().isEmpty());

        // After three failures in a row the loader asks no more.
        loader.loadData("cm", listener);
        assertTrue(tasks.isEmpty());
        assertEquals(2, server.requests("column=9").size());
    }
}
