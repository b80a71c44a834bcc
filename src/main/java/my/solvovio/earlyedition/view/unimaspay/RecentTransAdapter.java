/*
 * Shows a list of wallet transactions, one trans_log_item row per entry in the list given to the
 * constructor. The adapter keeps and reads that list and context directly, so getItemCount and
 * each bind see the list's current contents. Binding fills in the counterparty name, transaction
 * type, message, formatted date and amount. It then colours the amount and the side tag by status
 * and role: failed rows show the failure label with a gray tag, PAYOR rows use peach_fail, and any
 * other role uses lightgreenblue.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.unimaspay.WalletTx;

public class RecentTransAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<WalletTx> walletTxList;
    Context mContext;

    public RecentTransAdapter(List<WalletTx> walletTxes, Context context) {
        this.walletTxList = walletTxes;
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView txtName;
        TextView txtTransType;
        TextView txtRefNum;
        TextView txtDate;
        TextView txtFail;
        TextView txtTotalTrans;
        View transTag;
        /**
         * Taken from the freshly inflated layout before any tint is applied, so a failed row can
         * get back the layout's own colours after the holder was reused for a coloured row.
         */
        ColorStateList defaultTotalTransColors;

        public ViewHolder( View itemView) {
            super(itemView);
            this.txtName = itemView.findViewById(R.id.txt_name);
            this.txtTransType = itemView.findViewById(R.id.txt_trans_type);
            this.txtRefNum = itemView.findViewById(R.id.txt_ref_trans);
            this.txtDate = itemView.findViewById(R.id.txt_datetime);
            this.txtFail = itemView.findViewById(R.id.txt_failed);
            this.txtTotalTrans = itemView.findViewById(R.id.txt_total_trans);
            this.transTag = itemView.findViewById(R.id.trans_tag);
            this.defaultTotalTransColors = this.txtTotalTrans.getTextColors();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.trans_log_item, parent, false);

        return new RecentTransAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every lookup below uses this index from the holder rather than the position argument.
        int pos = holder.getAdapterPosition();
        RecentTransAdapter.ViewHolder viewHolder = (RecentTransAdapter.ViewHolder)holder;

        viewHolder.txtName.setText(walletTxList.get(pos).getCounterparty().getFullname());
        viewHolder.txtTransType.setText(walletTxList.get(pos).getTxType().getName());
        viewHolder.txtRefNum.setText(walletTxList.get(pos).getTxMessage());

        // A failure while reading or formatting the date only prints a stack trace, and txtDate
        // keeps whatever text it already had.
        try {
            // Two-digit day, short month name in the default locale, two-digit year, then a
            // 12-hour clock with an AM/PM marker.
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yy hh:mm a");
            Date date = new Date();

            date.setTime(walletTxList.get(pos).getTxDate().getTime());
            String newFormat = formatter.format(date);
            viewHolder.txtDate.setText(newFormat);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        
        // Status is matched by its string form, so only a status whose toString is exactly
        // TX_FAILED takes this branch.
        if (walletTxList.get(pos).getTxStatus().toString().equals("TX_FAILED")){
            viewHolder.txtFail.setVisibility(View.VISIBLE);
            viewHolder.transTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray));
            // The colour must be reset here because a recycled holder may still carry the peach or
            // green colour from an earlier row.
            viewHolder.txtTotalTrans.setTextColor(viewHolder.defaultTotalTransColors);
            viewHolder.txtTotalTrans.setText(walletTxList.get(pos).getTxAmountInRM());
        }else{
            // GONE hides the label and removes its space, unlike INVISIBLE.
            viewHolder.txtFail.setVisibility(View.GONE);

            // Role is compared case-sensitively, and a null role throws here.
            if (walletTxList.get(pos).getTxRole().equals("PAYOR")){
                viewHolder.txtTotalTrans.setTextColor(ContextCompat.getColor(mContext, R.color.peach_fail));
                viewHolder.txtTotalTrans.setText(walletTxList.get(pos).getTxAmountInRM());
                viewHolder.transTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.peach_fail));
            }else{
                viewHolder.txtTotalTrans.setTextColor(ContextCompat.getColor(mContext, R.color.lightgreenblue));
                viewHolder.txtTotalTrans.setText(walletTxList.get(pos).getTxAmountInRM());
                viewHolder.transTag.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lightgreenblue));
            }
        }
    }

    @Override
    public int getItemCount() {
        return walletTxList.size();
    }
}
