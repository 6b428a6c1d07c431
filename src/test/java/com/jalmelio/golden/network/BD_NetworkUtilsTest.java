package com.jalmelio.golden.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jalmelio.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BD_NetworkUtilsTest {
    @Rule public ServerRule server = new ServerRule();

    /** What came back, and whether it came on the main thread. */
    static class Result extends BD_NetworkCallback<String> {
        String body;
        Throwable error;
        int errorNo = -1;
        boolean onMain;

        @Override
        public void onSuccess(String t) {
            body = t;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            error = t;
            this.errorNo = errorNo;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        boolean done() {
            return body != null || error != null;
        }
    }

    @Test
    public void getAndPostReachServerAndAnswerOnMainThread() throws Exception {
        server.reply("Conf.Get.json", "{\"get\":1}");
        server.reply("Log.Push.json", "{\"post\":1}");
        final Result get = new Result();
        final Result post = new Result();
        new BD_NetworkUtils().get("http://ad-server.example/json.php?do=Conf.Get&id=7", get);
        new BD_NetworkUtils().post("http://launcher.example/api.php?do=Log.Push&id=8", post);
        ServerRule.await(() -> get.done() && post.done());

        assertEquals("{\"get\":1}", get.body);
        assertEquals("{\"post\":1}", post.body);
        assertTrue(get.onMain && post.onMain);
        assertEquals(1, server.requests("GET http://ad-server.example/json.php?do=Conf.Get&id=7").size());
        assertEquals(1, server.requests("POST http://launcher.example/api.php?do=Log.Push&id=8").size());
    }

    @Test
    public void notFoundAndServerDownComeBackInOnFailure() throws Exception {
        server.remove("Conf.Get.json");
        final Result missing = new Result();
        new BD_NetworkUtils().get("http://ad-server.example/json.php?do=Conf.Get", missing);
        ServerRule.await(missing::done);
        assertNull(missing.body);
        assertEquals(404, missing.errorNo);
        assertTrue(missing.onMain);

        server.stop();
        final Result down = new Result();
        new BD_NetworkUtils().get("http://ad-server.example/json.php?do=Conf.Get", down);
        ServerRule.await(down::done);
        assertNull(down.body);
        assertNotNull(down.error);
        assertEquals(0, down.errorNo);
        assertTrue(down.onMain);
    }
}
