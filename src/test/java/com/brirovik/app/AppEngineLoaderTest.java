package com.brirovik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.brirovik.Got;
import com.brirovik.app.myapp.MyAppEngineApp;
import com.brirovik.label.LabelData;
import com.brirovik.open.GoldFactory;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.app.engineapp.EngineAppItem;
import com.jalmelio.golden.frame.GoldParam;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppEngineLoaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private Got search(String word) throws Exception {
        Got got = new Got();
        new AppEngineLoader(context, "search_label").loadApp(RequestAppParam.getAppUrl(context, "search_app", word), got.ad);
        ServerRule.await(got::done);
        return got;
    }

    @Test
    public void searchListsTheAppsNotInstalled() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.app1";
        shadowOf(context.getPackageManager()).installPackage(installed);
        Got got = search("微信 & 聊天");
        assertEquals(1, got.loaded.size());
        MyAppEngineApp app = (MyAppEngineApp) got.loaded.get(0);
        assertEquals("com.example.app2", app.packageName);
        assertEquals("http://download.example/apk/app2.apk", app.fileurl);
        String request = server.requests("do=Search.Info").get(0);
        assertTrue(request, request.contains("&word=%E5%BE%AE%E4%BF%A1+%26+%E8%81%8A%E5%A4%A9&") && request.contains("&placeid=search_app&"));
    }

    @Test
    public void shownAppGivesItsSizeWithTheFractionOfAMegabyte() throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server-data/Search.Info.json")), "UTF-8");
        server.reply("Search.Info.json", sample.replace("\"1048576\"", "\"1572864\""));
        EngineAppItem item = new EngineAppItem(context, new LabelData());
        item.setData((MyAppEngineApp) search("qq").loaded.get(0));
        assertEquals("1.5M", ((TextView) item.getRootView().findViewById(R.id.p_holder_show_app_item_download_des)).getText().toString());
    }

    @Test
    public void factoryAppSearchAsksTheServerAndListsItsApps() throws Exception {
        GoldFactory factory = new GoldFactory();
        factory.init(context, GoldFactory.SEARCH_APP_FACTORY);
        Got got = new Got();
        factory.load(new GoldParam().setUrl(RequestAppParam.getAppUrl(context, "search_app", "qq")).setAdPlaceId("search_app"), got.ad);
        ServerRule.await(got::done);
        assertEquals(2, got.loaded.size());
        assertEquals("com.example.app2", ((MyAppEngineApp) got.loaded.get(1)).packageName);
    }

    @Test
    public void failedBrokenOrMissingReplyGivesNoApp() throws Exception {
        for (String body : new String[] {"{\"code\":500,\"data\":{\"list\":[]}}", "", "<html>502</html>", null}) {
            if (body == null) {
                server.remove("Search.Info.json");
            } else {
                server.reply("Search.Info.json", body);
            }
            assertEquals(body, "no app", search("qq").failed);
        }
    }
}
