/*
 * Maps each layout resource of this module to the binding class that wraps its inflated views, and
 * maps binding variable ids and layout tags back to names and resource ids. A layout resource id
 * is first turned into a private index from 1 to 37 through a static sparse table. That index
 * picks a switch case, which checks the root view's tag and builds the matching binding. Two
 * nested holder classes keep the string tables, one from variable id to name and one from tag
 * string to layout resource id. Each holder is loaded by the JVM on first access and filled in its
 * static initializer. A list of mapper instances from other packages is handed out for layouts
 * this one does not know.
 */
package com.belnevel.yuail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belnevel.yuail.databinding.ActivityLoginBindingImpl;
import com.belnevel.yuail.databinding.ActivityMainBindingImpl;
import com.belnevel.yuail.databinding.ActivityVideoDetailBindingImpl;
import com.belnevel.yuail.databinding.DialogBottomDeviceBindingImpl;
import com.belnevel.yuail.databinding.DialogFreeBindingImpl;
import com.belnevel.yuail.databinding.DialogVipBack1BindingImpl;
import com.belnevel.yuail.databinding.DialogVipBack2BindingImpl;
import com.belnevel.yuail.databinding.DialogWelcomeVipBackBindingImpl;
import com.belnevel.yuail.databinding.FragmentAboutUsBindingImpl;
import com.belnevel.yuail.databinding.FragmentBaseListBindingImpl;
import com.belnevel.yuail.databinding.FragmentControlBindingImpl;
import com.belnevel.yuail.databinding.FragmentDeviceBindingImpl;
import com.belnevel.yuail.databinding.FragmentHistoryTabBindingImpl;
import com.belnevel.yuail.databinding.FragmentHomeBindingImpl;
import com.belnevel.yuail.databinding.FragmentMineBindingImpl;
import com.belnevel.yuail.databinding.FragmentMirrorCloseBindingImpl;
import com.belnevel.yuail.databinding.FragmentMusicPreviewBindingImpl;
import com.belnevel.yuail.databinding.FragmentPhotoPreviewBindingImpl;
import com.belnevel.yuail.databinding.FragmentTvBindingImpl;
import com.belnevel.yuail.databinding.FragmentVideoPagerBindingImpl;
import com.belnevel.yuail.databinding.FragmentVideoPreviewBindingImpl;
import com.belnevel.yuail.databinding.FragmentVipBindingImpl;
import com.belnevel.yuail.databinding.FragmentWallpaperBindingImpl;
import com.belnevel.yuail.databinding.FragmentWelcomeBindingImpl;
import com.belnevel.yuail.databinding.FragmentWelcomeVipBindingImpl;
import com.belnevel.yuail.databinding.ItemGoodBindingImpl;
import com.belnevel.yuail.databinding.ItemMusicBindingImpl;
import com.belnevel.yuail.databinding.ItemPhotoBindingImpl;
import com.belnevel.yuail.databinding.ItemTitleBindingImpl;
import com.belnevel.yuail.databinding.ItemTvBindingImpl;
import com.belnevel.yuail.databinding.ItemVideo2BindingImpl;
import com.belnevel.yuail.databinding.ItemVideoBindingImpl;
import com.belnevel.yuail.databinding.ItemVideoPlayBindingImpl;
import com.belnevel.yuail.databinding.ItemWelcomeGoodBindingImpl;
import com.belnevel.yuail.databinding.LayoutDeviceInfoBindingImpl;
import com.belnevel.yuail.databinding.LayoutDialogNovipBindingImpl;
import com.belnevel.yuail.databinding.LayoutDialogSearchIptvBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library mapper base. Each lookup method answers only for this module's 37 layouts
 * and 19 variable ids, and gives null or 0 for anything else.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module". Each index must stay distinct and must
   * match exactly one switch case below.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 3;

  private static final int LAYOUT_DIALOGBOTTOMDEVICE = 4;

  private static final int LAYOUT_DIALOGFREE = 5;

  private static final int LAYOUT_DIALOGVIPBACK1 = 6;

  private static final int LAYOUT_DIALOGVIPBACK2 = 7;

  private static final int LAYOUT_DIALOGWELCOMEVIPBACK = 8;

  private static final int LAYOUT_FRAGMENTABOUTUS = 9;

  private static final int LAYOUT_FRAGMENTBASELIST = 10;

  private static final int LAYOUT_FRAGMENTCONTROL = 11;

  private static final int LAYOUT_FRAGMENTDEVICE = 12;

  private static final int LAYOUT_FRAGMENTHISTORYTAB = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTMINE = 15;

  private static final int LAYOUT_FRAGMENTMIRRORCLOSE = 16;

  private static final int LAYOUT_FRAGMENTMUSICPREVIEW = 17;

  private static final int LAYOUT_FRAGMENTPHOTOPREVIEW = 18;

  private static final int LAYOUT_FRAGMENTTV = 19;

  private static final int LAYOUT_FRAGMENTVIDEOPAGER = 20;

  private static final int LAYOUT_FRAGMENTVIDEOPREVIEW = 21;

  private static final int LAYOUT_FRAGMENTVIP = 22;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 23;

  private static final int LAYOUT_FRAGMENTWELCOME = 24;

  private static final int LAYOUT_FRAGMENTWELCOMEVIP = 25;

  private static final int LAYOUT_ITEMGOOD = 26;

  private static final int LAYOUT_ITEMMUSIC = 27;

  private static final int LAYOUT_ITEMPHOTO = 28;

  private static final int LAYOUT_ITEMTITLE = 29;

  private static final int LAYOUT_ITEMTV = 30;

  private static final int LAYOUT_ITEMVIDEO = 31;

  private static final int LAYOUT_ITEMVIDEO2 = 32;

  private static final int LAYOUT_ITEMVIDEOPLAY = 33;

  private static final int LAYOUT_ITEMWELCOMEGOOD = 34;

  /**
   * Adding a layout takes four matching edits: a new index here, a put into
   * INTERNAL_LAYOUT_ID_LOOKUP, a tag entry in InnerLayoutIdLookup and a case in getDataBinder.
   */
  private static final int LAYOUT_LAYOUTDEVICEINFO = 35;
  private static final int LAYOUT_LAYOUTDIALOGNOVIP = 36;
  private static final int LAYOUT_LAYOUTDIALOGSEARCHIPTV = 37;

  /**
   * Key is the R.layout resource id and value is the private index. Both getDataBinder overloads
   * read it to decide whether a layout belongs to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Filled once in the static initializer when the class is loaded, so every lookup made later
    // sees the full table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_device, LAYOUT_DIALOGBOTTOMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_free, LAYOUT_DIALOGFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_back1, LAYOUT_DIALOGVIPBACK1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_back2, LAYOUT_DIALOGVIPBACK2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welcome_vip_back, LAYOUT_DIALOGWELCOMEVIPBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_tab, LAYOUT_FRAGMENTHISTORYTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mirror_close, LAYOUT_FRAGMENTMIRRORCLOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_preview, LAYOUT_FRAGMENTMUSICPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_preview, LAYOUT_FRAGMENTPHOTOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tv, LAYOUT_FRAGMENTTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_pager, LAYOUT_FRAGMENTVIDEOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_preview, LAYOUT_FRAGMENTVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome, LAYOUT_FRAGMENTWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_vip, LAYOUT_FRAGMENTWELCOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music, LAYOUT_ITEMMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tv, LAYOUT_ITEMTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video2, LAYOUT_ITEMVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_play, LAYOUT_ITEMVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_welcome_good, LAYOUT_ITEMWELCOMEGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info, LAYOUT_LAYOUTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_novip, LAYOUT_LAYOUTDIALOGNOVIP);
    // Last of the 37 entries; each private index constant is stored exactly once as a value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_search_iptv, LAYOUT_LAYOUTDIALOGSEARCHIPTV);
  }

  /**
   * Builds the binding for a layout with a single root view. Example: a view from item_tv with tag
   * "layout/item_tv_0" maps to index 30, passes the tag check and yields a new ItemTvBindingImpl.
   * The same layout id with any other non-null tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown resource ids give 0 here, so the method skips to the final return null without
    // touching the view or its tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag fails with this RuntimeException before any case runs, not with the
      // per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: "layout/", then the layout name, then "_0". This is the
      // same string used as the key in InnerLayoutIdLookup. Every index stored in the lookup table
      // has a case, and each case either returns or throws, so a known layout never falls through
      // to null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // equals is called on the constant, so a tag that is not a String, such as an Integer,
          // fails the match and reaches the throw below instead of causing an error here.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message includes the received tag. For example, a view tagged "layout/item_tv_0"
          // that is passed with the activity_login id shows which layout it really came from.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOTTOMDEVICE: {
          if ("layout/dialog_bottom_device_0".equals(tag)) {
            return new DialogBottomDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bottom_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFREE: {
          if ("layout/dialog_free_0".equals(tag)) {
            return new DialogFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPBACK1: {
          if ("layout/dialog_vip_back1_0".equals(tag)) {
            return new DialogVipBack1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_back1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPBACK2: {
          if ("layout/dialog_vip_back2_0".equals(tag)) {
            return new DialogVipBack2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_back2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELCOMEVIPBACK: {
          if ("layout/dialog_welcome_vip_back_0".equals(tag)) {
            return new DialogWelcomeVipBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome_vip_back is invalid. Received: " + tag);
        }
        // The tag keeps the layout's underscores as they are: fragment_about_us expects
        // "layout/fragment_about_us_0".
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIST: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if ("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTAB: {
          if ("layout/fragment_history_tab_0".equals(tag)) {
            return new FragmentHistoryTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Same pattern as every case: match the tag, build the binding with the given component
        // and view, or throw.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIRRORCLOSE: {
          if ("layout/fragment_mirror_close_0".equals(tag)) {
            return new FragmentMirrorCloseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mirror_close is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICPREVIEW: {
          if ("layout/fragment_music_preview_0".equals(tag)) {
            return new FragmentMusicPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOPREVIEW: {
          if ("layout/fragment_photo_preview_0".equals(tag)) {
            return new FragmentPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTV: {
          if ("layout/fragment_tv_0".equals(tag)) {
            return new FragmentTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPAGER: {
          if ("layout/fragment_video_pager_0".equals(tag)) {
            return new FragmentVideoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPREVIEW: {
          if ("layout/fragment_video_preview_0".equals(tag)) {
            return new FragmentVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLPAPER: {
          if ("layout/fragment_wallpaper_0".equals(tag)) {
            return new FragmentWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
        }
        // fragment_welcome and fragment_welcome_vip, two cases below, differ only by their suffix,
        // and each accepts only its own full tag.
        case  LAYOUT_FRAGMENTWELCOME: {
          if ("layout/fragment_welcome_0".equals(tag)) {
            return new FragmentWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEVIP: {
          if ("layout/fragment_welcome_vip_0".equals(tag)) {
            return new FragmentWelcomeVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSIC: {
          if ("layout/item_music_0".equals(tag)) {
            return new ItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
        // item_title has index 29, the value put for R.layout.item_title in the static table.
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTV: {
          if ("layout/item_tv_0".equals(tag)) {
            return new ItemTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        // The tag keeps the digit from the layout name, so item_video2 expects
        // "layout/item_video2_0". This is distinct from item_video's "layout/item_video_0" in the
        // case above.
        case  LAYOUT_ITEMVIDEO2: {
          if ("layout/item_video2_0".equals(tag)) {
            return new ItemVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOPLAY: {
          if ("layout/item_video_play_0".equals(tag)) {
            return new ItemVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_play is invalid. Received: " + tag);
        }
        // item_welcome_good and item_good, case 26, have separate indices and tags even though
        // their names overlap.
        case  LAYOUT_ITEMWELCOMEGOOD: {
          if ("layout/item_welcome_good_0".equals(tag)) {
            return new ItemWelcomeGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_welcome_good is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEINFO: {
          if ("layout/layout_device_info_0".equals(tag)) {
            return new LayoutDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGNOVIP: {
          if ("layout/layout_dialog_novip_0".equals(tag)) {
            return new LayoutDialogNovipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_novip is invalid. Received: " + tag);
        }
        // Index 37 is the highest value in the table, and this is the last case. The switch has no
        // default because no other value can come out of the lookup table.
        case  LAYOUT_LAYOUTDIALOGSEARCHIPTV: {
          if ("layout/layout_dialog_search_iptv_0".equals(tag)) {
            return new LayoutDialogSearchIptvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_search_iptv is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is missing from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // case above returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views, with the first view carrying the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout is not known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. It must be non-null for a known layout, even though
      // no case reads it afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so none of this module's layouts is bound through this overload.
      // A known layout with a tagged first view ends in null.
      switch(localizedLayoutId) {
      }
    }
    // Null tells the caller that this mapper has no multi-root binding for the id.
    return null;
  }

  /**
   * Reverse lookup from a root tag to the layout resource id; for example,
   * "layout/fragment_home_0" gives R.layout.fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag below.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup runs its static initializer, so the map is built only
    // when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, hence the explicit check. An
    // unknown tag such as "layout/item_tv_1" yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name. Ids 0 to 18 map to the names in InnerBrLookup; for
   * example, 17 gives "viewModel" and 18 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so ids outside 0 to 18 come back as null
    // rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers of the modules this one depends on, so that their layouts and variable ids
   * can be resolved alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity equals the ten mappers added below. A fresh list and fresh mapper
    // instances are created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The base adapters mapper from the data binding library is added first; the list keeps
    // insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.base.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    result.add(new com.welsalia.qqlogin.DataBinderMapperImpl());
    result.add(new com.welsalia.statistics.DataBinderMapperImpl());
    result.add(new com.welsalia.topon.DataBinderMapperImpl());
    result.add(new com.welsalia.wechatloginpay.DataBinderMapperImpl());
    // The rest are mappers from other library packages. Adding or removing a module that uses data
    // binding means editing this list.
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.rainy.dialog.DataBinderMapperImpl());
    result.add(new com.shem.modulecommon.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-name table, loaded the first time convertBrIdToString reads it.
   */
  private static class InnerBrLookup {
    /**
     * Keys run without gaps from 0 to 18, so the capacity of 19 holds them all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0, "_all", is the library's id meaning every variable together rather than one named
      // variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "imgRs");
      sKeys.put(2, "isSupportToolbar");
      sKeys.put(3, "item");
      sKeys.put(4, "loadMoreState");
      sKeys.put(5, "onClickBack");
      sKeys.put(6, "onClickCancel");
      sKeys.put(7, "onClickClose");
      sKeys.put(8, "onClickConfirm");
      sKeys.put(9, "onClickGotoVip");
      sKeys.put(10, "onClickJump");
      sKeys.put(11, "onDeviceClickListener");
      sKeys.put(12, "onItemClickListener");
      sKeys.put(13, "page");
      sKeys.put(14, "position");
      sKeys.put(15, "title");
      sKeys.put(16, "url");
      sKeys.put(17, "viewModel");
      // Names appear in alphabetical order, and ids are numbered in that order.
      sKeys.put(18, "vm");
    }
  }

  /**
   * Holder for the tag-to-resource table, loaded on the first getLayoutId call that gets past the
   * null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 37 in all: the same layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed
     * by tag string instead of resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each tag here must match the string tested in getDataBinder character for character.
      // Otherwise getLayoutId and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/dialog_bottom_device_0", R.layout.dialog_bottom_device);
      sKeys.put("layout/dialog_free_0", R.layout.dialog_free);
      sKeys.put("layout/dialog_vip_back1_0", R.layout.dialog_vip_back1);
      sKeys.put("layout/dialog_vip_back2_0", R.layout.dialog_vip_back2);
      sKeys.put("layout/dialog_welcome_vip_back_0", R.layout.dialog_welcome_vip_back);
      sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
      sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
      sKeys.put("layout/fragment_control_0", R.layout.fragment_control);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_history_tab_0", R.layout.fragment_history_tab);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mirror_close_0", R.layout.fragment_mirror_close);
      sKeys.put("layout/fragment_music_preview_0", R.layout.fragment_music_preview);
      sKeys.put("layout/fragment_photo_preview_0", R.layout.fragment_photo_preview);
      sKeys.put("layout/fragment_tv_0", R.layout.fragment_tv);
      sKeys.put("layout/fragment_video_pager_0", R.layout.fragment_video_pager);
      sKeys.put("layout/fragment_video_preview_0", R.layout.fragment_video_preview);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/fragment_wallpaper_0", R.layout.fragment_wallpaper);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/fragment_welcome_vip_0", R.layout.fragment_welcome_vip);
      sKeys.put("layout/item_good_0", R.layout.item_good);
      sKeys.put("layout/item_music_0", R.layout.item_music);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
      sKeys.put("layout/item_title_0", R.layout.item_title);
      sKeys.put("layout/item_tv_0", R.layout.item_tv);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/item_video2_0", R.layout.item_video2);
      sKeys.put("layout/item_video_play_0", R.layout.item_video_play);
      sKeys.put("layout/item_welcome_good_0", R.layout.item_welcome_good);
      sKeys.put("layout/layout_device_info_0", R.layout.layout_device_info);
      sKeys.put("layout/layout_dialog_novip_0", R.layout.layout_dialog_novip);
      // Last entry; each layout in the index table has exactly one tag here.
      sKeys.put("layout/layout_dialog_search_iptv_0", R.layout.layout_dialog_search_iptv);
    }
  }
}
