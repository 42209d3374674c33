/*
 * Finds the chest layout's root, three buttons and time label, then wires each button to an
 * OnClickListener that carries a source id (1, 2 or 3) and calls back into
 * _internalCallbackOnClick. That method calls the matching ChestActivity method on whatever
 * activity is stored at click time, so the listeners never need rebinding when the activity
 * changes. Dirty flags record pending work. The constructor and invalidateAll set the full-rebind
 * flag, setActivity adds its own flag, and executeBindings takes and clears them under the lock,
 * attaching the listeners only on a full rebind.
 */
package quadalin.videobloger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import quadalin.videobloger.BR;
import quadalin.videobloger.R;
import quadalin.videobloger.feature.chest.ChestActivity;
import quadalin.videobloger.generated.callback.OnClickListener;

/**
 * Views by tag: the root is layout/activity_chest_0, the buttons binding_1 (open the chest),
 * binding_2 (lottery) and binding_3 (close); chest_time is found by its id.
 */
public class ActivityChestBindingImpl extends ActivityChestBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // chest_time gets slot 4, after the root (0) and the three tagged buttons (1–3), which is why
    // mapBindings is asked for 5 slots and the superclass reads bindings[4].
    sViewsWithIds.put(R.id.chest_time, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final Button mboundView1;

  @NonNull
  private final Button mboundView2;

  @NonNull
  private final Button mboundView3;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  /**
   * Flag 0x1 is the activity variable, 0x2 a full rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ActivityChestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityChestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The tag was only needed to locate the view during mapBindings, so each found view has it
    // cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (Button) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (Button) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (Button) bindings[3];
    this.mboundView3.setTag(null);
    // Stores this binding on the root view, so the binding can later be looked up from the view.
    setRootTag(root);
    // Each listener is built once, and its id must match a case of the switch in
    // _internalCallbackOnClick.
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    mCallback3 = new OnClickListener(this, 3);
    // Sets the full-rebind flag, so the first executeBindings attaches the three listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x2 already covers everything executeBindings does, so any other
      // pending flag adds nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Starts true, because the field begins with every bit set until invalidateAll replaces it.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.activity == variableId) {
      setActivity((ChestActivity) variable);
      return true;
    }
    // False tells the caller that the variable id is not one this layout declares.
    return false;
  }

  @Override
  public void setActivity(@Nullable ChestActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // executeBindings tests only 0x2, so this pass changes no view; clicks see the new activity
      // through mActivity.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed, so no field change ever asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a flag set while binding runs survives for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView2.setOnClickListener(mCallback2);
      this.mboundView3.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ChestActivity activity = mActivity;
    // A click before an activity is set, or after it is set to null, does nothing.
    if (activity == null) {
      return;
    }
    // A source id other than 1, 2 or 3 matches no case and is ignored.
    switch(sourceId) {
      case 1: {
        activity.onOpenChest();
        break;
      }
      case 2: {
        activity.onLottery();
        break;
      }
      case 3: {
        activity.onClose();
        break;
      }
    }
  }
}
