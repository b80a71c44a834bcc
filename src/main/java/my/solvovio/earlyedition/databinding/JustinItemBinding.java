/*
 * Binds justin_item, whose root is a CardView holding an icon image and two text views. inflate
 * builds the layout and passes its root to bind. bind casts the root to serve as cardviewJustin,
 * then looks up the three children in order and either builds an instance or throws an exception
 * naming the first absent id. Because of that cast, rootView and cardviewJustin refer to the same
 * card.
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

public final class JustinItemBinding implements ViewBinding {
  /**
   * Same object as cardviewJustin; it is exposed through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardviewJustin;

  @NonNull
  public final ImageView imgIconNoti;

  @NonNull
  public final TextView txtPostedOnNoti;

  @NonNull
  public final TextView txtTitleNoti;

  private JustinItemBinding(@NonNull CardView rootView, @NonNull CardView cardviewJustin,
      @NonNull ImageView imgIconNoti, @NonNull TextView txtPostedOnNoti,
      @NonNull TextView txtTitleNoti) {
    this.rootView = rootView;
    this.cardviewJustin = cardviewJustin;
    this.imgIconNoti = imgIconNoti;
    this.txtPostedOnNoti = txtPostedOnNoti;
    this.txtTitleNoti = txtTitleNoti;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JustinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JustinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.justin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JustinItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every search sets id first, so a break leaves the failed id. For example, if
    // txt_posted_on_noti is absent, img_icon_noti was found and id holds R.id.txt_posted_on_noti.
    missingId: {
      // The card is the root itself, which findChildViewById does not match, so it is cast
      // directly; a root that is not a CardView throws ClassCastException.
      CardView cardviewJustin = (CardView) rootView;

      id = R.id.img_icon_noti;
      ImageView imgIconNoti = ViewBindings.findChildViewById(rootView, id);
      if (imgIconNoti == null) {
        break missingId;
      }

      id = R.id.txt_posted_on_noti;
      TextView txtPostedOnNoti = ViewBindings.findChildViewById(rootView, id);
      if (txtPostedOnNoti == null) {
        break missingId;
      }

      id = R.id.txt_title_noti;
      TextView txtTitleNoti = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleNoti == null) {
        break missingId;
      }

      // Reached only when all three children were found; the root is passed both as rootView and
      // as cardviewJustin.
      return new JustinItemBinding((CardView) rootView, cardviewJustin, imgIconNoti,
          txtPostedOnNoti, txtTitleNoti);
    }
    // Converts the id left by the break into its resource name, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
