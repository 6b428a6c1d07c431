package com.jalmelio.adplugin.deco;

import com.jalmelio.common.green.GreenBase;
import com.jalmelio.golden.frame.BaseBean;

/**
 * 把 BaseBean 包成宿主认识的 GreenBase，各取值交给 bb
 */
public class NewBean implements GreenBase {
    public BaseBean bb;

    @Override
    public String getGreenType() {
        return bb.getGreenType();
    }

    @Override
    public String getGreenTitle() {
        return bb.getGreenTitle();
    }

    @Override
    public String getGreenImg() {
        return bb.getGreenImg();
    }

    @Override
    public String getGreenIcon() {
        return bb.getGreenIcon();
    }

    @Override
    public String getGreenPackage() {
        return bb.getGreenPackage();
    }

    @Override
    public String getGreenDesc() {
        return bb.getGreenDesc();
    }
}
