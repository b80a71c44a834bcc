/*
 * Holds typed references to the button, image and text view of the permission layout, whose root
 * is a FrameLayout. inflate builds the tree from R.layout.activity_login_permission and passes it
 * to bind. bind looks up the three views and returns a complete binding, or throws and names the
 * first view it could not find.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class ActivityLoginPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOkPermisi;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView10;

  /**
   * Private; only bind calls it, once all three lookups have returned views.
   */
  private ActivityLoginPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnOkPermisi, @NonNull ImageView imageView10, @NonNull TextView textView10) {
    this.rootView = rootView;
    this.btnOkPermisi = btnOkPermisi;
    this.imageView10 = imageView10;
    this.textView10 = textView10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation, and addView attaches the view
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_ok_permisi, imageView10, textView10; the first null breaks out
    // to the throw with id set to that view's ID.
    missingId: {
      id = R.id.btn_ok_permisi;
      Button btnOkPermisi = ViewBindings.findChildViewById(rootView, id);
      if (btnOkPermisi == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root of the tree is some other
      // layout type.
      return new ActivityLoginPermissionBinding((FrameLayout) rootView, btnOkPermisi, imageView10,
          textView10);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
