package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.PinnedHeaderListView;

/**
 * A view binding for a layout resource with its corresponding root class.
 * This class holds references to each View declared with an ID inside of the layout and also provides
 * a convenience method to inflate the layout into a hierarchy.
 */
public final class DirectoryMainLayoutBinding implements ViewBinding {
  /**
   * bind() casts the view it is given to ConstraintLayout, so a directory_main_layout root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deptRecyclerview;

  @NonNull
  public final ConstraintLayout deptToolbar;

  @NonNull
  public final EditText edtxtSearchQuery;

  @NonNull
  public final ImageView imgDirectorySearch;

  @NonNull
  public final PinnedHeaderListView list;

  @NonNull
  public final CardView myToolbar;

  @NonNull
  public final ProgressBar progressbarDept;

  @NonNull
  public final LinearLayout revealContent;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView spinnerPoint;

  @NonNull
  public final TextView toolbarDeptTitle;

  @NonNull
  public final TextView txtLblFilter;

  private DirectoryMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deptRecyclerview, @NonNull ConstraintLayout deptToolbar,
      @NonNull EditText edtxtSearchQuery, @NonNull ImageView imgDirectorySearch,
      @NonNull PinnedHeaderListView list, @NonNull CardView myToolbar,
      @NonNull ProgressBar progressbarDept, @NonNull LinearLayout revealContent,
      @NonNull View separatorLine, @NonNull TextView spinnerPoint,
      @NonNull TextView toolbarDeptTitle, @NonNull TextView txtLblFilter) {
    this.rootView = rootView;
    this.deptRecyclerview = deptRecyclerview;
    this.deptToolbar = deptToolbar;
    this.edtxtSearchQuery = edtxtSearchQuery;
    this.imgDirectorySearch = imgDirectorySearch;
    this.list = list;
    this.myToolbar = myToolbar;
    this.progressbarDept = progressbarDept;
    this.revealContent = revealContent;
    this.separatorLine = separatorLine;
    this.spinnerPoint = spinnerPoint;
    this.toolbarDeptTitle = toolbarDeptTitle;
    this.txtLblFilter = txtLblFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   */
  @NonNull
  public static DirectoryMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-generated layout params. The root's layout_ attributes take effect
    // only when it is later added with params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout file into Java objects. including binding data from resources and themes.
   *
   * @param inflater The LayoutInflater used to inflate the views.
   * @param parent The parent views that will be the parent of this views hierarchy, if attachToParent is true.
   * @param attachToParent Whether this layout should be attached to the parent.
   */
  @NonNull
  public static DirectoryMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the returned binding wraps the layout root
    // rather than the parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.directory_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the View from {@code rootView} with the matching layout.
   *
   * @param rootView The view hierarchy root to bind. All IDs and names of the hierarchy are matched to variables of the DirectoryMainLayoutBinding class after ViewBinding is inflated.
   * @throws NullPointerException if <var>rootView</var> does not match the views expected in the layout.
   */
  @NonNull
  public static DirectoryMainLayoutBinding bind(@NonNull View rootView) {
    // The ID of the first missing view stays in id for the error message.
    int id;
    // All twelve IDs are required. Checks run in field order, and the first ID not found is the
    // only one named in the exception.
    missingId: {
      id = R.id.dept_recyclerview;
      RecyclerView deptRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deptRecyclerview == null) {
        break missingId;
      }

      id = R.id.dept_toolbar;
      ConstraintLayout deptToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deptToolbar == null) {
        break missingId;
      }

      id = R.id.edtxt_search_query;
      EditText edtxtSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtxtSearchQuery == null) {
        break missingId;
      }

      id = R.id.img_directory_search;
      ImageView imgDirectorySearch = ViewBindings.findChildViewById(rootView, id);
      if (imgDirectorySearch == null) {
        break missingId;
      }

      // This ID comes from the platform's android.R, not the app's R. The layout must declare the
      // list with the android:id/list ID for this lookup to succeed.
      id = android.R.id.list;
      // The view under android.R.id.list must be a PinnedHeaderListView; any other class throws
      // ClassCastException on this assignment.
      PinnedHeaderListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      CardView myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.progressbar_dept;
      ProgressBar progressbarDept = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDept == null) {
        break missingId;
      }

      id = R.id.reveal_content;
      LinearLayout revealContent = ViewBindings.findChildViewById(rootView, id);
      if (revealContent == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.spinner_point;
      TextView spinnerPoint = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPoint == null) {
        break missingId;
      }

      id = R.id.toolbar_dept_title;
      TextView toolbarDeptTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDeptTitle == null) {
        break missingId;
      }

      id = R.id.txt_lbl_filter;
      TextView txtLblFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtLblFilter == null) {
        break missingId;
      }

      // The argument order must follow the constructor. Five TextView-typed and two
      // ConstraintLayout-typed values mean a reordering still compiles but binds the wrong views.
      return new DirectoryMainLayoutBinding((ConstraintLayout) rootView, deptRecyclerview,
          deptToolbar, edtxtSearchQuery, imgDirectorySearch, list, myToolbar, progressbarDept,
          revealContent, separatorLine, spinnerPoint, toolbarDeptTitle, txtLblFilter);
    }
    // Converts the ID to its resource name for the message. For the list entry this is a name in
    // the android package rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
