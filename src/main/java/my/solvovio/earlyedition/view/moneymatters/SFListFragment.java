/*
 * Builds the transaction page from the list handed over at creation: newInstance puts it into the
 * arguments, onCreate reads it back, and onCreateView sorts a copy, sums it into the header and
 * hands the sorted copy to TransactionAdapter. Every item whose type is not "CHARGE" counts as a
 * payment. The down arrow's bounce is scheduled from setUserVisibleHint and cancelled along with
 * the view.
 */
package my.solvovio.earlyedition.view.moneymatters;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.databinding.StudFinDetailBinding;
import my.solvovio.earlyedition.databinding.TransactionItemBinding;
import my.solvovio.earlyedition.dto.StudentFinance;
import my.solvovio.earlyedition.util.AppConstant;

/**
 * Second pager page. The header shows the outstanding balance (charges minus payments), the list
 * every transaction, newest first, with its amount, date and description.
 */
public class SFListFragment extends Fragment {

    /**
     * Replaced in onCreate by the list from the arguments; it stays empty when there are no
     * arguments.
     */
    List<StudentFinance> studentFinanceList = new ArrayList<>();
    StudFinDetailBinding binding;
    /**
     * Delays the arrow bounce; onDestroyView drops every pending post.
     */
    Handler bounceHandler = new Handler();
    Animation bounce;

    /**
     * The list must be an ArrayList of Parcelable items, as for SFMainFragment.
     */
    public static SFListFragment newInstance(List<StudentFinance> list) {
        SFListFragment fragment = new SFListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("finances", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    public SFListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure while reading the arguments is logged and leaves the list as it was.
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                studentFinanceList = bundle.getParcelableArrayList("finances");
            }
        } catch (Exception e) {
            Log.e("SFListFragment", e.toString());
        }
    }

    /** The arrow bounces 1500 ms after the page becomes visible. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The binding check covers a page destroyed within the delay, and a hint that comes
            // before the view exists.
            bounceHandler.postDelayed(() -> {
                if (binding != null) {
                    binding.arrowDown.startAnimation(bounce);
                }
            }, 1500);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StudFinDetailBinding.inflate(inflater, container, false);
        bounce = AnimationUtils.loadAnimation(inflater.getContext(), R.anim.bounce);

        // The copy is sorted, so the list in the arguments keeps its order.
        List<StudentFinance> transactions = new ArrayList<>(studentFinanceList);
        // Newest first; items without a date go last.
        Collections.sort(transactions, (a, b) -> {
            if (a.getTransactionDate() == null || b.getTransactionDate() == null) {
                // A dated item against an undated one gives -1 for the dated side, so it goes
                // first; two undated items compare equal and keep their order, since
                // Collections.sort is stable.
                return a.getTransactionDate() == null ? (b.getTransactionDate() == null ? 0 : 1) : -1;
            }
            return b.getTransactionDate().compareTo(a.getTransactionDate());
        });

        // Summed in cents as SFMainFragment does, so both pages show the same balance.
        int chargeCents = 0;
        int paymentCents = 0;
        java.sql.Timestamp syncDate = null;
        for (StudentFinance finance : transactions) {
            // Amounts become whole cents through their two-decimal text: 12.5 gives "12.50" and
            // then 1250, 3.456 rounds to "3.46" and 346, and -1.5 gives -150.
            int cents = Integer.parseInt(String.format(Locale.US, "%.2f", finance.getAmount()).replace(".", ""));
            // Any type other than "CHARGE", null included, is counted as a payment.
            if ("CHARGE".equals(finance.getType())) {
                chargeCents += cents;
            } else {
                paymentCents += cents;
            }
            // Each pass overwrites the date, so the header takes the sync date of the last item in
            // sorted order, the oldest or an undated one; if that is null the current date is
            // shown.
            syncDate = finance.getSyncDate();
        }
        // Charges of 1250 cents and payments of 500 give 750, shown as "7.50"; 123456 cents shows
        // as "1,234.56", and payments above charges show a negative amount.
        binding.headerAmount.setText(String.format(Locale.US, "%,.2f", (chargeCents - paymentCents) / 100f));
        binding.headerAsofdate.setText("As of " + AppConstant.DATE_SHORT_FORMATTER.format(
                syncDate != null ? syncDate : new java.util.Date()));

        binding.studFinDetailRv.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.studFinDetailRv.setAdapter(new TransactionAdapter(transactions));
        binding.studDetailProgressbar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bounceHandler.removeCallbacksAndMessages(null);
        binding = null;
    }

    static class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

        private final List<StudentFinance> transactions;

        TransactionAdapter(List<StudentFinance> transactions) {
            this.transactions = transactions;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(TransactionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            StudentFinance finance = transactions.get(position);
            TransactionItemBinding item = holder.item;
            // The amount is shown as stored, with grouping, for example 1234.5 as "1,234.50",
            // whatever its type.
            item.FinanceAmount.setText(String.format(Locale.US, "%,.2f", finance.getAmount()));
            // An undated item shows an empty date.
            item.financeAsofdate.setText(finance.getTransactionDate() != null
                    ? AppConstant.DATE_SHORT_FORMATTER.format(finance.getTransactionDate()) : "");
            item.financeDesc.setText(finance.getDetails());
            // Charges and payments differ by the colour of the type icon.
            int color = ContextCompat.getColor(item.getRoot().getContext(),
                    "CHARGE".equals(finance.getType()) ? R.color.IndianRed : R.color.DarkGoldenrod);
            ImageViewCompat.setImageTintList(item.typeIcon, ColorStateList.valueOf(color));
        }

        @Override
        public int getItemCount() {
            return transactions.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TransactionItemBinding item;

            ViewHolder(TransactionItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
