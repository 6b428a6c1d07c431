package com.jalmelio.common.green;

public interface GreenBase {
    String getGreenType();
    String getGreenTitle();
    String getGreenImg();
    String getGreenIcon();
    String getGreenPackage();
    String getGreenDesc();
}
