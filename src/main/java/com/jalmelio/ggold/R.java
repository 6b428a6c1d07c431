package com.jalmelio.ggold;

public final class R {
  public static final class xml {
    public static final int bd_file_paths=0x23040000;
  }
  public static final class string {
    public static final int app_name=0x23070000;
  }
}
