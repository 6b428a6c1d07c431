/*
 * Adapts label loading to the module interface: each loadModule call builds a fresh LabelFactory
 * bound to the caller's listener and asks it to load a place id. Loaded labels are wrapped
 * one-to-one as modules before being handed on.
 */
package com.jalmelio.adplugin.green;

import android.content.Context;

import com.brirovik.label.LabelData;
import com.brirovik.label.LabelFactory;
import com.brirovik.label.LabelListener;
import com.jalmelio.common.green.IModuleFactory;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.common.green.ModuleListener;

import java.util.ArrayList;
import java.util.List;

public class GreenModuleFactory implements IModuleFactory{
    Context mContext;
    public GreenModuleFactory(Context context){
        mContext=context;
    }
    /**
     * Replaced on every loadModule call, so only the most recent listener is wired to this field.
     */
    LabelFactory factory;
    public void loadModule(String placeid, final ModuleListener listener) {
        initFactory(listener);
        if(factory!=null) {
            factory.loadData(placeid);
        }
    }
    private void initFactory(final ModuleListener listener){
        factory=new LabelFactory(mContext, new LabelListener() {
            @Override
            public void onLabelLoaded(List<LabelData> list) {
                // A null or empty list triggers neither moduleLoaded nor moduleLoadFail.
                if(list!=null&&list.size()>0){
                    List<ModuleBase> modules=new ArrayList<>();
                    for(int i=0;i<list.size();i++){
                        modules.add(new com.jalmelio.adplugin.module.Module(list.get(i)));
                    }
                    listener.moduleLoaded(modules);
                }
            }

            @Override
            public void onLabelLoadFail(String s) {
                // The failure text is forwarded unchanged.
                listener.moduleLoadFail(s);
            }
        });
    }
}
