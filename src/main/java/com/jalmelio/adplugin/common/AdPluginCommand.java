/*
 * Command handler for the ad plugin. invoke takes a numeric command id, a Context and an optional
 * parameter string, builds Params from that string and dispatches to one of the init methods. Each
 * of these constructs a plugin object such as a holder, factory, view or ad controller and returns
 * it as Object. Several builders switch again on Params.getMode() to choose the concrete class and
 * return null for a mode they do not list. Every call constructs a fresh object; nothing is cached
 * in this class.
 */
package com.jalmelio.adplugin.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brirovik.gold.loader.MxPreloader;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.GreenBall;
import com.jalmelio.adplugin.green.GreenFactory;
import com.jalmelio.adplugin.green.GreenJs;
import com.jalmelio.adplugin.green.GreenModuleFactory;
import com.jalmelio.adplugin.green.GreenNewsFactory;
import com.jalmelio.adplugin.green.greensplash.GreenSplash2;
import com.jalmelio.adplugin.green.holder.BaseGreenHolder;
import com.jalmelio.adplugin.green.holder.banner.Banner;
import com.jalmelio.adplugin.green.holder.bicon.BIcon;
import com.jalmelio.adplugin.green.holder.card.Card;
import com.jalmelio.adplugin.green.holder.flow.Flow;
import com.jalmelio.adplugin.green.holder.icon.Icon;
import com.jalmelio.adplugin.green.hotword.Hotword;
import com.jalmelio.adplugin.green.interstitiad.InterstitiAd;
import com.jalmelio.adplugin.green.push.LocalFactory;
import com.jalmelio.adplugin.green.reward.GreenReward;
import com.jalmelio.adplugin.green.videoad.GreenBaseVideoAd;
import com.jalmelio.adplugin.green.videoad.RewardVideoAd;
import com.jalmelio.adplugin.green.webservice.Webservice;
import com.jalmelio.adplugin.module.ModuleController;
import com.jalmelio.adplugin.module.holder.banner.BannerModule;
import com.jalmelio.adplugin.module.holder.card.CardModule;
import com.jalmelio.adplugin.module.holder.flow.FlowModule;
import com.jalmelio.adplugin.module.holder.h5.H5Holder;
import com.jalmelio.adplugin.module.holder.hotword.HotwordHolder;
import com.jalmelio.adplugin.module.holder.icon.IconModule;
import com.jalmelio.adplugin.module.holder.rollingbanner.RollingBannerHolder;
import com.jalmelio.adplugin.module.holder.webservice.WebserviceHolder;
import com.jalmelio.common.IPluginCommand;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.IFactory;
import com.jalmelio.common.green.IGreenFactory;
import com.jalmelio.common.green.IGreenHolder;
import com.jalmelio.common.green.IGreenJs;
import com.jalmelio.common.green.IGreenReward;
import com.jalmelio.common.green.IGreenVideoListener;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.IModuleFactory;
import com.jalmelio.common.green.INewsFactory;
import com.jalmelio.common.green.IRewardListener;
import com.jalmelio.common.green.InterstitiAdListener;
import com.jalmelio.common.green.ModuleViewControl;
import com.jalmelio.common.green.SplashListener;

/**
 * @packageName com.jalmelio.adplugin.common
 * @desc：广告插件
 */
public class AdPluginCommand implements IPluginCommand {
    /**
     * args[0] must be a Context. For the Activity commands (12291, 12293, 12307, 12311, 12310) it
     * must be an Activity. args[1], when present, is a String turned into Params. Commands 12291, 12307,
     * 12311, 12308 and 12310 also need a listener of the matching type in args[2]. A wrong type
     * throws ClassCastException and a short array throws ArrayIndexOutOfBoundsException. An
     * unknown commandId returns null.
     */
    @Override
    public Object invoke(int commandId, Object... args) throws Throwable {
        Object res = null;
        // The cast runs before the switch, so even an unknown command id throws if args is empty
        // or args[0] is not a Context.
        Context context = (Context) args[0];
        Params greenParam = null;
        // Params is built only when a second argument exists. With one argument greenParam stays
        // null, which initGreenFactory handles; builders that call getMode or getPlacekey need it
        // non-null.
        if(args.length > 1){
            // args[1] must be a String; the Params parsed from it is where the builders below read
            // their mode and place key.
            String str = (String) args[1];
            greenParam = Params.getParams(str);
        }
        // For example, invoke(12290, activity, s) parses s, and if its mode is 12546 the holder
        // switch returns a new Card.
        switch (commandId){
            case 12290:
                //初始化holder
                res = initGreenHolder(context,greenParam);
                break;
            case 12289:
                //初始化Factory
                res = initGreenFactory(context, greenParam);
                break;
            case 12304:
                //module Factory
                res = initModuleFactory(context);
                break;
            case 12306:
                //module holder
                res = initModuleHolder(context, greenParam);
                break;
            case 12305:
                //module controller
                res = initModuleViewControl(context);
                break;
            case 12309:
                //本地Factory
                res = initLocalFactory(context, greenParam);
                break;
            case 12297:
                //新闻资讯
                res = initNewsFactory(context, greenParam);
                break;
            case 12292:
                //热搜词View
                res = initNewGreenHotword(context, greenParam);
                break;
            case 12293:
                //绿球
                res = new GreenBall((Activity) context, greenParam);
                break;
            case 12294:
                //JS接口
                res = initGreenJs(context);
                break;

            case 12291:
                //获取开屏View
                res = initGreenSplash((Activity) context,greenParam,(SplashListener) args[2]);
                break;
            case 12307:
                //获取弹窗广告
                res = initInterstitialAD((Activity) context,greenParam, (InterstitiAdListener) args[2]);
                break;
            case 12311:
                //获取奖励广告
                res = initGreenReward((Activity) context,greenParam, (IRewardListener) args[2]);
                break;
            case 12308:
                //获取浮窗广告View
                res = initFloatHolder(context,greenParam, (GreenActionListener) args[2]);
                break;
            case 12310:
                //获取激励视频广告
                res = initGreenVideoAd((Activity) context,greenParam, (IGreenVideoListener) args[2]);
                break;
            // 12295 and 12296 both build a Webservice from the same Params; the first returns its
            // view, the second returns the object itself as a holder.
            case 12295:
                res = initWebserviceView(context,greenParam);
                break;
            case 12296:
                res = initWebserviceHolder(context,greenParam);
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * 奖励广告
     */
    public IGreenReward initGreenReward(Activity context, Params greenParam, IRewardListener listener){
        // Passes the Activity, Params and listener through unchanged; rewards have no mode switch.
        return new GreenReward(context,greenParam,listener);
    }

    /**
     * 激励视频广告
     */
    public GreenBaseVideoAd initGreenVideoAd(Activity context, Params params, IGreenVideoListener listener){
        GreenBaseVideoAd videoAd = null;
        // Logs at error level on every call, whatever the mode.
        Log.e("mxplugin","BUILD_VIDEO_AD is deprecated ！！！");
        // Only mode 12818 produces a RewardVideoAd; any other mode returns null, and a null params
        // throws NullPointerException here.
        switch (params.getMode()) {
            case 12818: {
                //激励视频
                videoAd = new RewardVideoAd(context,params,listener);
                break;
            }
        }
        return videoAd;
    }

    /**
     * 本地Factory
     */
    public IFactory initLocalFactory(Context context, Params greenParam){
        // Reached by command 12309; the Params may be null when invoke got one argument and is
        // passed on as it is.
        return new LocalFactory(context,greenParam);
    }

    /**
     * 广告模块holder
     */
    public IHolder initModuleHolder(Context context, Params greenParam){
        IHolder holder = null;
        // Picks the module holder class from the mode, returning null for an unlisted mode. Modes
        // 12545 to 12548 reuse the values of initGreenHolder, but here they build the module
        // classes, which take only a Context.
        switch (greenParam.getMode()) {
            case 12545: {
                holder = new FlowModule(context);
                break;
            }
            case 12546: {
                holder = new CardModule(context);
                break;
            }
            case 12547: {
                 holder = new BannerModule(context);
                break;
            }
            case 12548: {
                holder = new IconModule(context);
                break;
            }
            case 12549: {
                holder = new HotwordHolder(context);
                break;
            }
            case 12550: {
                holder = new WebserviceHolder(context);
                break;
            }
            case 12551: {
                holder = new RollingBannerHolder(context);
                break;
            }
            case 12552: {
                holder = new H5Holder(context);
                break;
            }
        }
        return holder;
    }

    /**
     * 广告模块的控制器
     */
    public ModuleViewControl initModuleViewControl(Context context){
        // A new controller is created on each call and takes only the Context.
        return new ModuleController(context);
    }

    /**
     * 广告模块工厂
     */
    public IModuleFactory initModuleFactory(Context context){
        // Takes no Params, so command 12304 ignores args[1] even when it is present.
        return new GreenModuleFactory(context);
    }

    /**
     * 新闻资讯工厂
     */
    public INewsFactory initNewsFactory(Context context, Params greenParam) throws Throwable {
        // Declared to throw Throwable, which invoke passes on to its caller unchanged.
        return new GreenNewsFactory(context,greenParam);
    }

    /**
     * GreenFactory 工厂
     */
    public IGreenFactory initGreenFactory(Context context,Params greenParam){
        // The only builder that checks greenParam for null, so command 12289 works when invoke
        // gets just a Context.
        if(greenParam==null){
            return new GreenFactory(context);
        }else {
            return new GreenFactory(context,greenParam);
        }
    }

    /**
     * GreenHolder : 组件广告的容器
     */
    public IGreenHolder initGreenHolder(Context context,Params greenParam){
        BaseGreenHolder iholder = null;
        // The mode picks the holder class. 12546 and 12560 both give a Card, and an unlisted mode
        // returns null. Unlike initModuleHolder, each holder here also receives the Params.
        switch (greenParam.getMode()) {
            case 12547: {
                iholder = new Banner(context,greenParam);
                break;
            }
            case 12548: {
                iholder = new Icon(context,greenParam);
                break;
            }
            case 12561: {
                iholder = new BIcon(context, greenParam);
                break;
            }
            case 12545: {
                iholder = new Flow(context,greenParam);
                break;
            }
            case 12546:
            case 12560: {
                iholder = new Card(context,greenParam);
                break;
            }
        }
        return iholder;
    }

    /**
     * GreenSplash 开屏广告
     */
    public View initGreenSplash(Activity context, Params greenParam, SplashListener listener){
        // The place key comes from the same Params that is also passed whole. Only the splash view
        // is returned, not the GreenSplash2 object, so the caller holds the view alone.
        return new GreenSplash2(context,greenParam.getPlacekey(),greenParam,listener).getSplashView();
    }

    /**
     * InterstitiAd 弹窗广告
     */
    public Object initInterstitialAD(Activity context, Params greenParam, InterstitiAdListener listener){
        // Returned as Object, so callers must cast it to use it.
        return new InterstitiAd(context,greenParam.getPlacekey(),greenParam,listener);
    }

    /**
     * Icon holder
     */
    public IGreenHolder initFloatHolder(Context context, Params greenParam, GreenActionListener listener){
        // Builds the same Icon class that initGreenHolder uses for one mode, but through the
        // listener constructor and with no mode check.
        return new Icon(context,greenParam,listener);
    }

    /**
     * IGreenJs
     */
    public IGreenJs initGreenJs(Context context){
        // Takes no Params, so command 12294 ignores args[1] even when it is present.
        return new GreenJs(context,null);
    }

    /**
     * View 热搜词
     */
    public View initNewGreenHotword(Context context,Params greenParam){
        // Returns only the Hotword view; the Hotword object is not kept here.
        return new Hotword(context,greenParam).getView();
    }

    /**
     * Webservice View
     */
    public View initWebserviceView(Context context,Params greenParam){
        return new Webservice(context,greenParam).getView();
    }

    /**
     * Webservice holder
     */
    public IGreenHolder initWebserviceHolder(Context context,Params greenParam){
        // Same constructor as initWebserviceView, but the whole object is returned so it can act
        // as an IGreenHolder.
        return new Webservice(context,greenParam);
    }

    /**
     * 更新插件（空实现）
     */
    public void updatePlugin(Context context,Params greenParam){
    }

    /**
     * 预加载广告数据
     */
    public void preloadGreen(Context context){
        // Passes only the Context to MxPreloader; no Params are involved.
        MxPreloader.preloadAdJSON(context);
    }

    /**
     * 缓存广告数据（空实现）
     */
    public void cacheGreenData(Context context){
    }

}
