package com.brirovik.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brirovik.Got;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineWordLoaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Got load() throws Exception {
        Got got = new Got();
        // the suggest prefix comes from the label's search_engine function (Flow.Label sample; su.json answers)
        new EngineWordLoader(RuntimeEnvironment.getApplication()).loadSource("http://search.example/su?wd=tian", got.ad);
        ServerRule.await(got::done);
        return got;
    }

    @Test
    public void suggestionsTurnIntoAtMostFourWords() throws Exception {
        Got got = load();
        assertEquals(4, got.loaded.size());
        assertEquals("天气", ((BaiduEngineWord) got.loaded.get(0)).getDesc());
        assertEquals(1, server.requests("/su?wd=tian").size());
    }

    @Test
    public void emptyBrokenOrMissingReplyGivesNoWords() throws Exception {
        for (String body : new String[] {"[\"tian\"]", "", "{\"error\":1}", null}) {
            if (body == null) {
                server.remove("su.json");
            } else {
                server.reply("su.json", body);
            }
            Got got = load();
            assertNull(body, got.loaded);
            assertEquals("no engine source", got.failed);
        }
    }
}
