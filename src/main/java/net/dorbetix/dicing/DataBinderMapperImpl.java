/*
 * Picks the generated binding class for one of five activity layouts, either from a layout
 * resource id or from the tag on an inflated root view. A layout id is first turned into a small
 * index through layoutIds. The view's tag must then equal the matching "layout/..._0" string
 * before that layout's binding is built. getLayoutId runs the tag table the other way,
 * convertBrIdToString maps binding variable ids to names, and collectDependencies returns the data
 * binding base adapters mapper as the only dependency.
 */
package net.dorbetix.dicing;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.dorbetix.dicing.databinding.ActivityIntroBindingImpl;
import net.dorbetix.dicing.databinding.ActivityMainBindingImpl;
import net.dorbetix.dicing.databinding.ActivitySettingsBindingImpl;
import net.dorbetix.dicing.databinding.ActivityTvBindingImpl;
import net.dorbetix.dicing.databinding.ActivityWidgetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(5);
  // Maps each layout resource to its internal binding index
  static {
    layoutIds.put(net.dorbetix.dicing.R.layout.activity_intro, 1);
    layoutIds.put(net.dorbetix.dicing.R.layout.activity_main, 2);
    layoutIds.put(net.dorbetix.dicing.R.layout.activity_settings, 3);
    layoutIds.put(net.dorbetix.dicing.R.layout.activity_tv, 4);
    layoutIds.put(net.dorbetix.dicing.R.layout.activity_widget, 5);
  }
  /**
   * Root tags to layouts, for views bound after they were inflated elsewhere.
   */
  private static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(5);
  static {
    tagLayoutIds.put("layout/activity_intro_0", net.dorbetix.dicing.R.layout.activity_intro);
    tagLayoutIds.put("layout/activity_main_0", net.dorbetix.dicing.R.layout.activity_main);
    tagLayoutIds.put("layout/activity_settings_0", net.dorbetix.dicing.R.layout.activity_settings);
    tagLayoutIds.put("layout/activity_tv_0", net.dorbetix.dicing.R.layout.activity_tv);
    tagLayoutIds.put("layout/activity_widget_0", net.dorbetix.dicing.R.layout.activity_widget);
  }
  /**
   * Names of the binding variables by id: 0 stands for all of them, 1 is the intro's view model.
   */
  private static final String[] brNames = {"_all", "viewModel"};
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key it does not hold, so a layout outside the five
    // registered ones skips the whole block and ends with null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = view.getTag();
      // Bindings are matched by the root view's tag, so a view without one cannot be checked and
      // is refused with an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The index and the tag have to agree: a view tagged layout/activity_main_0 passed with
          // the activity_intro id fails here with an exception instead of getting the wrong
          // binding.
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_tv_0".equals(tag)) {
            return new ActivityTvBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_tv is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_widget_0".equals(tag)) {
            return new ActivityWidgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from the table both come out as 0, while "layout/activity_tv_0"
    // gives the activity_tv resource id.
    Integer layoutId = tag == null ? null : tagLayoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the array give null: 1 yields "viewModel", while 2 or -1 yield null.
    return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
