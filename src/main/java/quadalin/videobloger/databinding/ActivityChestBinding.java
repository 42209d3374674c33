package quadalin.videobloger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import quadalin.videobloger.feature.chest.ChestActivity;

/**
 * Binding for activity_chest: the chest_time label and the variable activity, whose onOpenChest,
 * onLottery and onClose the layout's three buttons call.
 */
public abstract class ActivityChestBinding extends ViewDataBinding {
  @NonNull
  public final TextView chestTime;

  @Bindable
  protected ChestActivity mActivity;

  protected ActivityChestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chestTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chestTime = chestTime;
  }

  public abstract void setActivity(@Nullable ChestActivity activity);

  @Nullable
  public ChestActivity getActivity() {
    return mActivity;
  }
}
