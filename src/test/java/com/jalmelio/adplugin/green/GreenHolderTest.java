package com.jalmelio.adplugin.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.adplugin.CommandsTest;
import com.jalmelio.adplugin.Holders;
import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The host-fed slots (12290): each mode and theme builds its poster and shows the ad. */
@RunWith(RobolectricTestRunner.class)
public class GreenHolderTest {
    @Rule
    public ServerRule server = new ServerRule();

    static View show(int mode, int theme, String additem, BaseBean bean) throws Throwable {
        IGreenHolder holder = (IGreenHolder) PluginCommand.invoke(17, 12290, RuntimeEnvironment.getApplication(),
                "{\"mode\":" + mode + ",\"theme\":" + theme + "}");
        holder.refreshHolder(bean, additem);
        return Holders.layout((View) holder.getHolderView());
    }

    @Test
    public void everyModeAndThemeShowsTheAd() throws Throwable {
        BaseBean app = Holders.ad("Ad title", "Ad words", "");
        BaseBean shop = Holders.ad("Ad title", "Ad words", ",\"showtype\":\"1\",\"promoprice\":\"9.9\",\"price\":\"19\",\"sell\":\"300\"");
        String[] none = {};
        String[] both = {"Ad title", "Ad words"};
        // mode, theme, additem, bean, the texts that must show
        Object[][] cases = {
                {12547, 0, null, app, none},
                {12548, 0, null, app, none},
                {12561, 0, null, app, none},
                {12545, 12801, "large_poster", app, both},
                {12545, 12804, "large_poster", app, new String[] {"Ad words"}},
                {12545, 12801, "large_poster", shop, new String[] {"Ad title", "月销300件", "￥9.9", "￥19"}},
                {12545, 12801, "small_poster", app, both},
                {12545, 12809, "small_poster", app, both},
                {12545, 12801, "small_poster", shop, new String[] {"Ad title", "月销300件", "￥9.9", "￥19"}},
                {12546, 12801, "large_poster", app, both},
                {12546, 12805, "large_poster", app, both},
                {12546, 12806, "large_poster", app, both},
                {12546, 12803, "large_poster", shop, new String[] {"Ad title", "Ad words", "￥9.9", "￥19"}},
                {12546, 12801, "small_poster", app, both},
                // a scattered scene has one poster, whatever additem or the ad's shape asks for
                {12560, 12816, null, app, both},
                {12560, 12817, "small_poster", app, new String[] {"Ad words"}},
        };
        for (Object[] c : cases) {
            String what = "mode " + c[0] + " theme " + c[1] + " " + c[2];
            View v = show((Integer) c[0], (Integer) c[1], (String) c[2], (BaseBean) c[3]);
            List<String> texts = Holders.texts(v);
            for (String t : (String[]) c[4]) {
                assertTrue(what + " shows " + t + ": " + texts, texts.contains(t));
            }
            Holders.awaitImage(v, what);
        }
    }

    @Test
    public void anAppDownloadedAgainIsReportedOncePerDownload() throws Throwable {
        server.reply("g.apk", "apk");
        BaseBean app = Holders.ad("Ad title", "Ad words", "");
        View v = ((ViewGroup) show(12545, 12801, "large_poster", app)).getChildAt(0);
        CommandsTest.clearTapGuards();
        v.performClick();
        // the finished download leaves the ad downloadable again (status 8)
        ServerRule.await(() -> app.status == 8 && server.requests("do=Collect.Download").size() == 1);
        CommandsTest.clearTapGuards(); // as if the user taps again after the 3 s guard
        v.performClick();
        ServerRule.await(() -> server.requests("do=Collect.Download").size() >= 2);
        Thread.sleep(500);
        assertEquals(2, server.requests("do=Collect.Download").size());
    }

}
