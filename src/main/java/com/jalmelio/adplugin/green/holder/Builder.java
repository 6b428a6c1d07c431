/*
 * Chooses and prepares the view holders that show ad content. The buildLargePoster and
 * buildSmallPoster methods each create a fresh Poster, picked by the mode in Params. The flow
 * methods share one map of BasePoster holders keyed by tag. buildFlowPosterMap must run first to
 * fill that map and add every holder's view to one container; findFlowPoster then picks a tag from
 * the bean's show type and ad shape, refreshes that holder and hides the rest. buildHolder keeps a
 * separate per-type cache of IHolder instances.
 */
package com.jalmelio.adplugin.green.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.card.LargePosterCardHolder;
import com.jalmelio.adplugin.green.holder.card.SmallPosterCardHolder;
import com.jalmelio.adplugin.green.holder.card.scatteredscenead.ScatteredPosterHolder;
import com.jalmelio.adplugin.green.holder.flow.LargePosterFlowHolder;
import com.jalmelio.adplugin.green.holder.flow.SmallPosterFlowHolder;
import com.jalmelio.adplugin.module.Module;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.module.holder.flow.LargeFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.SmallFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.TextFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.ThreeFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.TtAdLargeFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.TtadSmallFlowPoster;
import com.jalmelio.adplugin.module.holder.flow.TtadThreeFlowPoster;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.golden.frame.BaseBean;

import java.util.Map;

/**
 * Build the posters for pop-up window or card .
 */
public class Builder {
    public Builder() {
    }

    /**
     * Builds the large poster for the mode of the given params.
     */
    public static Poster buildLargePoster(Context context, Params param) {
        // Each call creates a new holder and keeps no cache; a mode other than the three cases
        // leaves poster null, so callers must check the result.
        Poster poster = null;
        switch (param.getMode()) {
            case 12545:
                poster = new LargePosterFlowHolder(context);
                break;
            case 12546:
                poster = new LargePosterCardHolder(context);
                break;
            case 12560:
                poster = new ScatteredPosterHolder(context);
                break;
        }
        return poster;
    }

    /**
     * Builds the small poster for the mode of the given params.
     */
    public static Poster buildSmallPoster(Context context, Params param) {
        // The scattered mode has one poster for both sizes; any other mode returns null.
        Poster poster = null;
        switch (param.getMode()) {
            case 12545:
                poster = new SmallPosterFlowHolder(context);
                break;
            case 12546:
                poster = new SmallPosterCardHolder(context);
                break;
            case 12560:
                poster = new ScatteredPosterHolder(context);
                break;
        }
        return poster;
    }

    /**
     * Picks like the two-argument overload but has no case for mode 12560, so that mode returns
     * null here; baseBean is not read.
     */
    public static Poster buildLargePoster(Context context, Params param, BaseBean baseBean) {
        Poster poster = null;
        switch (param.getMode()) {
            case 12545:
                poster = new LargePosterFlowHolder(context);
                break;
            case 12546:
                poster = new LargePosterCardHolder(context);
                break;
        }
        return poster;
    }

    /**
     * @param context
     * @param holderMap
     * @param convertView
     * @throws Exception put all holders to the cache and add their views to the container .
     */
    public static void buildFlowPosterMap(Context context,
                                          Map<String, BasePoster> holderMap, ViewGroup convertView) throws Exception {
        // All seven holders are built up front so later lookups in findFlowPoster never construct
        // views; reusing a map replaces any earlier entries that have the same tags.
        BasePoster largePoster = new LargeFlowPoster(context);
        BasePoster smallPoster = new SmallFlowPoster(context);
        BasePoster textPoster = new TextFlowPoster(context);
        BasePoster threePoster = new ThreeFlowPoster(context);
        BasePoster ttadLargePoster = new TtAdLargeFlowPoster(context);
        BasePoster ttadSmallPoster = new TtadSmallFlowPoster(context);
        BasePoster ttadThreePoster = new TtadThreeFlowPoster(context);
        holderMap.put("text", textPoster);
        holderMap.put("three", threePoster);
        holderMap.put("large", largePoster);
        holderMap.put("small", smallPoster);
        holderMap.put("ttadLarge", ttadLargePoster);
        holderMap.put("ttadSmall", ttadSmallPoster);
        holderMap.put("ttadThree", ttadThreePoster);

        // Every holder's root joins the same container at once; posterProcess later shows one and
        // sets the others GONE, so the container displays a single layout at a time.
        convertView.addView(textPoster.getContentView());
        convertView.addView(threePoster.getContentView());
        convertView.addView(largePoster.getContentView());
        convertView.addView(smallPoster.getContentView());
        convertView.addView(ttadLargePoster.getContentView());
        convertView.addView(ttadSmallPoster.getContentView());
        convertView.addView(ttadThreePoster.getContentView());
    }

    /**
     * @param baseBean
     * @throws Exception Choose the right kind of poster by the show type
     *                   and the ad shape of the bean .
     */
    public static BasePoster findFlowPoster(BaseBean baseBean, Module module,
                                            Map<String, BasePoster> poster) throws Exception {
        // Show types 0 to 4, 8 and 10 to 12 map straight to one tag; types 5 to 7 and 9 also read
        // the ad shape. Any other type, such as 13 or -1, falls to the small holder.
        switch (baseBean.getNewsShowType()) {
            case 0:
                return posterProcess("text", module, poster);
            case 1:
                return posterProcess("small", module, poster);
            case 2:
                return posterProcess("three", module, poster);
            case 3:
                return posterProcess("large", module, poster);
            case 4:
                return posterProcess("large", module, poster);
            case 5:
                // For types 5 and 9 the fallback is small: shape "2" gives large, "3" gives three,
                // and a null or other shape, for example "1", gives small.
                if ("2".equals(baseBean.getAdShape())) {
                    return posterProcess("large", module, poster);
                } else if ("3".equals(baseBean.getAdShape())) {
                    return posterProcess("three", module, poster);
                } else {
                    return posterProcess("small", module, poster);
                }
            case 6:
                // For types 6 and 7 the fallback is large instead: shape "1" gives small, "3"
                // gives three, and a null shape gives large.
                if ("1".equals(baseBean.getAdShape())) {
                    return posterProcess("small", module, poster);
                } else if ("3".equals(baseBean.getAdShape())) {
                    return posterProcess("three", module, poster);
                } else {
                    return posterProcess("large", module, poster);
                }
            case 7:
                if ("1".equals(baseBean.getAdShape())) {
                    return posterProcess("small", module, poster);
                } else if ("3".equals(baseBean.getAdShape()))
                    return posterProcess("three", module, poster);
                else
                    return posterProcess("large", module, poster);

            case 8:
                return posterProcess("three", module, poster);
            case 9:
                if ("2".equals(baseBean.getAdShape())) {
                    return posterProcess("large", module, poster);
                } else if ("3".equals(baseBean.getAdShape())) {
                    return posterProcess("three", module, poster);
                } else {
                    return posterProcess("small", module, poster);
                }
            case 10:
                // Types 10 to 12 use the ttad holders, which are in the map only because
                // buildFlowPosterMap added them.
                return posterProcess("ttadSmall", module, poster);
            case 11:
                return posterProcess("ttadLarge", module, poster);
            case 12:
                return posterProcess("ttadThree", module, poster);
            default:
                return posterProcess("small", module, poster);
        }
    }

    /**
     * The map must hold the tag, as buildFlowPosterMap ensures; an absent tag makes get return
     * null and the call throws NullPointerException. The chosen holder is refreshed with the
     * module and the view it returns is made visible, then every other holder's content view is
     * set GONE; for tag "three" in a seven-entry map that hides six views.
     */
    private static BasePoster posterProcess(String tag, Module module,
                                            Map<String, BasePoster> holderMap) throws Exception {
        holderMap.get(tag).refresh(module).setVisibility(View.VISIBLE);
        for (String key : holderMap.keySet()) {
            if (!tag.equals(key)) {
                holderMap.get(key).getContentView().setVisibility(View.GONE);
            }
        }
        return holderMap.get(tag);
    }

    /**
     * Holders are cached per module type: the first module of a type builds one through
     * buildModuleHolder, and every later module with that type gets the same instance back.
     * Because containsKey is checked rather than a null value, a null holder once stored is
     * returned for that type from then on.
     */
    public static IHolder buildHolder(Context context, Module module, Map<String, IHolder> holderMap) {
        IHolder holder;
        if (!holderMap.containsKey(module.getType())) {
            holder = module.buildModuleHolder(context);
            holderMap.put(module.getType(), holder);
        }
        holder = holderMap.get(module.getType());
        return holder;
    }
}
