package com.mx.jalvovia;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpClientStackTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void getAndPostHandTheirReplyToTheListener() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // the client connects directly, to the stand-in's own port
        String url = "http://127.0.0.1:" + System.getProperty("http.proxyPort") + "/api.php?do=Report";
        final List<String> replies = new ArrayList<>();
        NetworkListener<String> listener = new NetworkListener<String>() {
            @Override
            public void onSuccess(String response) {
                replies.add(response.replaceAll("\\s", ""));
            }
        };
        RequestControl control = new RequestControl(new HttpClientStack("test"), c);
        control.addRequest(new StringRequest(url, Request.RequestMethod.GET, null, "get", c, listener), listener);
        control.addRequest(new StringRequest(url, Request.RequestMethod.POST, Collections.<String, Object>singletonMap("a", "1"), "post", c, listener), listener);
        ServerRule.await(() -> replies.size() == 2);
        assertEquals("{\"code\":200,\"message\":\"ok\"}", replies.get(0));
        assertEquals(replies.get(0), replies.get(1));
    }
}
