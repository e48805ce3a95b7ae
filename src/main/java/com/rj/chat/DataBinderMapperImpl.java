/*
 * Maps layout resource ids to generated binding classes for the data-binding runtime. A static
 * SparseIntArray turns each R.layout id into a local index from 1 to 9. getDataBinder switches on
 * that index, checks the root view's tag against the expected string and constructs the matching
 * binding. getLayoutId runs the reverse path, from tag to R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString maps the ids in BR back to their names, and
 * collectDependencies returns the library's base-adapters mapper as the one dependency.
 */
package com.rj.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rj.chat.databinding.ActivityBaseBindingImpl;
import com.rj.chat.databinding.BgaAdapterItemDatabindingDummyBindingImpl;
import com.rj.chat.databinding.DialogDailyScoreBindingImpl;
import com.rj.chat.databinding.FragmentBaseBindingImpl;
import com.rj.chat.databinding.HeaderLoaddingBindingImpl;
import com.rj.chat.databinding.LayoutEmptyViewBindingImpl;
import com.rj.chat.databinding.LayoutNavigationBindingImpl;
import com.rj.chat.databinding.LayoutTabTextBindingImpl;
import com.rj.chat.databinding.LayoutTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method only reads the static tables built in the class
 * initialisers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * an unknown layout in getDataBinder.
   */
  public static final int LAYOUT_ACTIVITYBASE = 1;

  public static final int LAYOUT_BGAADAPTERITEMDATABINDINGDUMMY = 2;

  public static final int LAYOUT_DIALOGDAILYSCORE = 3;

  public static final int LAYOUT_FRAGMENTBASE = 4;

  public static final int LAYOUT_HEADERLOADDING = 5;

  public static final int LAYOUT_LAYOUTEMPTYVIEW = 6;

  public static final int LAYOUT_LAYOUTNAVIGATION = 7;

  public static final int LAYOUT_LAYOUTTABTEXT = 8;

  public static final int LAYOUT_LAYOUTTEXT = 9;

  /**
   * Capacity 9 matches the nine layouts put below; keys are R.layout ids and values are the
   * LAYOUT_ constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bga_adapter_item_databinding_dummy, LAYOUT_BGAADAPTERITEMDATABINDINGDUMMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_daily_score, LAYOUT_DIALOGDAILYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_loadding, LAYOUT_HEADERLOADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty_view, LAYOUT_LAYOUTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_navigation, LAYOUT_LAYOUTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_text, LAYOUT_LAYOUTTABTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text, LAYOUT_LAYOUTTEXT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id not put in the static block yields 0, fails the > 0 test and falls through to
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag can't be matched to a layout variant, so this is an error rather
      // than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // The tag must equal the exact string that InnerLayoutIdLookup also uses as a key; any
          // other tag on a known layout throws rather than returning null.
          if("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_BGAADAPTERITEMDATABINDINGDUMMY: {
          if("layout/bga_adapter_item_databinding_dummy_0".equals(tag)) {
            return new BgaAdapterItemDatabindingDummyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bga_adapter_item_databinding_dummy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDAILYSCORE: {
          if("layout/dialog_daily_score_0".equals(tag)) {
            return new DialogDailyScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_daily_score is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLOADDING: {
          if("layout/header_loadding_0".equals(tag)) {
            return new HeaderLoaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_loadding is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTYVIEW: {
          if("layout/layout_empty_view_0".equals(tag)) {
            return new LayoutEmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNAVIGATION: {
          if("layout/layout_navigation_0".equals(tag)) {
            return new LayoutNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTABTEXT: {
          if("layout/layout_tab_text_0".equals(tag)) {
            return new LayoutTabTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_tab_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXT: {
          if("layout/layout_text_0".equals(tag)) {
            return new LayoutTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns a binding or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // After the tag check this variant returns null for every layout id, known or not; only a
    // missing tag on a known layout throws.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found value, the same one returned for a tag absent from the map below.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which is mapped to 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0 to 3, so unknown ids return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Inverse of the constants in BR; the two tables must stay in step when a variable is added.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "itemrventhandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewholder");
    }
  }

  /**
   * Inverse of the per-layout tag checks in getDataBinder; a layout added there needs its tag here
   * too, or getLayoutId returns 0 for it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/bga_adapter_item_databinding_dummy_0", R.layout.bga_adapter_item_databinding_dummy);
      sKeys.put("layout/dialog_daily_score_0", R.layout.dialog_daily_score);
      sKeys.put("layout/fragment_base_0", R.layout.fragment_base);
      sKeys.put("layout/header_loadding_0", R.layout.header_loadding);
      sKeys.put("layout/layout_empty_view_0", R.layout.layout_empty_view);
      sKeys.put("layout/layout_navigation_0", R.layout.layout_navigation);
      sKeys.put("layout/layout_tab_text_0", R.layout.layout_tab_text);
      sKeys.put("layout/layout_text_0", R.layout.layout_text);
    }
  }
}
