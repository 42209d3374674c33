/*
 * Holds the pet layout's fragment variable in mFragment, which the concrete binding reads on each
 * click. Setting it is left to the subclass, and getFragment returns whatever was last set,
 * possibly null.
 */
package quadalin.videobloger.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import quadalin.videobloger.feature.pet.PetFragment;

/**
 * Binding for fragment_pet: the variable fragment, whose onCreatePet the layout's button calls.
 */
public abstract class FragmentPetBinding extends ViewDataBinding {
  @Bindable
  protected PetFragment mFragment;

  protected FragmentPetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFragment(@Nullable PetFragment fragment);

  @Nullable
  public PetFragment getFragment() {
    return mFragment;
  }
}
