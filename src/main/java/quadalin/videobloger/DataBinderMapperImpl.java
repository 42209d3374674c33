/*
 * Resolves Android data-binding classes for this app's two bound layouts, activity_chest and
 * fragment_pet. A layout resource id is first reduced to a small local constant. The root view's
 * tag is then checked against the expected "layout/..._0" string before the matching binding class
 * is built. getLayoutId maps a tag back to its layout id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies adds the base adapters mapper so its bindings are
 * resolved as well.
 */
package quadalin.videobloger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import quadalin.videobloger.databinding.ActivityChestBindingImpl;
import quadalin.videobloger.databinding.FragmentPetBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCHEST = 1;

  private static final int LAYOUT_FRAGMENTPET = 2;

  /**
   * Maps R.layout ids to LAYOUT_ACTIVITYCHEST or LAYOUT_FRAGMENTPET; a layout missing from the
   * table reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chest, LAYOUT_ACTIVITYCHEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pet, LAYOUT_FRAGMENTPET);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the two known here, so the method falls through and
    // returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHEST: {
          // The tag must match exactly; a view carrying any other tag gets an
          // IllegalArgumentException that names the tag it had.
          if ("layout/activity_chest_0".equals(tag)) {
            return new ActivityChestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPET: {
          if ("layout/fragment_pet_0".equals(tag)) {
            return new FragmentPetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pet is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case for a views array, so after the tag check this overload returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "activity");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_chest_0", R.layout.activity_chest);
      sKeys.put("layout/fragment_pet_0", R.layout.fragment_pet);
    }
  }
}
