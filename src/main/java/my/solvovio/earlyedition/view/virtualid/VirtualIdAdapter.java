/*
 * Shows one virtual ID card per PersonDetail in a RecyclerView. onCreateViewHolder only inflates
 * the row and looks up its child views. onBindViewHolder then builds a StaffCard over the same row
 * view, and that constructor does all the binding: category, name, ID number, background, stripe
 * colour, QR bitmap and the vCard or patron indicator. The adapter keeps the caller's list by
 * reference.
 */
package my.solvovio.earlyedition.view.virtualid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.virtualid.PersonDetail;

public class VirtualIdAdapter extends RecyclerView.Adapter<VirtualIdAdapter.ViewHolder> {
    Context mContext;
    /**
     * Holds the caller's list itself, so caller and adapter share it; getItemCount treats a null
     * list as zero items.
     */
    List<PersonDetail> pList;

    private int mCurrentItemId = 0;
    private RecyclerView mRecyclerView;

    public VirtualIdAdapter(Context context, RecyclerView recyclerView, List<PersonDetail> personDetails){
        mRecyclerView = recyclerView;
        mContext = context;
        pList = personDetails;
    }

    /***
     * View holders
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        final TextView lblCategory;
        final TextView txtName;
        final TextView txtIdNo;
        final LinearLayout qrWrapper;
        final ImageView imgQrCode;
        final View stripe;
        final CardView cardviewVid;
        final TextView txtVCardIndicator;

        /**
         * Finds each child view of the inflated row once; StaffCard inherits these fields, so it
         * repeats the lookups on whatever row view it is given.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            lblCategory = itemView.findViewById(R.id.lbl_category);
            txtName = itemView.findViewById(R.id.txt_name);
            txtIdNo = itemView.findViewById(R.id.txt_id_num);
            qrWrapper = itemView.findViewById(R.id.qr_wrapper);
            imgQrCode = itemView.findViewById(R.id.img_qrcode);
            stripe = itemView.findViewById(R.id.stripe);
            cardviewVid = itemView.findViewById(R.id.cardview_vid);
            txtVCardIndicator = itemView.findViewById(R.id.txt_vcard_indicator);
        }
    }

    public static class StaffCard extends ViewHolder{
        /**
         * Built on every bind over an already inflated row view, and the constructor binds the
         * whole card. The StaffCard object is not kept; only the changes it makes to the row's
         * views remain.
         */
        public StaffCard(View itemView, final PersonDetail detail){
            super(itemView);
            lblCategory.setText(detail.getCategoryLabel());
            txtName.setText("Please wait, generating qrcode");
            try{
                // A bad background resource is caught so the stripe, name, ID and QR code below
                // are still bound.
                qrWrapper.setBackgroundResource(detail.getBgDrawable());
            }catch(Exception e){
                e.printStackTrace();
            }
            stripe.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), detail.getStripeColor()));
            txtName.setText(detail.getFullName());
            txtIdNo.setText(detail.getUniversityId());
            //try to get patronId number if available
            if(txtVCardIndicator.getTag() == null) txtVCardIndicator.setTag(txtVCardIndicator.getText());
            // The vCard case wins over patron. getPatron may be null and is checked first. In the
            // patron case the ID line shows the patron ID instead of the university ID; in every
            // other case the card view and the indicator are hidden.
            if(detail.getVcard()){
                txtVCardIndicator.setText((CharSequence) txtVCardIndicator.getTag());
                cardviewVid.setVisibility(View.VISIBLE);
                txtVCardIndicator.setVisibility(View.VISIBLE);
                cardviewVid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), detail.getStripeColor()));
            }else if(detail.getPatron() !=null && detail.getPatron()){
                cardviewVid.setVisibility(View.VISIBLE);
                cardviewVid.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), detail.getStripeColor()));

                txtVCardIndicator.setText("PatronId");
                txtIdNo.setText(detail.getPatronId());
                txtVCardIndicator.setVisibility(View.VISIBLE);
            }else{
                cardviewVid.setVisibility(View.GONE);
                txtVCardIndicator.setVisibility(View.GONE);
            }
            imgQrCode.setImageBitmap(detail.getQrBitmap());
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Inflate the custom layout
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.virtual_id_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the position from the holder instead of the position parameter; during a normal
        // bind both give the same index into pList.
        int pos = holder.getAdapterPosition();
        PersonDetail m = pList.get(pos);
        new StaffCard(holder.itemView, m);
    }

    @Override
    public int getItemCount() {
        if(pList != null)return pList.size();
        return 0;
    }
}
