/*
 * Data binding mapper that registers no layouts: the tag table and the layout map are empty, and
 * the only binding name is "_all" at id 0. Its single dependency is the base adapters mapper. Both
 * getDataBinder overloads only check that a tagged layout's view has a tag, then return null.
 */
package me.valmetor.recorder.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final  SparseIntArray requiresTag  = new android.util.SparseIntArray(0);

  public static final  class LayoutIdMap  {

    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }

  public static final  class BrIdNames  {

    public static final SparseArray<String> names = new SparseArray<>(1);
    static {
      names.put(0, "_all");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The list is created with capacity 1, which matches this single dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0.
    String localizedName = BrIdNames.names.get(localId);
    return localizedName;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (true) {
      // SparseIntArray.get returns 0 for a missing key, and requiresTag is empty, so tagId stays 0
      // and the throw is not reached.
      int tagId = requiresTag.get(layoutId);
      if (tagId > 0) {
        if (view.getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    // A missing key gives a null Integer, which would throw if unboxed, so it maps to 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if (true) {
      // A null or empty array returns null before views[0] is read.
      if( views == null || views.length == 0 )
      	return null;
      int tagId = requiresTag.get(layoutId);
      if (tagId > 0) {
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }
}
