/*
 * Binds the consultancy_list_item layout, a LinearLayout root with four FontView children for a
 * client label, the client, a code and a title. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the four children by id in a
 * fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first missing id.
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

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.util.FontView;

public final class ConsultancyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontView clientLbl;

  @NonNull
  public final FontView consultancyClient;

  @NonNull
  public final FontView consultancyCode;

  @NonNull
  public final FontView expertConsultTitle;

  private ConsultancyListItemBinding(@NonNull LinearLayout rootView, @NonNull FontView clientLbl,
      @NonNull FontView consultancyClient, @NonNull FontView consultancyCode,
      @NonNull FontView expertConsultTitle) {
    this.rootView = rootView;
    this.clientLbl = clientLbl;
    this.consultancyClient = consultancyClient;
    this.consultancyCode = consultancyCode;
    this.expertConsultTitle = expertConsultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultancyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultancyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consultancy_list_item, parent, false);
    if (attachToParent) {
      // parent is required here; a null parent with attachToParent true throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsultancyListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.client_lbl;
      // findChildViewById is generic, so the FontView type comes from the variable. A view with
      // this id that is not a FontView fails with ClassCastException rather than returning null.
      FontView clientLbl = ViewBindings.findChildViewById(rootView, id);
      if (clientLbl == null) {
        break missingId;
      }

      id = R.id.consultancy_client;
      FontView consultancyClient = ViewBindings.findChildViewById(rootView, id);
      if (consultancyClient == null) {
        break missingId;
      }

      id = R.id.consultancy_code;
      FontView consultancyCode = ViewBindings.findChildViewById(rootView, id);
      if (consultancyCode == null) {
        break missingId;
      }

      id = R.id.expert_consult_title;
      FontView expertConsultTitle = ViewBindings.findChildViewById(rootView, id);
      if (expertConsultTitle == null) {
        break missingId;
      }

      // All four children share the FontView type, so argument order must follow the constructor's
      // parameters. A swap would still compile but bind the wrong views.
      return new ConsultancyListItemBinding((LinearLayout) rootView, clientLbl, consultancyClient,
          consultancyCode, expertConsultTitle);
    }
    // If, say, consultancy_code and expert_consult_title are both missing, only consultancy_code
    // is reported, because the block stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
