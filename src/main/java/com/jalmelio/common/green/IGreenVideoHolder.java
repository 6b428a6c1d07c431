package com.jalmelio.common.green;

import java.util.List;

public interface IGreenVideoHolder {
    void loadVideoAd(List<GreenBase> source);
}
