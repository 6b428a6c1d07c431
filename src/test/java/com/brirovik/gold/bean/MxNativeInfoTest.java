package com.brirovik.gold.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.brirovik.Got;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MxNativeInfoTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showAndClickReachTheServerAndTheTrackers() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        Got got = new Got();
        new NativeAdFactory(context).addAdPlace(new GoldParam().setAdPlaceId("search_banner"), (com.jalmelio.common.green.GreenListener) got).build();
        ServerRule.await(got::done);
        MxUrlNativeInfo ad = (MxUrlNativeInfo) got.loaded.get(0);
        View view = new View(context);

        ad.onExposured(view);
        ad.onExposured(view);
        ServerRule.await(() -> !server.requests("track?e=show&id=ad_url_1").isEmpty() && !server.requests("do=Collect.Show").isEmpty());
        Field last = AdsUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L); // another test's click may still hold the 3 s double-click guard
        ad.onClicked(view);
        ServerRule.await(() -> !server.requests("track?e=click&id=ad_url_1").isEmpty() && !server.requests("do=Collect.Click").isEmpty());

        assertEquals(1, server.requests("do=Collect.Show").size());
        assertTrue(server.requests("do=Collect.Show").get(0).contains("&id=ad_url_1&placeid=search_banner&source=dianou"));
        assertTrue(server.requests("do=Collect.Click").get(0).contains("&id=ad_url_1&placeid=search_banner&"));
    }
}
