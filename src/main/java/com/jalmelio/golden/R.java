package com.jalmelio.golden;

public final class R {
  public static final class string {
    public static final int app_name=0x23070000;
  }
}
