package com.jalmelio.adplugin.green.holder.banner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.brirovik.gold.bean.MxNativeParser;
import com.jalmelio.adplugin.R;
import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ad's cover URL, served by the server stand-in, shows in the banner holder's RecyclingImageView. */
@RunWith(RobolectricTestRunner.class)
public class BannerImageWrapTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void bannerShowsServedCover() throws Throwable {
        Context app = RuntimeEnvironment.getApplication();
        BaseBean ad = MxNativeParser.parseMxNative(app, new JSONObject("{\"id\":\"own\",\"adsource\":\"dianou\",\"subtype\":\"url\","
                + "\"cover\":\"http://img.example/img/sample.png?banner\"}"), "banner", "");
        IGreenHolder holder = (IGreenHolder) PluginCommand.invoke(17, 12290, app, "{\"mode\":12547}");
        holder.refreshHolder(ad, "");
        final RecyclingImageView image = (RecyclingImageView) ((View) holder.getHolderView()).findViewById(R.id.banner_poster_img);
        ServerRule.await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(16, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(1, server.requests("/img/sample.png?banner").size());
    }
}
