package com.jalmelio.adplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalmelio.common.PluginCommand;
import com.jalmelio.common.green.BaseInterstiti;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IFactory;
import com.jalmelio.common.green.IGreenBall;
import com.jalmelio.common.green.IGreenFactory;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.common.green.IGreenJs;
import com.jalmelio.common.green.IGreenReward;
import com.jalmelio.common.green.IGreenVideoHolder;
import com.jalmelio.common.green.IGreenVideoListener;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.IModuleFactory;
import com.jalmelio.common.green.INewsFactory;
import com.jalmelio.common.green.IRewardListener;
import com.jalmelio.common.green.InterstitiAdListener;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleDataListener;
import com.jalmelio.common.green.ModuleListener;
import com.jalmelio.common.green.ModuleViewControl;
import com.jalmelio.common.green.SplashListener;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Plays the host launcher: calls plug-in 17's command -Dcmd with the Params JSON -Dparams (default:
 * a factory, 12289, on placekey "search_banner"), takes the host's usual next step for what comes
 * back, prints every listener callback, and saves the Activity's window as target/host-CMD.png.
 * The server stand-in answers from the folder -Ddata (default stubs/server-data). The module
 * commands load the label place named by "placekey"; a local factory (12309) parses -Dpayload.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {
    static final String[] MODULE_TYPES = {"newsflow", "card", "banner", "icon", "hotword", "webservice", "rollingbanner", "web"};

    @Rule
    public ServerRule server = new ServerRule(System.getProperty("data", "stubs/server-data"));

    final Map<String, Object[]> heard = new LinkedHashMap<>();
    final List<String> calls = new ArrayList<>();
    /** One listener of every kind the commands take; it prints each callback and what came with it. */
    final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GreenListener.class,
            SplashListener.class, InterstitiAdListener.class, IRewardListener.class, GreenActionListener.class,
            IGreenVideoListener.class, ModuleListener.class, ModuleDataListener.class}, (p, m, args) -> {
        if (m.getDeclaringClass() == Object.class) {
            return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "listener";
        }
        say("callback " + m.getName() + "(" + (args == null ? "" : Arrays.stream(args).map(HostExample::describe).collect(Collectors.joining(", "))) + ")");
        heard.put(m.getName(), args == null ? new Object[0] : args);
        calls.add(m.getName());
        return null;
    });
    int cmd;
    String params;
    String placekey;
    Activity activity;
    FrameLayout screen;

    @Test
    public void host() throws Throwable {
        run(Integer.getInteger("cmd", 12289), System.getProperty("params", "{\"placekey\":\"search_banner\"}"));
        File png = new File(System.getProperty("build.dir", "target"), "host-" + cmd + ".png");
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // the Activity's window, and on top any window the plug-in opened itself (an interstitial)
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            root.draw(new Canvas(bitmap));
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("window saved to " + png);
    }

    /** Opens the host's Activity, calls the command and takes the next step; gives back what invoke gave. */
    Object run(int command, String json) throws Throwable {
        cmd = command;
        params = json;
        heard.clear();
        calls.clear();
        placekey = new JSONObject(params).optString("placekey");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        screen.setBackgroundColor(0xFF607D8B); // a launcher's wallpaper: the "trans" themes draw white on it
        activity.setContentView(screen);
        if (cmd == 12291) {
            // the host's own start picture: the splash shows it when no ad fills
            AdSharedPreference.setManagerStartPicUrl(activity, "http://img.example/img/sample.png");
        }
        Object res;
        try {
            res = invoke(cmd, params);
        } catch (Throwable t) {
            say("invoke(17, " + cmd + ", " + params + ") threw " + t);
            return null;
        }
        say("invoke(17, " + cmd + ", " + params + ") -> " + describe(res));
        next(res);
        settle();
        return res;
    }

    /** The host's usual next step for what a command gave back. */
    void next(Object res) throws Throwable {
        if (res instanceof IGreenFactory) {
            ((IGreenFactory) res).addGreenPlace(placekey, 3, (GreenListener) listener).build();
            await("greenLoaded", "greenLoadFail");
            show(heard.get("greenLoaded"));
        } else if (res instanceof IGreenHolder) {
            IGreenHolder holder = (IGreenHolder) res;
            List<GreenBase> ads = loadAds();
            if (!ads.isEmpty()) {
                holder.refreshHolder(ads.get(0), "host");
            }
            screen.addView((View) holder.getHolderView());
            settle();
            holder.showAd();
        } else if (res instanceof View) {
            screen.addView((View) res);
            if (cmd == 12291) {
                await("onPresent", "onFail");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(new JSONObject(params).optInt("skipCounter", 3) + 1));
            }
        } else if (res instanceof IGreenBall) {
            ((IGreenBall) res).playBall();
            say("isPlaying() -> " + ((IGreenBall) res).isPlaying());
        } else if (res instanceof IGreenJs) {
            IGreenJs js = (IGreenJs) res;
            WebView page = new WebView(activity);
            screen.addView(page);
            js.setWebview(page);
            // the plug-in tells the page through the WebView when the ads of a tag are there
            js.initNativeAdFactory(placekey, 3, "liebao_detail");
            ServerRule.await(() -> "javascript:getAdJson_MX()".equals(shadowOf(page).getLastLoadedUrl()));
            js.initNativeAdFactory(placekey, 3, "toutiao_list");
            ServerRule.await(() -> "javascript:requestInjectedAd(20)".equals(shadowOf(page).getLastLoadedUrl()));
            say("getAdJson_MX() -> " + js.getAdJson_MX());
            say("requestInjectedAd(2) -> " + js.requestInjectedAd(2));
            say("requestDetailAd() -> " + js.requestDetailAd());
        } else if (res instanceof INewsFactory) {
            ((INewsFactory) res).loadData("host", 3, (GreenListener) listener);
            await("greenLoaded", "greenLoadFail");
            show(heard.get("greenLoaded"));
        } else if (res instanceof IFactory) {
            ((IFactory) res).addData(System.getProperty("payload", ""), (GreenListener) listener).build();
            await("greenLoaded", "greenLoadFail");
            show(heard.get("greenLoaded"));
        } else if (res instanceof IModuleFactory || res instanceof ModuleViewControl) {
            ModuleViewControl control = (ModuleViewControl) (res instanceof ModuleViewControl ? res : invoke(12305, params));
            control.setModuleData(loadModules());
            screen.addView((View) control.getModuleRootView());
            control.onResume();
        } else if (res instanceof IHolder) {
            String type = MODULE_TYPES[new JSONObject(params).optInt("mode") - 12545];
            for (ModuleBase module : loadModules()) {
                if (type.equals(module.getType())) {
                    module.setModuleDataListener((ModuleDataListener) listener);
                    module.refreshData(activity, 3, -1, 5);
                    await("moduleDataLoaded", "moduleDataFail");
                    screen.addView((View) ((IHolder) res).refreshHolder(module));
                    ((IHolder) res).showAd();
                    return;
                }
            }
            say("no " + type + " module in the label data");
        } else if (res instanceof IGreenVideoHolder) {
            // the host hands over its video ads
            List<GreenBase> videos = new ArrayList<>(loadAds());
            videos.removeIf(ad -> !"ttsdk".equals(ad.getGreenType()));
            ((IGreenVideoHolder) res).loadVideoAd(videos);
            settle();
        } else if (res instanceof IGreenReward) {
            ((IGreenReward) res).loadData();
            await("rewardLoaded", "rewardLoadFail");
            if (heard.containsKey("rewardLoaded")) {
                ((IGreenReward) res).show();
                await("rewardClosed");
            }
        } else if (res != null) {
            // the interstitial: the ad to show comes through the listener
            await("onPresent", "onFailed");
            if (heard.containsKey("onPresent")) {
                ((BaseInterstiti) heard.get("onPresent")[0]).show();
            }
        }
    }

    Object invoke(int command, String json) throws Throwable {
        return PluginCommand.invoke(17, command, activity, json, listener);
    }

    /** The ads of the placekey, loaded through a factory as the host does before it fills a holder. */
    @SuppressWarnings("unchecked")
    List<GreenBase> loadAds() throws Throwable {
        ((IGreenFactory) invoke(12289, params)).addGreenPlace(placekey, 3, (GreenListener) listener).build();
        await("greenLoaded", "greenLoadFail");
        return heard.containsKey("greenLoaded") ? (List<GreenBase>) heard.get("greenLoaded")[0] : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    List<ModuleBase> loadModules() throws Throwable {
        ((IModuleFactory) invoke(12304, params)).loadModule(placekey, (ModuleListener) listener);
        await("moduleLoaded", "moduleLoadFail");
        return heard.containsKey("moduleLoaded") ? (List<ModuleBase>) heard.get("moduleLoaded")[0] : new ArrayList<>();
    }

    /** Lists what a data-only command brought, so that the window shows it too. */
    void show(Object[] loaded) {
        TextView text = new TextView(activity);
        text.setText(loaded == null ? "nothing loaded" : describe(loaded[0]));
        text.setTextColor(0xFFFFFFFF);
        screen.addView(text);
    }

    void await(String... callbacks) throws Exception {
        ServerRule.await(() -> {
            for (String c : callbacks) {
                if (heard.containsKey(c)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Lets the loads, images and posted work of the last step finish. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    static String describe(Object o) {
        if (o instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List<?>) o) {
                items.add(describe(item));
            }
            return ((List<?>) o).size() + " " + items;
        }
        if (o instanceof GreenBase) {
            return ((GreenBase) o).getGreenType() + " \"" + ((GreenBase) o).getGreenTitle() + "\"";
        }
        if (o instanceof ModuleBase) {
            return "module " + ((ModuleBase) o).getType() + " (" + ((ModuleBase) o).getData().size() + " items)";
        }
        return o == null ? "null" : o instanceof String ? "\"" + o + "\"" : o.getClass().getSimpleName();
    }

    static void say(String line) {
        System.out.println("host: " + line);
    }
}
