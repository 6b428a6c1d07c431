package com.jalmelio.adplugin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovik.gold.bean.MxNativeParser;
import com.jalmelio.adplugin.view.GifImageView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.testing.ServerRule;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Ads for the holders; shows a holder's view in a window, and reads what it shows. */
public final class Holders {
    public static final String IMG = "http://img.example/img/sample.png";

    private Holders() {
    }

    /** An app ad of the maker's server, read by the plug-in's own parser; more = extra JSON fields. */
    public static BaseBean ad(String title, String words, String more) throws Exception {
        return MxNativeParser.parseMxNative(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"id\":\"g1\",\"adsource\":\"dianou\",\"subtype\":\"app\",\"title\":\"" + title
                        + "\",\"summary\":\"" + words + "\",\"icon\":\"" + IMG + "\",\"cover\":\"" + IMG
                        + "\",\"package\":\"com.example.game\",\"downurl\":\"http://download.example/g.apk\"" + more + "}"),
                "search_banner", "");
    }

    /** Puts the view in an Activity's window (a ViewPager fills its pages only there), then lays it out. */
    public static View layout(View v) {
        if (v.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(v);
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /**
     * The texts that show: of TextViews whose text colour is not transparent, with the view and
     * every parent up to root VISIBLE.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : shown(root, new ArrayList<View>())) {
            if (v instanceof TextView && Color.alpha(((TextView) v).getCurrentTextColor()) != 0) {
                out.add(String.valueOf(((TextView) v).getText()));
            }
        }
        return out;
    }

    /** Whether an image view of the ad loader that shows holds a bitmap. */
    public static boolean hasImage(View root) {
        for (View v : shown(root, new ArrayList<View>())) {
            if (v instanceof RecyclingImageView || v instanceof GifImageView) {
                Drawable d = ((ImageView) v).getDrawable();
                if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void awaitImage(final View root, String what) throws Exception {
        try {
            ServerRule.await(() -> hasImage(layout(root)));
        } catch (AssertionError e) {
            throw new AssertionError(what + " shows no image");
        }
    }

    private static List<View> shown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
