package com.jalmelio.common.green;

import java.util.List;

public interface GreenListener {
    void greenLoaded(List<GreenBase> list);

    void greenLoadFail(String msg);

    void greenChanged(GreenBase bean);
}
