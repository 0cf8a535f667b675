package com.welsalia.common;

/**
 * The ids of the binding variables this module uses; the same ids as in the app.
 */
public class BR {
  public static final int _all = 0;

  public static final int onClickCancel = 6;

  public static final int onClickConfirm = 8;

  public static final int page = 13;

  public static final int viewModel = 17;

}
