/*
 * Binds the support_docs_item layout, a CardView root with a delete icon and a TextView, and gives
 * callers both children and the card. inflate builds the tree and calls bind. bind checks
 * doc_delete before txt_doc_support_item and throws on the first that is absent, so a returned
 * binding never holds a null child.
 */
package my.solvovio.earlyedition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.solvovio.earlyedition.R;

public final class SupportDocsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView docDelete;

  @NonNull
  public final TextView txtDocSupportItem;

  private SupportDocsItemBinding(@NonNull CardView rootView, @NonNull ImageView docDelete,
      @NonNull TextView txtDocSupportItem) {
    this.rootView = rootView;
    this.docDelete = docDelete;
    this.txtDocSupportItem = txtDocSupportItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportDocsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportDocsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.support_docs_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportDocsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    missingId: {
      ImageView docDelete = ViewBindings.findChildViewById(rootView, R.id.doc_delete);
      if (docDelete == null) {
        id = R.id.doc_delete;
        break missingId;
      }

      TextView txtDocSupportItem = ViewBindings.findChildViewById(rootView, R.id.txt_doc_support_item);
      if (txtDocSupportItem == null) {
        id = R.id.txt_doc_support_item;
        break missingId;
      }

      // The root is cast to CardView, not looked up, so a root of another type throws
      // ClassCastException after both children were found.
      return new SupportDocsItemBinding((CardView) rootView, docDelete, txtDocSupportItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
