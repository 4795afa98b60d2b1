package com.evvovan.businesssystem;

public final class R {
  private R() {
    // Empty private constructor to enforce the noninstantiability invariant.
  }

  public static final class mipmap {
    public static int ic_launcher = 2131230720;

    public static int ic_launcher_round = 2131230721;

    private mipmap() {
      // Empty private constructor to enforce the noninstantiability invariant.
    }
  }

  public static final class style {
    public static int AppTheme = 2131361792;

    private style() {
      // Empty private constructor to enforce the noninstantiability invariant.
    }
  }

  public static final class xml {
    public static int file_paths = 2131492864;

    private xml() {
      // Empty private constructor to enforce the noninstantiability invariant.
    }
  }
}
