/*
 * Wraps one inflated trans_log_item row and exposes its nine named child views as typed fields, so
 * callers read fields instead of calling findViewById. Both inflate methods build the view tree
 * and then pass it to bind, and bind can also be called on a view inflated elsewhere. Instances
 * are created only through bind, so every field of one holds a non-null view. If the layout lacks
 * an expected ID, bind fails with an exception that names the ID, rather than leaving a null field
 * to be found later.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class TransLogItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the given view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ConstraintLayout itemWrapper;

  @NonNull
  public final View transTag;

  @NonNull
  public final TextView txtDatetime;

  @NonNull
  public final TextView txtFailed;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRefTrans;

  @NonNull
  public final TextView txtTotalTrans;

  @NonNull
  public final TextView txtTransType;

  private TransLogItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ConstraintLayout itemWrapper, @NonNull View transTag,
      @NonNull TextView txtDatetime, @NonNull TextView txtFailed, @NonNull TextView txtName,
      @NonNull TextView txtRefTrans, @NonNull TextView txtTotalTrans,
      @NonNull TextView txtTransType) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.itemWrapper = itemWrapper;
    this.transTag = transTag;
    this.txtDatetime = txtDatetime;
    this.txtFailed = txtFailed;
    this.txtName = txtName;
    this.txtRefTrans = txtRefTrans;
    this.txtTotalTrans = txtTotalTrans;
    this.txtTransType = txtTransType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached anywhere and no container supplies its
    // layout params. The caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent so the root gets layout params suited to it, but false
    // is always passed here and attaching is done by hand below. If attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.trans_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransLogItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each lookup stores its ID in id before searching, so a break leaves id
    // holding the first ID not found and control falls to the throw after the block. Reaching the
    // return means all nine lookups succeeded.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.item_wrapper;
      ConstraintLayout itemWrapper = ViewBindings.findChildViewById(rootView, id);
      if (itemWrapper == null) {
        break missingId;
      }

      id = R.id.trans_tag;
      View transTag = ViewBindings.findChildViewById(rootView, id);
      if (transTag == null) {
        break missingId;
      }

      id = R.id.txt_datetime;
      TextView txtDatetime = ViewBindings.findChildViewById(rootView, id);
      if (txtDatetime == null) {
        break missingId;
      }

      id = R.id.txt_failed;
      TextView txtFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtFailed == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_ref_trans;
      TextView txtRefTrans = ViewBindings.findChildViewById(rootView, id);
      if (txtRefTrans == null) {
        break missingId;
      }

      id = R.id.txt_total_trans;
      TextView txtTotalTrans = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTrans == null) {
        break missingId;
      }

      id = R.id.txt_trans_type;
      TextView txtTransType = ViewBindings.findChildViewById(rootView, id);
      if (txtTransType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new TransLogItemBinding((LinearLayout) rootView, bottomLine, itemWrapper, transTag,
          txtDatetime, txtFailed, txtName, txtRefTrans, txtTotalTrans, txtTransType);
    }
    // Turns the numeric ID back into its resource name so the message says which view is missing.
    // For example, if txt_failed is absent the checks stop there and report it, even if later IDs
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
