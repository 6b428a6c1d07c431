package com.brirovik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brirovik.Got;
import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.push.model.IconBubbleModel;
import com.brirovik.push.model.PushFXModel;
import com.brirovik.push.model.PushNotificationModel;
import com.brirovik.push.model.PushPendantModel;
import com.brirovik.push.weatherwidget.PushWeatherModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushDataLoaderTest {
    // each payload asks for the "language" parameter on its link and on its show tracking
    private static final String TRACK = "\"urlTracking\":[{\"params\":[{\"key\":\"language\",\"value\":\"lang\"}]}],"
            + "\"exTracking\":[{\"url\":\"http://track.example/track?e=show\",\"params\":[{\"key\":\"language\",\"value\":\"lang\"}]}],\"cliTracking\":[]";

    private Got load(String scene, String payload) {
        Got got = new Got();
        // as green/push/LocalFactory hands the host's payload on
        PushDataLoader loader = new PushDataLoader(RuntimeEnvironment.getApplication());
        loader.addData(payload, new GoldParam().setKeyword(scene), got);
        loader.loadData();
        return got;
    }

    @Test
    public void eachSceneGivesItsModelWithTrackedLinks() {
        Object[][] scenes = {
                {"launcher_pendant", "{\"title\":\"p\",\"url\":\"http://landing.example/a?x=1\"," + TRACK + "}", PushPendantModel.class},
                {"launcher_notification", "{\"type\":\"url\",\"url\":\"http://landing.example/a?x=1\",\"urlTrackingParams\":[{\"key\":\"language\",\"value\":\"lang\"}],"
                        + "\"exTracking\":[{\"url\":\"http://track.example/track?e=show\",\"params\":[{\"key\":\"language\",\"value\":\"lang\"}]}],\"cliTracking\":[]}", PushNotificationModel.class},
                {"launcher_news_push", "[{\"title\":\"n\",\"url\":\"http://landing.example/a?x=1\"," + TRACK + "}]", PushNotificationModel.class},
                {"pendant_letter_v696", "{\"jumpType\":\"url\",\"url\":\"http://landing.example/a?x=1\"," + TRACK + "}", PushFXModel.class},
                {"weather_widget", "{\"jumpType\":\"url\",\"url\":\"http://landing.example/a?x=1\"," + TRACK + "}", PushWeatherModel.class},
        };
        for (Object[] scene : scenes) {
            Got got = load((String) scene[0], (String) scene[1]);
            MxIntentNativeInfo model = (MxIntentNativeInfo) got.loaded.get(0);
            assertEquals(scene[0].toString(), scene[2], model.getClass());
            assertEquals(scene[0].toString(), "http://landing.example/a?x=1&lang=zh_CN", model.url);
            assertEquals(scene[0].toString(), "http://track.example/track?e=show&lang=zh_CN", model.showTracking.get("0").get(0));
        }
        Got bubble = load("launcher_icon_bubble", "[{\"tips\":\"3\",\"uri\":\"http://landing.example/b\",\"packageName\":\"com.example.x\",\"exTracking\":[],\"cliTracking\":[]}]");
        IconBubbleModel model = (IconBubbleModel) bubble.loaded.get(0);
        assertEquals("third-app", model.jumptype);
        assertEquals("com.example.x", model.jumpPackage);
    }

    @Test
    public void payloadsWithoutTrackingStillGiveTheirModel() {
        String[][] scenes = {
                {"launcher_pendant", "{\"title\":\"p\",\"url\":\"http://landing.example/a\"}"},
                {"launcher_pendant", "[{\"title\":\"p\",\"url\":\"http://landing.example/a\"}]"},
                {"launcher_notification", "{\"type\":\"url\",\"url\":\"http://landing.example/a\"}"},
                {"launcher_news_push", "[{\"title\":\"n\",\"url\":\"http://landing.example/a\"}]"},
                {"pendant_letter_v696", "{\"jumpType\":\"url\",\"url\":\"http://landing.example/a\"}"},
                {"weather_widget", "{\"jumpType\":\"url\",\"url\":\"http://landing.example/a\"}"},
                {"weather_widget", "[{\"jumpType\":\"url\",\"url\":\"http://landing.example/a\"}]"},
                {"launcher_icon_bubble", "[{\"tips\":\"3\",\"uri\":\"http://landing.example/b\",\"packageName\":\"com.example.x\"}]"},
        };
        for (String[] scene : scenes) {
            Got got = load(scene[0], scene[1]);
            assertEquals(scene[0] + " " + scene[1], 1, got.loaded == null ? 0 : got.loaded.size());
        }
    }

    @Test
    public void unknownSceneEmptyOrBrokenPayloadFails() {
        String[][] cases = {{"launcher_unknown", "{\"title\":\"p\"}"}, {"launcher_pendant", ""}, {"launcher_icon_bubble", "{not json"}, {"launcher_news_push", "[]"}};
        for (String[] c : cases) {
            Got got = load(c[0], c[1]);
            assertNull(c[0], got.loaded);
            assertEquals(c[0], "no ad", got.failed);
        }
    }
}
