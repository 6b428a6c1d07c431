package com.jalmelio.adplugin.green;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {

    private static void back(OpenActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void opensTheUrlAndBackGoesBackInThePageHistory() {
        Application app = RuntimeEnvironment.getApplication();
        // the plug-in's own start: an ad's landing page
        Utils.handleUrl(app, "http://landing.example/page.html", "title", "tag");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<OpenActivity> c = Robolectric.buildActivity(OpenActivity.class, intent).setup();
        OpenActivity activity = c.get();
        WebView web = activity.findViewById(R.id.web);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://landing.example/page.html", page.getLastLoadedUrl());

        // the user follows a link; back returns to the landing page and the screen stays
        page.pushEntryToHistory("http://landing.example/page.html");
        page.pushEntryToHistory("http://landing.example/next.html");
        back(activity);
        assertEquals("http://landing.example/page.html", web.getOriginalUrl());
        assertFalse(activity.isFinishing());

        // a new start reloads the page in the same screen
        c.newIntent(new Intent(intent).putExtra("url", "http://landing.example/other.html"));
        assertEquals("http://landing.example/other.html", page.getLastLoadedUrl());

        // with nothing left to go back to, back closes the screen
        back(activity);
        assertTrue(activity.isFinishing());
    }
}
