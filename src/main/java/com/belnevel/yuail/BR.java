/*
 * Integer ids that a binding's setVariable compares against to choose which setter to call, and
 * that its setters pass to notifyPropertyChanged. Id 0, _all, is the field id that onFieldChange
 * accepts when an observed LiveData changes as a whole.
 */
package com.belnevel.yuail;

/**
 * The ids of the binding variables, shared by every module of the app.
 */
public class BR {
  public static final int _all = 0;

  public static final int imgRs = 1;

  public static final int isSupportToolbar = 2;

  public static final int item = 3;

  public static final int loadMoreState = 4;

  public static final int onClickBack = 5;

  public static final int onClickCancel = 6;

  public static final int onClickClose = 7;

  public static final int onClickConfirm = 8;

  public static final int onClickGotoVip = 9;

  public static final int onClickJump = 10;

  public static final int onDeviceClickListener = 11;

  public static final int onItemClickListener = 12;

  public static final int page = 13;

  public static final int position = 14;

  public static final int title = 15;

  public static final int url = 16;

  /**
   * viewModel and vm are distinct ids, so a layout binds only the one it declares.
   */
  public static final int viewModel = 17;

  public static final int vm = 18;

}
