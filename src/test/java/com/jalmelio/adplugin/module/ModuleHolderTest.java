package com.jalmelio.adplugin.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brirovik.flow.NewsDataParser;
import com.brirovik.gold.bean.MxNativeParser;
import com.brirovik.label.LabelData;
import com.brirovik.label.LabelParser;
import com.jalmelio.adplugin.Holders;
import com.jalmelio.adplugin.R;
import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.IModuleFactory;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleListener;
import com.jalmelio.common.green.ModuleViewControl;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.testing.ServerRule;
import com.qq.e.ads.nativ.NativeADDataRef;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The module holders (12306), each built from its label and shown with its module's data; the module list (12305). */
@RunWith(RobolectricTestRunner.class)
public class ModuleHolderTest {
    @Rule
    public ServerRule server = new ServerRule();

    static final String PAGE = "http://landing.example/page.html";

    /** One label of each type as the label server sends them, here with no theme set (0). */
    static final String LABELS = "{\"data\":{\"backgroundcolor\":0,\"layout\":["
            + "{\"type\":\"newsflow\",\"placeid\":\"news_flow\",\"param\":{\"title\":\"News\",\"flowsource\":\"xiaozhi\",\"contentid\":\"1\"}},"
            + "{\"type\":\"card\",\"placeid\":\"search_banner\",\"param\":{\"shape\":\"big\"}},"
            + "{\"type\":\"card\",\"placeid\":\"search_banner\",\"param\":{\"shape\":\"small\",\"title\":\"Card head\"}},"
            + "{\"type\":\"banner\",\"placeid\":\"search_banner\",\"param\":{}},"
            + "{\"type\":\"icon\",\"placeid\":\"search_banner\",\"param\":{\"width\":48,\"height\":48}},"
            + "{\"type\":\"hotword\",\"placeid\":\"search_hotword\",\"param\":{\"colume\":4}},"
            + "{\"type\":\"webservice\",\"placeid\":\"search_banner\",\"param\":{\"colume\":4,\"title\":\"Sites\"}},"
            + "{\"type\":\"rollingbanner\",\"placeid\":\"search_banner\",\"param\":{\"count\":2}},"
            + "{\"type\":\"web\",\"placeid\":\"h5\",\"param\":{\"url\":\"" + PAGE + "\"}}]}}";

    static IHolder holder(int mode) throws Throwable {
        return (IHolder) PluginCommand.invoke(17, 12306, RuntimeEnvironment.getApplication(), "{\"mode\":" + mode + "}");
    }

    /** A module as Module's ad load leaves it: its label and the loaded ads. */
    static Module module(LabelData label, GreenBase... data) {
        Module m = new Module(label);
        for (GreenBase d : data) {
            m.datas.add(d);
        }
        return m;
    }

    static void assertShows(View v, String what, String... texts) {
        List<String> shown = Holders.texts(Holders.layout(v));
        for (String t : texts) {
            assertTrue(what + " shows " + t + ": " + shown, shown.contains(t));
        }
    }

    @Test
    public void everyModuleModeShowsItsData() throws Throwable {
        // news items of show types 0 (text), 1 (small), 2 (three pictures) and 3 (large), as the news
        // loader parses them
        StringBuilder items = new StringBuilder();
        for (int type = 0; type < 4; type++) {
            items.append(type == 0 ? "" : ",").append("{\"parentType\":1,\"type\":").append(type)
                    .append(",\"data\":{\"title\":\"News ").append(type).append("\",\"imgList\":[\"")
                    .append(Holders.IMG).append("\",\"").append(Holders.IMG).append("\",\"").append(Holders.IMG).append("\"]}}");
        }
        List<BaseBean> news = NewsDataParser.parseXiaozhiFlow(new JSONObject("{\"list\":[" + items + "]}"), "news_flow", "News");
        BaseBean app = Holders.ad("Ad title", "Ad words", "");
        // a GDT ad has no show type of its own
        GdtNativeInfo gdt = new GdtNativeInfo(new NativeADDataRef("Gdt title", "Gdt words", Holders.IMG, Holders.IMG, false),
                new GdtNativeInfo("gdt_app"));
        GreenBase[] words = {Holders.ad("t", "word one", ",\"locate\":0"), Holders.ad("t", "word two", ",\"locate\":1")};

        // themes: unset (transparent layouts, as theme 1), white, night
        for (int theme : new int[] {0, 2, 3}) {
            List<LabelData> l = LabelParser.parseLabel(LABELS.replace("\"backgroundcolor\":0", "\"backgroundcolor\":" + theme), "x_search_integrate");
            // one FlowModule switches between its posters
            IHolder flow = holder(12545);
            for (BaseBean n : news) {
                String what = "theme " + theme + " news type " + n.getNewsShowType();
                View v = (View) flow.refreshHolder(new Module(l.get(0)).clone(n));
                assertShows(v, what, n.getDesc());
                if (n.getNewsShowType() != 0) {
                    Holders.awaitImage(v, what);
                }
            }
            // mode, label, loaded ads, the texts that must show, whether an image shows
            Object[][] cases = {
                    {12546, l.get(1), new GreenBase[] {app}, new String[] {"Ad title", "Ad words"}, true},
                    {12546, l.get(1), new GreenBase[] {gdt}, new String[] {"Gdt words"}, true},
                    {12546, l.get(2), new GreenBase[] {app}, new String[] {"Card head", "Ad title", "Ad words"}, true},
                    {12547, l.get(3), new GreenBase[] {app}, new String[0], true},
                    {12548, l.get(4), new GreenBase[] {app}, new String[0], true},
                    {12549, l.get(5), words, new String[] {"word one", "word two"}, false},
                    {12550, l.get(6), new GreenBase[] {app}, new String[] {"Sites", "Ad title"}, true},
                    {12551, l.get(7), new GreenBase[] {app, gdt}, new String[] {"Ad words"}, true},
            };
            for (Object[] c : cases) {
                String what = "theme " + theme + " mode " + c[0] + " " + ((LabelData) c[1]).getShape();
                View v = (View) holder((Integer) c[0]).refreshHolder(module((LabelData) c[1], (GreenBase[]) c[2]));
                assertShows(v, what, (String[]) c[3]);
                if ((Boolean) c[4]) {
                    Holders.awaitImage(v, what);
                }
            }
        }

        List<LabelData> l = LabelParser.parseLabel(LABELS, "x_search_integrate");
        View page = (View) holder(12552).refreshHolder(module(l.get(8)));
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        // a rolling banner of one ad hides its indicator and stops; when more ads come, both come back
        IHolder rolling = holder(12551);
        rolling.refreshHolder(module(l.get(7), app));
        View roll = (View) rolling.refreshHolder(module(l.get(7), app, gdt));
        assertEquals(View.VISIBLE, roll.findViewById(R.id.banner_indicator).getVisibility());

        // an ad of subtype html shows its page in the banner; a later ad's page replaces it
        IHolder banner = holder(12547);
        for (String html : new String[] {"<p>first</p>", "<p>second</p>"}) {
            BaseBean ad = MxNativeParser.parseMxNative(RuntimeEnvironment.getApplication(), new JSONObject(
                    "{\"id\":\"h\",\"adsource\":\"dianou\",\"subtype\":\"html\",\"content\":\"" + html + "\"}"), "search_banner", "");
            View v = (View) banner.refreshHolder(module(l.get(3), ad));
            assertEquals(html, shadowOf((WebView) v.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data);
        }
    }

    @Test
    public void flowPostersShowANewsItemsRightTextAfterAnAd() throws Throwable {
        LabelData label = LabelParser.parseLabel(LABELS, "x_search_integrate").get(0);
        IHolder flow = holder(12545);
        BaseBean ad = Holders.ad("Ad title", "Ad words", "");
        for (int type = 0; type < 4; type++) {
            List<BaseBean> news = NewsDataParser.parseXiaozhiFlow(new JSONObject("{\"list\":[{\"parentType\":1,\"type\":" + type
                    + ",\"data\":{\"title\":\"News\",\"right\":\"3 min ago\",\"imageUrl\":\"" + Holders.IMG + "\"}}]}"), "news_flow", "News");
            ad.newsShowtype = type;
            flow.refreshHolder(new Module(label).clone(ad));
            assertShows((View) flow.refreshHolder(new Module(label).clone(news.get(0))), "news type " + type, "3 min ago");
        }
    }

    @Test
    public void moduleListLoadsAndRendersEveryType() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        server.reply("Flow.Label.json", LABELS);
        final List<ModuleBase> modules = new ArrayList<>();
        ((IModuleFactory) PluginCommand.invoke(17, 12304, context)).loadModule("x_search_integrate", new ModuleListener() {
            @Override
            public void moduleLoaded(List<ModuleBase> list) {
                modules.addAll(list);
            }

            @Override
            public void moduleLoadFail(String reason) {
            }
        });
        ServerRule.await(() -> !modules.isEmpty());

        // the ad modules load from the ad server and the news flow from the news server; every type
        // gets a row that shows an image or a text of the sample ads and news ("示例..", "一条..");
        // the list leaves search bars and web pages out
        ModuleViewControl control = (ModuleViewControl) PluginCommand.invoke(17, 12305, context);
        control.setModuleData(modules);
        final ListView list = (ListView) Holders.layout((View) control.getModuleRootView());
        final Set<String> shown = new TreeSet<>();
        try {
            ServerRule.await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 100000);
                for (int i = 0; i < list.getChildCount(); i++) {
                    Object m = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
                    View row = list.getChildAt(i);
                    String texts = String.join("|", Holders.texts(row));
                    if (m instanceof Module && (Holders.hasImage(row) || texts.contains("示例") || texts.contains("一条"))) {
                        shown.add(((Module) m).getType());
                    }
                }
                return shown.size() == 7;
            });
        } catch (AssertionError e) {
            throw new AssertionError("rows shown: " + shown);
        }
        assertEquals("[banner, card, hotword, icon, newsflow, rollingbanner, webservice]", shown.toString());
    }
}
