package com.brirovik.gold.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalmelio.gdlibrary.GdtContentData;
import com.jalmelio.gdlibrary.GdtMediaADData;
import com.jalmelio.golden.frame.GdtParam;
import com.jalmelio.golden.listener.GDTNewsListener;
import com.jalmelio.testing.ServerRule;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.nativ.NativeMediaADData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** GDT content news: GDTNewsLoader -> GdContentLoader -> ContentAD, split into ads and news. */
@RunWith(RobolectricTestRunner.class)
public class GDTNewsWrapTest {
    @Rule
    public ServerRule server = new ServerRule();

    private String answer;

    private GDTNewsLoader load() throws Exception {
        answer = null;
        GDTNewsLoader loader = new GDTNewsLoader(RuntimeEnvironment.getApplication());
        loader.loadData(1, new GdtParam().setAdPosId("ad01").setNewsPosId("news01").setChannelName("hot").setPartnerId("p01").setId("g"),
                new GDTNewsListener() {
                    public void onGDTNewsLoaded() {
                        answer = "loaded";
                    }

                    public void loadFail(String msg) {
                        answer = msg;
                    }
                });
        ServerRule.await(() -> answer != null);
        return loader;
    }

    @Test
    public void adsAndNewsAreSplitAndMissingAdsFail() throws Exception {
        NativeMediaADData ad = new NativeMediaADData("a", "d", null, "http://img.example/img/sample.png", false);
        ContentData news = new ContentData("n", Collections.singletonList("http://img.example/img/sample.png"), "src", false);
        ContentAD.setNextAd(ad);
        ContentAD.setNextAd(news);
        GDTNewsLoader loader = load();
        assertEquals("loaded", answer);
        assertSame(ad, ((GdtMediaADData) loader.getAd().get(0)).mNativeMediaADData);
        assertEquals("ad01", loader.getAd().get(0).posTag);
        assertSame(news, ((GdtContentData) loader.getContent().get(0)).mContentData);
        assertEquals("hot", loader.getContent().get(0).channelName);

        // news without an ad fails, the news stays readable
        ContentAD.setNextAd(news);
        loader = load();
        assertEquals("no contentad || no ad", answer);
        assertEquals(1, loader.getContent().size());

        load();
        assertTrue(answer, answer.startsWith("no contentad &&"));
    }
}
