/*
 * Converts between lists of LabelData and ModuleBase, casting each element in order into a new
 * list.
 */
package com.brirovik.label;

import com.jalmelio.common.green.ModuleBase;

import java.util.ArrayList;
import java.util.List;

public class LabelUtils {

    /**
     * Returns null, not an empty list, when the input is null or empty; module2Label follows the
     * same rule.
     */
    public static List<ModuleBase> label2Modules(List<LabelData> datas){
        List<ModuleBase> moduleDatas = null;
        if(datas!=null && datas.size()!=0){
            moduleDatas = new ArrayList<>();
            for(LabelData d:datas){
                moduleDatas.add((ModuleBase)d);
            }
        }

        return moduleDatas;
    }

    public static List<LabelData> module2Label(List<ModuleBase> datas){
        List<LabelData> moduleDatas = null;
        if(datas!=null && datas.size()!=0){
            moduleDatas = new ArrayList<>();
            for(ModuleBase m:datas){
                moduleDatas.add((LabelData)m);
            }
        }

        return moduleDatas;
    }
}
