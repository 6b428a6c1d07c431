package com.jalmelio.adplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IFactory;
import com.jalmelio.common.green.IGreenFactory;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.common.green.IGreenJs;
import com.jalmelio.common.green.IGreenVideoHolder;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.orex.open.GoldReward;
import com.jalmelio.orex.open.GoldSplash;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Each command of plug-in 17 as the host calls it (through HostExample's steps). */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    static final String BANNER = "{\"placekey\":\"search_banner\"";
    static final String[] TITLES = {"示例网页广告", "示例应用广告"};

    @Rule
    public ServerRule server = new ServerRule();

    HostExample host = new HostExample();

    @SuppressWarnings("unchecked")
    List<GreenBase> loaded() {
        return (List<GreenBase>) host.heard.get("greenLoaded")[0];
    }

    static String[] titles(List<GreenBase> beans) {
        return beans.stream().map(GreenBase::getGreenTitle).toArray(String[]::new);
    }

    /** The double-tap guards are static: another test's tap may still hold them. */
    public static void clearTapGuards() throws Exception {
        for (Field f : new Field[] {Utils.class.getDeclaredField("lastClick"), Utils.class.getDeclaredField("lastClickTime"),
                AdsUtils.class.getDeclaredField("lastClickTime")}) {
            f.setAccessible(true);
            f.set(null, 0L);
        }
    }

    @Test
    public void factoryLoadsThePlaceByKeyAndById() throws Throwable {
        host.run(12289, BANNER + "}");
        assertEquals(Arrays.asList(TITLES), Arrays.asList(titles(loaded())));
        assertTrue(server.requests("do=Conf.Get").get(0).contains("&id=search_banner&"));

        host.heard.clear();
        ((IGreenFactory) PluginCommand.invoke(17, 12289, host.activity)).addGreenPlace("search_banner", (GreenListener) host.listener).build();
        host.await("greenLoaded");
        assertEquals(2, loaded().size());

        server.remove("Conf.Get.json");
        host.run(12289, BANNER + "}");
        assertEquals(Arrays.asList("greenLoadFail"), host.calls.subList(host.calls.size() - 1, host.calls.size()));
    }

    @Test
    public void holderShowsTheAdAndReportsShowAndClick() throws Throwable {
        IGreenHolder banner = (IGreenHolder) host.run(12290, BANNER + ",\"mode\":12547}");
        Holders.awaitImage(host.screen, "banner");
        // the maker's server and the ad's own trackers hear of the show and the click
        ServerRule.await(() -> !server.requests("do=Collect.Show&id=ad_url_1&placeid=search_banner&source=dianou").isEmpty()
                && !server.requests("track?e=show&id=ad_url_1").isEmpty());
        clearTapGuards();
        banner.clickAd();
        ServerRule.await(() -> !server.requests("do=Collect.Click&id=ad_url_1&placeid=search_banner&").isEmpty()
                && !server.requests("track?e=click&id=ad_url_1").isEmpty());
        assertEquals(1, server.requests("do=Collect.Show").size());

        // the float holder tells its GreenActionListener
        IGreenHolder icon = (IGreenHolder) host.run(12308, BANNER + "}");
        assertTrue(host.calls.contains("onPresent"));
        Holders.awaitImage(host.screen, "float icon");
        icon.clickAd();
        assertTrue(host.calls.contains("onClick"));
    }

    @Test
    public void splashShowsTheAdOrTheStartPictureWithItsCountdown() throws Throwable {
        GoldSplash.setNextAd(new TextView(RuntimeEnvironment.getApplication()));
        host.run(12291, BANNER + "}");
        assertEquals(Arrays.asList("onPresent", "onDismiss"), host.calls);

        // no fill: the start picture, the skip button, and the dismiss after skipCounter seconds
        View splash = (View) host.run(12291, BANNER + ",\"skipCounter\":2}");
        assertEquals(Arrays.asList("onPresent", "onDismiss"), host.calls);
        assertTrue(Holders.texts(splash).contains("跳过"));
        Holders.awaitImage(splash, "start picture");

        host.run(12291, BANNER + ",\"theme\":12802}");
        assertEquals(Arrays.asList("onFail"), host.calls);
    }

    @Test
    public void splashSkipDismissesOnceAndWithoutStartPictureFails() throws Throwable {
        host.run(12291, BANNER + "}");
        host.heard.clear();
        host.calls.clear();
        View splash = (View) host.invoke(12291, BANNER + ",\"skipCounter\":2}");
        host.screen.addView(splash);
        host.await("onPresent");
        splash.findViewById(R.id.skip_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("onPresent", "onDismiss"), host.calls);

        AdSharedPreference.setManagerStartPicUrl(host.activity, "");
        host.heard.clear();
        host.calls.clear();
        host.next(host.invoke(12291, BANNER + "}"));
        assertEquals(Arrays.asList("onFail"), host.calls);
    }

    @Test
    public void hotwordShowsOneWordAPlaceAndTheRefreshTurnsToTheNext() throws Throwable {
        // both sample ads hold place 0; a hot word shows its ad's summary
        View view = (View) host.run(12292, "{\"placekey\":\"search_hotword\"}");
        assertTrue(Holders.texts(Holders.layout(view)).contains("一条打开网页的广告"));
        clearTapGuards();
        view.findViewById(R.id.search_hot_refresh).performClick();
        List<String> texts = Holders.texts(Holders.layout(view));
        assertTrue(texts.toString(), texts.contains("一条下载应用的广告") && !texts.contains("一条打开网页的广告"));
        ServerRule.await(() -> !server.requests("event=Search_Tag_Refresh_CY").isEmpty());
    }

    @Test
    public void greenJsHandsTheAdsToThePageAsJson() throws Throwable {
        IGreenJs js = (IGreenJs) host.run(12294, BANNER + "}");
        // the host's step read the first detail ad already
        assertEquals(TITLES[1], js.getAdJson_MX().getString("title"));
        assertEquals(3, js.requestInjectedAd(3).getJSONArray("ads").length());
        assertTrue(Arrays.asList(TITLES).contains(js.requestDetailAd().getString("title")));
    }

    @Test
    public void webserviceViewAndHolderShowTheSites() throws Throwable {
        host.run(12295, "{\"placekey\":\"search_webservice\",\"theme\":12801}");
        assertTrue(Holders.texts(Holders.layout(host.screen)).containsAll(Arrays.asList(TITLES)));
        IGreenHolder holder = (IGreenHolder) host.run(12296, "{\"placekey\":\"search_webservice\",\"theme\":12803}");
        assertTrue(Holders.texts(Holders.layout((View) holder.getHolderView())).contains(TITLES[0]));
    }

    @Test
    public void newsFactoryMixesNewsAndAdsAndNeedsANewsId() throws Throwable {
        server.reply("Flow.View.json", "{\"code\":200,\"data\":{\"source\":\"xiaozhi\",\"list\":["
                + "{\"parentType\":1,\"type\":1,\"data\":{\"title\":\"N1\",\"linkUrl\":\"http://news.example/1\",\"imageUrl\":\"http://img.example/img/sample.png\"}},"
                + "{\"parentType\":0,\"type\":1},"
                + "{\"parentType\":1,\"type\":1,\"data\":{\"title\":\"N2\",\"linkUrl\":\"http://news.example/2\",\"imageUrl\":\"http://img.example/img/sample.png\"}}]}}");
        host.run(12297, BANNER + ",\"newsplaceid\":\"news_flow\",\"flowsource\":\"xiaozhi\"}");
        assertEquals(Arrays.asList("N1", TITLES[0], "N2"), Arrays.asList(titles(loaded())));
        assertTrue(server.requests("do=Flow.View").get(0).contains("news_flow"));

        try {
            PluginCommand.invoke(17, 12297, host.activity, BANNER + "}");
            fail();
        } catch (Throwable t) {
            assertEquals("no news id", t.getMessage());
        }
    }

    @Test
    public void interstitialPresentsAWindowThatShowsAndCloses() throws Throwable {
        host.run(12307, BANNER + "}");
        assertEquals(Arrays.asList("onPresent"), host.calls);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View ad = windows.get(windows.size() - 1);
        Holders.awaitImage(ad, "interstitial");
        ServerRule.await(() -> !server.requests("do=Collect.Show&id=ad_url_1").isEmpty());
        ad.findViewById(R.id.app_insert_close_button).performClick();
        assertEquals(Arrays.asList("onPresent", "onClose"), host.calls);
        ServerRule.await(() -> !WindowManagerGlobal.getInstance().getWindowViews().contains(ad));

        server.remove("Conf.Get.json");
        host.run(12307, BANNER + "}");
        assertEquals(Arrays.asList("onFailed"), host.calls);
    }

    @Test
    public void interstitialPassesOverAnAdTypeItCannotShow() throws Throwable {
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"id\":\"search_banner\",\"adlist\":["
                + "{\"type\":\"hd\",\"thirdId\":\"hd001\",\"id\":\"h1\",\"adsource\":\"hd\"},"
                + "{\"type\":\"dianou\",\"id\":\"ad_url_1\",\"adsource\":\"dianou\",\"subtype\":\"url\",\"title\":\"" + TITLES[0]
                + "\",\"cover\":\"http://img.example/img/sample.png\",\"targeturl\":\"http://landing.example/page.html\"}]}}");
        host.run(12307, BANNER + "}");
        assertEquals(Arrays.asList("onPresent"), host.calls);
    }

    @Test
    public void localFactoryParsesThePushPayloadOfItsKeyword() throws Throwable {
        String pendant = "{\"title\":\"Pendant\",\"icon\":\"http://img.example/img/sample.png\",\"url\":\"http://landing.example/p\",\"exTracking\":[],\"cliTracking\":[]}";
        ((IFactory) PluginCommand.invoke(17, 12309, RuntimeEnvironment.getApplication(), "{\"keyword\":\"launcher_pendant\"}"))
                .addData(pendant, (GreenListener) host.listener).build();
        assertEquals("pendant", loaded().get(0).getGreenType());
        assertEquals("Pendant", loaded().get(0).getGreenTitle());

        ((IFactory) PluginCommand.invoke(17, 12309, RuntimeEnvironment.getApplication(), "{\"keyword\":\"other\"}"))
                .addData(pendant, (GreenListener) host.listener).build();
        assertEquals("no ad", host.heard.get("greenLoadFail")[0]);
    }

    @Test
    public void videoAdPlaysTheTtVideoOfTheHostsAd() throws Throwable {
        server.reply("Conf.Get.json", "{\"code\":\"200\",\"data\":{\"adlist\":[{\"type\":\"ttsdk\",\"id\":\"ad_tt_1\",\"adsource\":\"ttsdk\",\"thirdId\":\"tt_video_1\"}]}}");
        IGreenVideoHolder video = (IGreenVideoHolder) host.run(12310, BANNER + ",\"mode\":12818}");
        assertEquals("no fill", host.heard.get("onLoadError")[0]);

        List<GreenBase> ads = loaded();
        host.calls.clear();
        TTAdNative.setNextAd(new TTRewardVideoAd());
        video.loadVideoAd(ads);
        host.await("onAdClose");
        assertEquals(Arrays.asList("onAdShow", "onVideoComplete", "onAdClose"), host.calls);
        assertNull(PluginCommand.invoke(17, 12310, host.activity, "{\"mode\":12547}", host.listener));
    }

    @Test
    public void rewardAdRewardsOnlyWhenTheSdkFills() throws Throwable {
        host.run(12311, BANNER + "}");
        assertEquals(Arrays.asList("rewardLoadFail"), host.calls);

        GoldReward.setNextAd(true);
        host.run(12311, BANNER + "}");
        assertEquals(Arrays.asList("rewardLoaded", "rewardShown", "rewarded", "rewardClosed"), host.calls);
    }

    @Test
    public void callsWithoutTheirListenerOrParamsFailAsDocumented() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Object[][] calls = {
                {12291, new Object[] {activity, BANNER + "}"}, ArrayIndexOutOfBoundsException.class},
                {12307, new Object[] {activity, BANNER + "}", new Object()}, ClassCastException.class},
                {12311, new Object[] {RuntimeEnvironment.getApplication(), BANNER + "}", host.listener}, ClassCastException.class},
                {12290, new Object[] {activity}, NullPointerException.class},
        };
        for (Object[] c : calls) {
            try {
                PluginCommand.invoke(17, (Integer) c[0], (Object[]) c[1]);
                fail(c[0] + " should throw");
            } catch (Throwable t) {
                assertEquals(c[0] + ": " + t, c[2], t.getClass());
            }
        }
    }
}
