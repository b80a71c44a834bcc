/*
 * Binds the agent_support_tix_activity layout, whose only bound view is its FrameLayout root,
 * exposed both through getRoot and as container. bind does no child lookups, so it fails only on a
 * null argument or on a root that is not a FrameLayout.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.solvovio.earlyedition.R;

public final class AgentSupportTixActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private AgentSupportTixActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentSupportTixActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentSupportTixActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the root is added by hand, so bind gets the inflated FrameLayout rather than
    // the parent.
    View root = inflater.inflate(R.layout.agent_support_tix_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentSupportTixActivityBinding bind(@NonNull View rootView) {
    // Without this check, the casts below would accept null and the binding would hold a null
    // root. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so views added to container go straight under the layout root.
    FrameLayout container = (FrameLayout) rootView;

    return new AgentSupportTixActivityBinding((FrameLayout) rootView, container);
  }
}
