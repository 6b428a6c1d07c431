package com.brirovik.searchthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brirovik.Got;
import com.brirovik.app.RequestAppParam;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.content.adapter.SearchThroughListViewAdapter;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchThroughLoaderTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private Got search() throws Exception {
        Got got = new Got();
        new SearchThroughLoader(context, "search_direct").loadContent(RequestAppParam.getSearchThroughDataUrl(context, "search_direct", "天气"), got.ad);
        ServerRule.await(got::done);
        return got;
    }

    @Test
    public void wordBringsItsDirectContent() throws Exception {
        SearchThroughBean bean = (SearchThroughBean) search().loaded.get(0);
        assertEquals("示例直达", bean.getTitle());
        assertEquals("search_direct", bean.mPlaceId);
        assertEquals("http://track.example/track?e=direct_click", bean.cli_tracking.get(0));
        String request = server.requests("do=Search.Direct").get(0);
        assertTrue(request, request.contains("&word=%E5%A4%A9%E6%B0%94&") && request.contains("&placeid=search_direct&"));
    }

    @Test
    public void itemOfAnotherTypeLeavesABlankRowThatTheDirectContentReuses() throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/server-data/Search.Direct.json")), "UTF-8");
        server.reply("Search.Direct.json", sample.replace("\"list\": [", "\"list\": [{\"type\": 2, \"info\": {\"title\": \"other\"}},"));
        SearchThroughListViewAdapter adapter = new SearchThroughListViewAdapter(context, new LabelData());
        adapter.setData((List) search().loaded);
        View blank = adapter.getView(0, null, null);
        View row = adapter.getView(1, blank, null);
        assertEquals("示例直达", ((TextView) row.findViewById(R.id.list_item_title)).getText().toString());
    }

    @Test
    public void failedBrokenOrMissingReplyGivesNothing() throws Exception {
        for (String body : new String[] {"{\"code\":404}", "{\"code\":200,\"data\":{\"list\":[]}}", "not json", null}) {
            if (body == null) {
                server.remove("Search.Direct.json");
            } else {
                server.reply("Search.Direct.json", body);
            }
            assertEquals(body, "no data", search().failed);
        }
    }
}
