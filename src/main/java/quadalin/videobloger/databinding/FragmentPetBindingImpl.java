/*
 * Binds the pet layout: it finds the root and its one button, attaches a single click listener on
 * the first full rebind, and forwards each click to onCreatePet of whichever PetFragment is stored
 * at that moment. Flag 0x2 comes from the constructor and invalidateAll and is the only one
 * executeBindings acts on. Flag 0x1 from setFragment only schedules a pass.
 */
package quadalin.videobloger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import quadalin.videobloger.BR;
import quadalin.videobloger.feature.pet.PetFragment;
import quadalin.videobloger.generated.callback.OnClickListener;

/**
 * Views by tag: the root is layout/fragment_pet_0, the button binding_1.
 */
public class FragmentPetBindingImpl extends FragmentPetBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final Button mboundView1;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Flag 0x1 is the fragment variable, 0x2 a full rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentPetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and the tagged button at 1. No view is found by id, so
    // sViewsWithIds stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentPetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // There is only one button, so _internalCallbackOnClick ignores this id.
    mCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending flags with the full rebind, which is all executeBindings handles.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.fragment == variableId) {
      setFragment((PetFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setFragment(@Nullable PetFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Does not re-attach the listener: the listener reads mFragment when clicked.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Flags set after this point are kept for the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    PetFragment fragment = mFragment;
    // A click with no fragment set is dropped.
    if (fragment != null) {
      fragment.onCreatePet();
    }
  }
}
