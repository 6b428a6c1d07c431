package com.jalmelio.adplugin.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.jalmelio.adplugin.Holders;
import com.jalmelio.adplugin.R;
import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void buildsSearchBarAndModulesFromTheLabelPlace() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginActivity.class).putExtra("from", "allapps");
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
        ListView modules = (ListView) activity.mController.getModuleRootView();
        // the search bar sits on top of the module list, in the activity's container
        EditText input = activity.mRoot.findViewById(R.id.p_search_activity_input);
        ServerRule.await(() -> activity.mData.size() == 3);
        ServerRule.await(() -> modules.getAdapter().getCount() > 2);
        // label place x_search_integrate: search bar (with the label's placeholder), banner, news flow
        assertEquals("searchbar", activity.mData.get(0).getType());
        assertEquals("banner", activity.mData.get(1).getType());
        assertEquals("newsflow", activity.mData.get(2).getType());
        assertEquals("搜索应用和网页", input.getHint().toString());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < modules.getAdapter().getCount(); i++) {
            texts.addAll(Holders.texts(modules.getAdapter().getView(i, null, modules)));
        }
        assertTrue(texts.toString(), texts.contains("示例新闻 1"));
        // the entry report follows 3 s after the start, with the "from" extra
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ServerRule.await(() -> server.requests("event=Search_Entertype_LZS&type=allapps").size() == 1);
    }

    @Test
    public void typedWordWithAnAmpersandAsksTheEngineForSuggestionsEncoded() throws Exception {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        ServerRule.await(() -> activity.mData.size() == 3);
        ((EditText) activity.mRoot.findViewById(R.id.p_search_activity_input)).setText("web & mail");
        ServerRule.await(() -> !server.requests("/su?").isEmpty());
        String request = server.requests("/su?").get(0);
        assertTrue(request, request.endsWith("/su?wd=web+%26+mail"));
    }

    @Test
    public void labelServerDownLeavesTheSearchBar() throws Exception {
        server.remove("Flow.Label.json");
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        ServerRule.await(() -> !server.requests("do=Flow.Label").isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mData.isEmpty());
        assertEquals(activity.mSearchBar.getContentView(), activity.mRoot.getChildAt(0));
        assertEquals(1, ((ListView) activity.mController.getModuleRootView()).getAdapter().getCount());
    }

    @Test
    public void createShortcutReturnsAShortcutToTheSearchHome() throws Exception {
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT).setClass(RuntimeEnvironment.getApplication(), PluginActivity.class);
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(activity.getString(R.string.plugin_in_search_recommend), result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(activity.getResources().getResourceName(R.drawable.green_search_shortcut), icon.resourceName);
        assertEquals(PluginActivity.class.getName(),
                ((Intent) result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
    }
}
