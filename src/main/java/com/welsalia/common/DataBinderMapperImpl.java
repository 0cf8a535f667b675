/*
 * Maps this module's data-bound layouts to their binding classes for the data binding runtime. A
 * layout resource id is first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP.
 * The root view's tag is then checked against the expected "layout/<name>_0" string before the
 * matching binding is built. getLayoutId runs the other way, from tag to resource id, and
 * convertBrIdToString turns binding-variable ids back into names using the same ids as BR. Layouts
 * this module doesn't know yield null or 0, and collectDependencies names one further mapper.
 */
package com.welsalia.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welsalia.common.databinding.AhzyActivityHttpLogBindingImpl;
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBindingImpl;
import com.welsalia.common.databinding.AhzyDialogTestConfigBindingImpl;
import com.welsalia.common.databinding.AhzyFragmentAccountSettingBindingImpl;
import com.welsalia.common.databinding.AhzyFragmentFeedbackBindingImpl;
import com.welsalia.common.databinding.AhzyFragmentPrivacyListBindingImpl;
import com.welsalia.common.databinding.AhzyFragmentVipServiceBindingImpl;
import com.welsalia.common.databinding.AhzyFragmentWebPageBindingImpl;
import com.welsalia.common.databinding.DialogClockUserBindingImpl;
import com.welsalia.common.databinding.DialogPrivacyPolicyLayoutBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the bound layouts of com.welsalia.common to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of ours" in getDataBinder.
   */
  private static final int LAYOUT_AHZYACTIVITYHTTPLOG = 1;

  private static final int LAYOUT_AHZYDIALOGCOMMONCONFIRM = 2;

  private static final int LAYOUT_AHZYDIALOGTESTCONFIG = 3;

  private static final int LAYOUT_AHZYFRAGMENTACCOUNTSETTING = 4;

  private static final int LAYOUT_AHZYFRAGMENTFEEDBACK = 5;

  private static final int LAYOUT_AHZYFRAGMENTPRIVACYLIST = 6;

  private static final int LAYOUT_AHZYFRAGMENTVIPSERVICE = 7;

  private static final int LAYOUT_AHZYFRAGMENTWEBPAGE = 8;

  private static final int LAYOUT_DIALOGCLOCKUSER = 9;

  private static final int LAYOUT_DIALOGPRIVACYPOLICYLAYOUT = 10;

  /**
   * Sized for the ten layouts put in below; it is filled once in the static block when the class
   * loads and is only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Example: a call with R.layout.ahzy_activity_http_log finds 1 here, and the switch in
    // getDataBinder turns that into an AhzyActivityHttpLogBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_activity_http_log, LAYOUT_AHZYACTIVITYHTTPLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_dialog_common_confirm, LAYOUT_AHZYDIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_dialog_test_config, LAYOUT_AHZYDIALOGTESTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_fragment_account_setting, LAYOUT_AHZYFRAGMENTACCOUNTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_fragment_feedback, LAYOUT_AHZYFRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_fragment_privacy_list, LAYOUT_AHZYFRAGMENTPRIVACYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_fragment_vip_service, LAYOUT_AHZYFRAGMENTVIPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.ahzy_fragment_web_page, LAYOUT_AHZYFRAGMENTWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.dialog_clock_user, LAYOUT_DIALOGCLOCKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welsalia.common.R.layout.dialog_privacy_policy_layout, LAYOUT_DIALOGPRIVACYPOLICYLAYOUT);
  }

  /**
   * Builds the binding for a layout inflated with a single root view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id missing from the table comes back as 0, which skips the switch and returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag carries the layout's name and variant, so a view without one cannot be checked and
      // throws instead of getting a binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in _0. Any other tag on a known layout throws
      // IllegalArgumentException naming the tag received, so a layout id and its view must agree.
      switch(localizedLayoutId) {
        case  LAYOUT_AHZYACTIVITYHTTPLOG: {
          if ("layout/ahzy_activity_http_log_0".equals(tag)) {
            return new AhzyActivityHttpLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_activity_http_log is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYDIALOGCOMMONCONFIRM: {
          if ("layout/ahzy_dialog_common_confirm_0".equals(tag)) {
            return new AhzyDialogCommonConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_dialog_common_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYDIALOGTESTCONFIG: {
          if ("layout/ahzy_dialog_test_config_0".equals(tag)) {
            return new AhzyDialogTestConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_dialog_test_config is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYFRAGMENTACCOUNTSETTING: {
          if ("layout/ahzy_fragment_account_setting_0".equals(tag)) {
            return new AhzyFragmentAccountSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_fragment_account_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYFRAGMENTFEEDBACK: {
          if ("layout/ahzy_fragment_feedback_0".equals(tag)) {
            return new AhzyFragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYFRAGMENTPRIVACYLIST: {
          if ("layout/ahzy_fragment_privacy_list_0".equals(tag)) {
            return new AhzyFragmentPrivacyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_fragment_privacy_list is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYFRAGMENTVIPSERVICE: {
          if ("layout/ahzy_fragment_vip_service_0".equals(tag)) {
            return new AhzyFragmentVipServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_fragment_vip_service is invalid. Received: " + tag);
        }
        case  LAYOUT_AHZYFRAGMENTWEBPAGE: {
          if ("layout/ahzy_fragment_web_page_0".equals(tag)) {
            return new AhzyFragmentWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ahzy_fragment_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOCKUSER: {
          if ("layout/dialog_clock_user_0".equals(tag)) {
            return new DialogClockUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clock_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICYLAYOUT: {
          if ("layout/dialog_privacy_policy_layout_0".equals(tag)) {
            return new DialogPrivacyPolicyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the table; a known id either returns a binding or throws.
    return null;
  }

  /**
   * No layout of this module is handled as multi-root, so every call returns null, whether views
   * is empty or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/dialog_clock_user_0" gives
   * R.layout.dialog_clock_user, and a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives null for an id with no entry in InnerBrLookup, for example 7.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The only dependency listed is the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested class's static block runs on its first use, so this map is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by the same ids as the BR constants: 0, 6, 8, 13 and 17.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(6, "onClickCancel");
      sKeys.put(8, "onClickConfirm");
      sKeys.put(13, "page");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Keys are the root-view tags that getDataBinder compares against; each value is a resource id
   * that INTERNAL_LAYOUT_ID_LOOKUP maps to its local index.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/ahzy_activity_http_log_0", com.welsalia.common.R.layout.ahzy_activity_http_log);
      sKeys.put("layout/ahzy_dialog_common_confirm_0", com.welsalia.common.R.layout.ahzy_dialog_common_confirm);
      sKeys.put("layout/ahzy_dialog_test_config_0", com.welsalia.common.R.layout.ahzy_dialog_test_config);
      sKeys.put("layout/ahzy_fragment_account_setting_0", com.welsalia.common.R.layout.ahzy_fragment_account_setting);
      sKeys.put("layout/ahzy_fragment_feedback_0", com.welsalia.common.R.layout.ahzy_fragment_feedback);
      sKeys.put("layout/ahzy_fragment_privacy_list_0", com.welsalia.common.R.layout.ahzy_fragment_privacy_list);
      sKeys.put("layout/ahzy_fragment_vip_service_0", com.welsalia.common.R.layout.ahzy_fragment_vip_service);
      sKeys.put("layout/ahzy_fragment_web_page_0", com.welsalia.common.R.layout.ahzy_fragment_web_page);
      sKeys.put("layout/dialog_clock_user_0", com.welsalia.common.R.layout.dialog_clock_user);
      sKeys.put("layout/dialog_privacy_policy_layout_0", com.welsalia.common.R.layout.dialog_privacy_policy_layout);
    }
  }
}
