/*
 * Gives typed access to the frag_leave_list layout: a LinearLayout root holding a TabLayout and a
 * ViewPager. inflate builds the tree and passes it to bind. bind finds both children by ID and
 * returns them in one instance, or throws, naming the one it could not find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import my.solvovio.earlyedition.R;

public final class FragLeaveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLeaveList;

  @NonNull
  public final ViewPager vpLeaveList;

  private FragLeaveListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLeaveList,
      @NonNull ViewPager vpLeaveList) {
    this.rootView = rootView;
    this.tabLeaveList = tabLeaveList;
    this.vpLeaveList = vpLeaveList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLeaveListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLeaveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root, not the parent. A true attachToParent adds the root by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_leave_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLeaveListBinding bind(@NonNull View rootView) {
    int id;
    // tab_leave_list is tried first, so if both children are absent the message names it.
    missingId: {
      id = R.id.tab_leave_list;
      TabLayout tabLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (tabLeaveList == null) {
        break missingId;
      }

      id = R.id.vp_leave_list;
      ViewPager vpLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (vpLeaveList == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type passes the lookups and then throws
      // ClassCastException.
      return new FragLeaveListBinding((LinearLayout) rootView, tabLeaveList, vpLeaveList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
