package com.brirovik.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LabelFactoryTest {
    @Rule
    public ServerRule server = new ServerRule();

    private List<LabelData> loaded;
    private String failed;

    private void load() throws Exception {
        loaded = null;
        failed = null;
        new LabelFactory(RuntimeEnvironment.getApplication(), new LabelListener() {
            @Override
            public void onLabelLoaded(List<LabelData> datas) {
                loaded = datas;
            }

            @Override
            public void onLabelLoadFail(String msg) {
                failed = msg;
            }
        }).loadData("home_label");
        ServerRule.await(() -> loaded != null || failed != null);
    }

    @Test
    public void layoutTurnsIntoModules() throws Exception {
        load();
        assertEquals(3, loaded.size());
        LabelData bar = loaded.get(0);
        assertEquals("searchbar", bar.getType());
        assertEquals("home_label", bar.getLabelId());
        assertEquals("http://search.example/su?wd=", bar.getFunctions().get(0).getEngine_suggest());
        LabelData flow = loaded.get(2);
        assertEquals("newsflow", flow.getType());
        assertEquals(1, flow.getContentId());
        assertEquals("search_banner", flow.getFlowadplaceId());
        assertTrue(server.requests("do=Flow.Label").get(0).contains("&placeid=home_label"));
    }

    @Test
    public void pagersKeepOnlyModulesWithParams() throws Exception {
        server.reply("Flow.Label.json", "{\"code\":200,\"data\":{\"layout\":[{\"type\":\"pagers\",\"placeid\":\"p\",\"item\":["
                + "[{\"type\":\"icon\",\"param\":{\"title\":\"a\"}},{\"type\":\"icon\"}],[{\"type\":\"icon\"}],[{\"type\":\"web\",\"param\":{\"url\":\"http://x.example/\"}}]]}]}}");
        load();
        List<List<LabelData>> pages = loaded.get(0).getPagers();
        assertEquals(2, pages.size());
        assertEquals(1, pages.get(0).size());
        assertEquals(2, pages.get(1).get(0).getPagePosition());
    }

    @Test
    public void emptyBrokenOrMissingLayoutFails() throws Exception {
        String[] bodies = {"", "{\"code\":500,\"msg\":\"server error\"}", "<html>502</html>", "{\"code\":200,\"data\":{\"layout\":[{\"type\":\"banner\"}]}}"};
        for (String body : bodies) {
            server.reply("Flow.Label.json", body);
            load();
            assertNull(body, loaded);
        }
        server.remove("Flow.Label.json");
        load();
        assertEquals("no data", failed);
    }
}
