package com.jalmelio.adplugin.widget.gbaidusb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.data.G_ItemData;
import com.jalmelio.adplugin.widget.gbaidusb.helper.G_HanyuPinyinHelper;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreenSearchActivityTest {
    @Rule public ServerRule server = new ServerRule();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The host's explicit start, with its extras. */
    private ActivityController<GreenSearchActivity> start(String comefrom) {
        Intent intent = new Intent(app, GreenSearchActivity.class)
                .putExtra("comefrom", comefrom)
                .putExtra("apps", "[{\"title\":\"Weather\",\"packageName\":\"com.example.weather\"}, "
                        + "{\"title\":\"Mail\",\"packageName\":\"com.example.mail\"}, "
                        + "{\"title\":\"天气预报\",\"packageName\":\"com.example.tianqi\"}]")
                .putExtra("isAppsSearch", false)
                .putExtra("pageindex", 0)
                .putExtra("HOT_KEY_WORD", "hint word")
                .putExtra("HOT_URL", "http://hot.example/");
        return Robolectric.buildActivity(GreenSearchActivity.class, intent).setup();
    }

    /** The texts of a list's rows as its adapter draws them, one string per row. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            StringBuilder text = new StringBuilder();
            View row = adapter.getView(i, null, list);
            assertNotNull("row " + i, row);
            collect(row, text);
            rows.add(text.toString());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof AdapterView) {
            // a grid inside a row: its cells as its adapter draws them
            Adapter cells = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; cells != null && i < cells.getCount(); i++) {
                collect(cells.getView(i, null, (ViewGroup) view), text);
            }
        } else if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Stands in for the phone's contacts: one contact whatever the query. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[] {7L, "Wendy", "5550100"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void typingSuggestsAndSearchingOpensTheResultAndKeepsHistory() throws Exception {
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        SharePreferenceUtils.writeBoolConfig("search_app_isshow", true, app);
        SharePreferenceUtils.writeStrConfig("search_app_api", "http://appstore.example/apps.xml?src=plugin", app);
        server.reply("su", "[\"we\",[\"weather today\",\"web mail\"]]");
        server.reply("apps.xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><statuscode>0</statuscode>"
                + "<app><sname>Weather Pro</sname><size>1048576</size><package>com.example.wpro</package>"
                + "<download_url>http://download.example/apk/w.apk</download_url>"
                + "<icon>http://img.example/img/sample.png</icon></app></root>");
        ActivityController<GreenSearchActivity> c = start("click");
        GreenSearchActivity activity = c.get();

        EditText input = activity.findViewById(R.id.p_search_activity_input);
        assertEquals("hint word", input.getHint().toString());
        input.setText("we");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView page = activity.findViewById(R.id.p_search_search_frg_listview);
        ServerRule.await(() -> page.getAdapter().getCount() == 4);
        // engine words, market app, local app, contact, in this order
        List<String> rows = rows(page);
        assertTrue(rows.get(0), rows.get(0).contains("weather today|web mail|"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Weather Pro|"));
        assertEquals("Weather|", rows.get(2));
        assertEquals("Wendy|", rows.get(3));

        // the search icon opens the engine's result page in the host browser and keeps the word
        activity.findViewById(R.id.p_search_activity_searchbar).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalmelio.browser.BrowserActivity", browser.getComponent().getClassName());
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("&word=we"));
        assertEquals("we", M_bd_SearchHistoryDao.getInstance(activity).getSearchHistory().get(0).getWord());

        // with the host's web-view switch off the result opens in the plug-in's own page
        app.getSharedPreferences("Jalmelio_back", 0).edit().putBoolean("iswebviewsearcherbar", false).commit();
        app.getSharedPreferences("web_view_click3", 0).edit().clear().commit();
        input.setText("web mail");
        activity.findViewById(R.id.p_search_activity_searchbar).performClick();
        Intent page2 = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalmelio.adplugin.green.OpenActivity", page2.getComponent().getClassName());
        assertTrue(page2.getStringExtra("url"), page2.getStringExtra("url").endsWith("&word=web+mail"));

        // back on the home page the history row shows the words, newest first; its delete icon empties it
        c.pause().resume();
        ListView home = activity.findViewById(R.id.plugin_search_home_frg_listview);
        View history = home.getAdapter().getView(0, null, home);
        StringBuilder text = new StringBuilder();
        collect(history, text);
        assertEquals("web mail|we|", text.toString());
        history.findViewById(R.id.p_holder_history_delete).performClick();
        assertTrue(M_bd_SearchHistoryDao.getInstance(activity).getSearchHistory().isEmpty());
        assertFalse(rows(home).get(0).contains("we|"));
    }

    @Test
    public void typedWordsWithASpaceReachTheEngineWhole() throws Exception {
        GreenSearchActivity activity = start("click").get();
        EditText input = activity.findViewById(R.id.p_search_activity_input);
        input.setText("web mail");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ServerRule.await(() -> !server.requests("/su?").isEmpty());
        String engine = server.requests("/su?").get(0);
        assertTrue(engine, engine.contains("&wd=web+mail&action=opensearch"));
    }

    @Test
    public void typedWordShowsTheResultsAloneAndPinyinFindsALocalAppOnAFreshInstall() throws Exception {
        // a fresh install: no pinyin table unpacked yet
        Field helper = G_HanyuPinyinHelper.class.getDeclaredField("hanyuPinyinHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        GreenSearchActivity activity = start("launcher_slide").get();
        View home = activity.findViewById(R.id.plugin_search_home_frg_listview);
        View results = activity.findViewById(R.id.p_search_activity_contain2);
        assertTrue(home.isShown());
        assertFalse(results.isShown());

        EditText input = activity.findViewById(R.id.p_search_activity_input);
        input.setText("tq");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListView page = activity.findViewById(R.id.p_search_search_frg_listview);
        ServerRule.await(() -> rows(page).contains("天气预报|"));
        assertTrue(results.isShown());
        assertFalse(home.isShown());

        // clearing the word brings the home page back alone
        activity.findViewById(R.id.p_search_activity_clear_key_iv).performClick();
        assertTrue(home.isShown());
        assertFalse(results.isShown());
    }

    private static String app(int n) {
        return "{\"title\":\"App " + n + "\",\"package\":\"com.example.app" + n + "\",\"icon\":\"http://img.example/img/sample.png\","
                + "\"fileurl\":\"http://download.example/apk/app" + n + ".apk\",\"filesize\":\"2097152\",\"desc\":\"d\","
                + "\"screenshot\":[],\"source_name\":\"s\",\"offcial\":false}";
    }

    @Test
    public void homeShowsHotWordsNewsWithAdsServicesBannerAndPromotedApps() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 570;
        server.reply("Search.Bar.json", "{\"data\":[{\"type\":\"news\",\"title\":\"资讯\",\"list\":[{\"title\":\"头条\","
                + "\"type\":\"news\",\"cid\":5,\"cnum\":8,\"rules\":\"1:2:-1\"}]},{\"type\":\"softs\",\"title\":\"推荐\","
                + "\"more\":\"http://more.example/\",\"list\":[" + app(1) + "," + app(2) + "," + app(3) + "," + app(4) + "]}]}");
        // the news SDK's sample reply, with a first article of two images
        server.reply("newslist.json", new String(Files.readAllBytes(Paths.get("stubs/server-data/newslist.json")), "UTF-8")
                .replace("[\"http://img.example/news/10001.png\"]", "[\"http://img.example/news/10001.png\",\"http://img.example/b.png\"]"));
        GreenSearchActivity activity = start("launcher_slide").get();
        ListView home = activity.findViewById(R.id.plugin_search_home_frg_listview);
        ViewGroup banner = activity.findViewById(R.id.p_search_banner_container);
        // the loads answer in any order: wait for the banner, the hot words and the ad in the news
        ServerRule.await(() -> banner.getChildCount() == 1 && rows(home).size() == 7 && rows(home).get(1).contains("广告"));

        // header: web-service grid (place search_webservice), promoted apps with "more", banner (search_banner)
        List<String> rows = rows(home);
        assertTrue(rows.get(0), rows.get(0).startsWith("网址导航|示例网页广告|示例应用广告|App 1|2M|App 2|2M|App 3|2M|App 4|2M|更多|"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // hot words (place search_hotword), then the news feed with an ad (place intesearch_home) after its first article
        assertTrue(rows.get(1), rows.get(1).contains("一条打开网页的广告"));
        assertTrue(rows.get(2), rows.get(2).startsWith("Sample news one|"));
        assertTrue(rows.get(3), rows.get(3).startsWith("示例网页广告|"));
        assertTrue(rows.get(4), rows.get(4).startsWith("Sample news two|"));
        assertTrue(rows.get(5), rows.get(5).startsWith("Sample news three|"));

        // a promoted app: its download starts, then the download and install broadcasts move its button on
        ViewGroup apps = activity.findViewById(R.id.p_holder_show_app_container);
        View app1 = apps.getChildAt(0);
        TextView button = app1.findViewById(R.id.p_holder_show_app_item_download_des);
        app1.findViewById(R.id.p_holder_show_app_item_download_layout).performClick();
        assertEquals("下载中", button.getText().toString());
        ServerRule.await(() -> !server.requests("/apk/app1.apk").isEmpty());
        G_ItemData item = new G_ItemData();
        item.setPackageName("com.example.app1");
        app.sendBroadcast(new Intent("com.jalmelio.action.promotion.appdownload.complete").putExtra("itemdata", item).putExtra("type", 9002));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即安装", button.getText().toString());
        app.sendBroadcast(new Intent("com.jalmelio.action.promotion.install.complete").putExtra("pkg_name", "com.example.app1").putExtra("type", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", button.getText().toString());
        // another app's item is left as it was
        assertEquals("2M", ((TextView) apps.getChildAt(1).findViewById(R.id.p_holder_show_app_item_download_des)).getText().toString());
    }

    @Test
    public void brokenPageConfigKeepsTheScreenAndHomeKeyClosesIt() throws Exception {
        server.reply("Search.Bar.json", "<html>busy</html>");
        GreenSearchActivity activity = start("icon").get();
        ListView home = activity.findViewById(R.id.plugin_search_home_frg_listview);
        ServerRule.await(() -> !server.requests("do=Search.Bar").isEmpty() && rows(home).size() == 2);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(home).get(0), rows(home).get(0).startsWith("热门搜索|"));

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dailyPromotionConfigIsStoredOnceItArrives() throws Exception {
        server.reply("Map.json", "{\"list\":[\"com.example.app1\"]}");
        start("icon");
        ServerRule.await(() -> "{\"list\":[\"com.example.app1\"]}".equals(
                app.getSharedPreferences("ALauncher_m_bd_settings", 0).getString("serverbdapp", null)));
    }

    @Test
    public void createShortcutReturnsTheShortcut() {
        GreenSearchActivity activity = Robolectric.buildActivity(GreenSearchActivity.class,
                new Intent(Intent.ACTION_CREATE_SHORTCUT).setClass(app, GreenSearchActivity.class)).create().get();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(app.getString(R.string.plugin_in_search_recommend), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(app.getResources().getResourceName(R.drawable.green_search_shortcut), icon.resourceName);
        assertEquals(GreenSearchActivity.class.getName(),
                ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
    }
}
