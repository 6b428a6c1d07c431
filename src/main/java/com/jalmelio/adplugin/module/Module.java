/*
 * Wraps one page module described by a LabelData. The constructor turns a pagers label into child
 * Modules grouped per page, and buildModuleHolder picks a view holder from the label type.
 * refreshData loads items from a news FlowFactory or a NativeAdFactory and reports through the
 * ModuleDataListener. The dataReturned flag allows one outstanding refresh at a time. The label is
 * shared: theme changes are written into it and clones reuse it. Searchbar labels also own search
 * functions and a search history, and lifecycle and key events go to the factory, holder and
 * functions.
 */
package com.jalmelio.adplugin.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.brirovik.flow.factory.FlowFactory;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFunction;
import com.jalmelio.adplugin.module.holder.banner.BannerModule;
import com.jalmelio.adplugin.module.holder.card.CardModule;
import com.jalmelio.adplugin.module.holder.flow.FlowModule;
import com.jalmelio.adplugin.module.holder.h5.H5Holder;
import com.jalmelio.adplugin.module.holder.hotword.HotwordHolder;
import com.jalmelio.adplugin.module.holder.icon.IconModule;
import com.jalmelio.adplugin.module.holder.rollingbanner.RollingBannerHolder;
import com.jalmelio.adplugin.module.holder.webservice.WebserviceHolder;
import com.jalmelio.adplugin.module.searchbar.app.engineapp.SearchEngineApp;
import com.jalmelio.adplugin.module.searchbar.words.engineword.SearchWord;
import com.jalmelio.adplugin.module.searchbar.words.history.SearchHistory;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleDataListener;
import com.jalmelio.common.green.SearchFunciton;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class Module implements ModuleBase {

    /**
     * Must be non-null, because the constructor and most methods read its type without checking.
     */
    public LabelData label;

    /**
     * Loaded items: an ad load replaces them, while a news load appends or prepends its batch
     * depending on the refresh type.
     */
    public List<GreenBase> datas = new ArrayList<>();

    public ModuleDataListener listener;

    public IHolder holder;

    /**
     * Holds one single-item clone of this module per entry of the latest news batch only; earlier
     * batches are dropped from it.
     */
    public List<ModuleBase> currentFlowModule = new ArrayList<>();

    /**
     * One list of child modules per non-empty pager, filled only by the constructor.
     */
    public List<List<ModuleBase>> pageModules = new ArrayList<>();

    public List<SearchFunciton> functions = new ArrayList<>();

    private SearchHistory mHistory;

    /**
     * Created on the first news load and kept, so the parameters read from the label at that
     * moment are used for every later load.
     */
    FlowFactory newsFactory;

    /**
     * True while no request is outstanding. refreshData clears it and the load callbacks set it
     * again, so a refresh started before the previous answer arrives is ignored.
     */
    boolean dataReturned = true;

    /**
     * Empty pagers are skipped, so page indexes count only non-empty ones: pagers [[a,b],[],[c]]
     * give two pages, and page 1 is [c].
     */
    public Module(LabelData label){
        this.label = label;
        if("pagers".equals(label.getType())){
            if(label.getPagers() != null){
                for(int i = 0; i < label.getPagers().size(); i++){
                    List<ModuleBase> module = new ArrayList<>();
                    for(int j = 0; j < label.getPagers().get(i).size(); j++){
                        module.add(new Module(label.getPagers().get(i).get(j)));
                    }
                    if(module.size() > 0){
                        pageModules.add(module);
                    }
                }
            }
        }
    }

    @Override
    public void setModuleDataListener(ModuleDataListener listener) {
        this.listener = listener;
    }

    // 获取页面模块
    public List<ModuleBase> getPageModules(int pageindex){
        // Returns null for an index outside the built pages instead of throwing.
        if(pageindex >= 0  && pageindex < pageModules.size()) {
            return pageModules.get(pageindex);
        } else {
            return null;
        }
    }

    /**
     * The copy holds only the given entry and shares this module's LabelData object, so a theme
     * set through either one is seen by both.
     */
    public Module clone(GreenBase source){
        Module module = new Module(label);
        module.datas.add(source);
        return module;
    }

    @Override
    public String getType() {
        return label.getType();
    }

    /**
     * A non-Context argument yields null even when a holder is already cached. The first
     * recognised label type creates and caches the holder; an unknown type leaves it null, so each
     * later call tries again.
     */
    public IHolder buildModuleHolder(Object object) {
        if(object == null || !(object instanceof Context)){
            return null;
        }
        Context context = (Context) object;
        if(holder != null){
            return holder;
        }
        if(label != null){
            if("newsflow".equals(label.getType())){
                holder = new FlowModule(context);
            } else if("card".equals(label.getType())){
                holder = new CardModule(context);
            } else if("banner".equals(label.getType())) {
                holder = new BannerModule(context);
            } else if("icon".equals(label.getType())) {
                holder = new IconModule(context);
            } else if("hotword".equals(label.getType())) {
                holder = new HotwordHolder(context);
            } else if("webservice".equals(label.getType())) {
                holder = new WebserviceHolder(context);
            } else if("rollingbanner".equals(label.getType())) {
                holder= new RollingBannerHolder(context);
            } else if("web".equals(label.getType())) {
                holder= new H5Holder(context);
            }
        }
        return holder;
    }

    @Override
    public List<ModuleBase> getModuleData() {
        return currentFlowModule;
    }

    public int getPageCount() {
        return pageModules == null ? 0 : pageModules.size();
    }

    public int getModulePosition() {
        return label == null ? 0 : label.getModulePosition();
    }



    /**
     * refreshtype is used only for news flow labels, and flag and adnum only for ad loads.
     */
    @Override
    public void refreshData(Object object, int refreshtype, int flag, int adnum) {
        if(object == null || !(object instanceof Context)){
            return;
        }
        Context context = (Context) object;
        if(dataReturned){
            dataReturned = false;
        } else {
            return;
        }
        if("newsflow".equals(label.getType())){
            getNewsData(context, refreshtype);
        } else {
            getAdData(context, flag, adnum);
        }
    }

    public int getModuleTheme() {
        return label == null ? 1 : label.getTheme();
    }

    /**
     * The theme is written into the shared label first so that functions, holder and history read
     * the new value when refreshed; then it is passed down to every child page module.
     */
    @Override
    public void setModuleTheme(int theme) {
        label.setTheme(theme);
        if(functions != null && functions.size() > 0){
            for(int i = 0; i < functions.size(); i++){
                functions.get(i).refreshModule(this);
            }
        }

        if(holder != null){
            holder.refreshHolder(this);
        }

        if(mHistory != null){
            mHistory.setLabel(label);
        }

        if(pageModules != null && pageModules.size() > 0){
            for(int i = 0; i < pageModules.size(); i++){
                List<ModuleBase> list = pageModules.get(i);
                if(list != null){
                    for(int j = 0; j < list.size(); j++){
                        list.get(j).setModuleTheme(theme);
                    }
                }
            }
        }
    }

    /**
     * Refresh type 2 appends the batch to datas and 3 prepends it, so for datas [x,y] and batch
     * [z], type 3 gives [z,x,y]. Any other type leaves datas unchanged but still rebuilds
     * currentFlowModule.
     */
    private void getNewsData(final Context context, final int refreshtype){
        try{
            if(newsFactory == null){
                newsFactory = new FlowFactory(context,
                        new GoldParam()
                                .setDataSource(label.getFlowsource())
                                .setNewsPlaceId(label.getPlaceId())
                                .setAdPlaceId(label.getFlowadplaceId())
                                .setNewsContentId(label.getContentId())
                                .setNewsContentTag(label.getContentTag())
                                .setKeyword(label.getTitle())
                                .setTabindex(label.getPagePosition())
                                .setUid(label.getUid())
                                .setSymbol(label.getSymbol())
                                .setPartnerId(label.getPartner())
                                .setReportId(label.getReportId())
                                .setReportCid(label.getReportCid())
                                .setFixedId(label.getFixedId())
                );
            }
            newsFactory.loadData(label.getTitle(), refreshtype, new GreenListener() {
                @Override
                public void greenLoaded(List<GreenBase> source) {
                    // Report ids are stamped on the entries before they are stored, so stored
                    // entries already carry the label's ids.
                    setLabelReportid(source);
                    // A null or empty batch leaves datas and currentFlowModule untouched, yet the
                    // listener is still told the load succeeded.
                    if(source != null && !source.isEmpty()){
                        switch (refreshtype){
                            case 2:
                                datas.addAll(source);
                                break;
                            case 3:
                                datas.addAll(0, source);
                                break;
                        }
                        currentFlowModule.clear();
                        for(int i = 0 ; i < source.size(); i++){
                            currentFlowModule.add(Module.this.clone(source.get(i)));
                        }
                    }
                    if(listener != null){
                        listener.moduleDataLoaded(refreshtype, Module.this);
                    }
                    dataReturned = true;
                }

                @Override
                public void greenChanged(GreenBase base) {

                }

                @Override
                public void greenLoadFail(String errmsg) {
                    if(listener != null){
                        listener.moduleDataFail(Module.this);
                    }
                    dataReturned = true;
                }
            });
        }catch (Throwable e ){
            // A failure thrown while building the factory or starting the load is reported like a
            // load failure and reopens the refresh gate.
            e.printStackTrace();
            if(listener != null){
                listener.moduleDataFail(Module.this);
            }
            dataReturned = true;
        }
    }

    private void getAdData(final Context context, int flag, int adnum){
        // The literal text null counts as a missing place id. In that case no request is made and
        // no listener callback follows.
        if(TextUtils.isEmpty(label.getPlaceId()) || "null".equals(label.getPlaceId())){
            return;
        }
        int gdtcount = adnum;
        // Rolling banners ask for the label's own count instead of adnum.
        if("rollingbanner".equals(label.getType())) {
            gdtcount = label.getCount();
        }
        new NativeAdFactory(context)
                .addAdPlace(new GoldParam()
                                .setAdPlaceId(label.getPlaceId())
                                .setGdtCount(gdtcount)
                                .setFlag(flag)
                                .setUid(label.getUid())
                        , new GreenListener() {
                            @Override
                            public void greenLoaded(List<GreenBase> source) {
                                setLabelReportid(source);
                                datas.clear();

                                List<GreenBase> list = source;
                                // Rolling banners keep only the first count entries when the label
                                // count is positive and smaller than the batch: count 3 with 5
                                // returned keeps 3, and count 0 keeps all.
                                if("rollingbanner".equals(label.getType()) &&
                                        label.getCount() > 0 && label.getCount() < source.size()) {
                                    list = source.subList(0, label.getCount());
                                }
                                datas.addAll(list);
                                if(listener != null){
                                    // Ad loads always report -1 as the refresh type.
                                    listener.moduleDataLoaded(-1, Module.this);
                                }
                                dataReturned = true;
                            }

                            @Override
                            public void greenChanged(GreenBase bean) {
                            }

                            @Override
                            public void greenLoadFail(String errmsg) {
                                // On failure the earlier items are discarded, so datas is empty
                                // when the listener is told.
                                datas.clear();
                                if(listener != null){
                                    listener.moduleDataFail(Module.this);
                                }
                                dataReturned = true;
                            }
                        }).build();
    }

    @Override
    public Object getLabel() {
        return label;
    }

    @Override
    public List<GreenBase> getData() {
        return datas;
    }


    /**
     * 获取搜索框
     */
    public List<SearchFunciton> getSearchFunctions(Object object) {
        // Functions are built only for searchbar labels and only while the list is empty. Each is
        // inserted at the front, so label functions [search_engine, app_recommend] come back as
        // [SearchEngineApp, SearchWord]. A function whose view fails to build is skipped.
        if(functions.size() == 0 && "searchbar".equals(label.getType())){
            if(label.getFunctions() != null){
                for(int i = 0; i < label.getFunctions().size() ; i++){
                    LabelFunction function = label.getFunctions().get(i);
                    if(function == null){
                        continue;
                    }
                    if("search_engine".equals(function.getType()) && label != null){
                        SearchWord view = null;
                        try {
                            view = new SearchWord((Context) object, label);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        if(view != null){
                            functions.add(0,view);
                        }
                        // The first search engine function also sets up the search history for
                        // this label.
                        if(mHistory == null){
                            mHistory = SearchHistory.getInstance((Context) object);
                            mHistory.setLabel(label);
                        }
                    } else if ("app_recommend".equals(function.getType()) && label != null){
                        SearchEngineApp view = null;
                        try{
                            view = new SearchEngineApp((Context) object, label);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                        if(view != null){
                            functions.add(0,view);
                        }
                    }
                }
            }
        }
        return functions;
    }

    /**
     * For labels that are not searchbars, this method and the three history methods below return
     * null, 0 or nothing. Otherwise they obtain the history through SearchHistory.getInstance on
     * first use, as getSearchFunctions does.
     */
    public Object getHistoryView(Object object, GreenActionListener listener) {
        if(!"searchbar".equals(label.getType())){
            return null;
        }
        if(mHistory == null){
            mHistory = SearchHistory.getInstance((Context) object);
            mHistory.setLabel(label);
        }
        mHistory.setOnDeleteClickListener(listener);
        return mHistory.getContentView();
    }

    public int getHistoryCount(Object object) {
        if(!"searchbar".equals(label.getType())){
            return 0;
        }
        if(mHistory == null){
            mHistory = SearchHistory.getInstance((Context) object);
            mHistory.setLabel(label);
        }
        return mHistory.getHistoryCount();
    }

    public void recycleHistory(Object object) {
        if(!"searchbar".equals(label.getType())){
            return;
        }
        if(mHistory == null){
            mHistory = SearchHistory.getInstance((Context) object);
            mHistory.setLabel(label);
        }
        mHistory.recycle();
    }

    public void deleteHistory(Object object) {
        if(!"searchbar".equals(label.getType())){
            return;
        }
        if(mHistory == null){
            mHistory = SearchHistory.getInstance((Context) object);
            mHistory.setLabel(label);
        }
        mHistory.deleteHistory();
    }

    public String getTitle() {
        return label == null ? null : label.getTitle();
    }

    /**
     * Returns the first loaded item, or null before any data arrives.
     */
    public GreenBase getPrimeData() {
        return datas != null && datas.size() > 0 ? datas.get(0) : null;
    }

    /**
     * Copies the label's report id and report cid onto each entry that converts to a BaseBean;
     * entries that don't convert are skipped.
     */
    private void setLabelReportid(List<GreenBase> source){
        if(source != null && source.size() > 0){
            for(GreenBase g : source){
                BaseBean bean = GreenUtils.green2base(g);
                if(bean != null){
                    bean.setReportid(label.getReportId());
                    bean.setReportcid(label.getReportCid());
                }
            }
        }
    }

    /**
     * Only the news factory has an onCreate step; holders are not notified.
     */
    @Override
    public void onCreate() {
        if(newsFactory != null){
            newsFactory.onCreate();
        }
    }

    /**
     * Among holders only an H5Holder receives resume and pause; the news factory gets both as
     * well.
     */
    @Override
    public void onResume() {
        if(holder != null){
            if(holder instanceof H5Holder){
                ((H5Holder)holder).onResume();
            }
        }
        if(newsFactory != null){
            newsFactory.onResume();
        }
    }

    @Override
    public void onPause() {
        if(holder != null){
            if(holder instanceof H5Holder){
                ((H5Holder)holder).onPause();
            }
        }
        if(newsFactory != null){
            newsFactory.onPause();
        }
    }

    /**
     * Releases the holder, the news factory and every search function, but keeps the references
     * and the search history.
     */
    @Override
    public void onDestroy() {
        if(holder != null){
            holder.destory();
        }
        if(newsFactory != null){
            newsFactory.onDestroy();
        }
        if(functions != null){
            for(SearchFunciton function : functions){
                if(function != null){
                    function.destory();
                }
            }
        }
    }

    /**
     * keyCode and event are ignored. An H5Holder decides through goback whether the key was
     * handled, and every other module returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, Object event) {
        if(holder != null) {
            if(holder instanceof H5Holder){
                return ((H5Holder)holder).goback();
            }
        }
        return false;
    }
}
