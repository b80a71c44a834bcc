/*
 * Wraps the chip_ui layout, whose only view is a Material Chip at the root, so the binding has no
 * child fields and bind performs no id lookups.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import my.solvovio.earlyedition.R;

public final class ChipUiBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipUiBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chip_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipUiBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView
    // instead of failing later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Chip fails here with ClassCastException.
    return new ChipUiBinding((Chip) rootView);
  }
}
