package my.solvovio.earlyedition.view.tapao;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import my.solvovio.earlyedition.databinding.FragmentDialogBinding;
import my.solvovio.earlyedition.dto.tapao.OrderedFood;

/**
 * The order list's help dialog: what each status icon of a pre-order means (the icons are the ones
 * OrderedFood gives the list rows). A cancelled order is shown by the "cancelled" overlay instead.
 */
public class HelpFragment extends DialogFragment {

    private static final String ARG_NUM = "num";

    public static HelpFragment newInstance(int num) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentDialogBinding binding = FragmentDialogBinding.inflate(inflater, container, false);

        binding.imageView4.setImageResource(OrderedFood.drawableIconOf(OrderedFood.STATUS_RECEIVED));
        binding.textView7.setText("Order received, being prepared");

        binding.imageView5.setImageResource(OrderedFood.drawableIconOf(OrderedFood.STATUS_READY));
        binding.textView8.setText("Ready for pick-up: scan the shop's code to pay and collect");

        binding.imageView6.setImageResource(OrderedFood.drawableIconOf(OrderedFood.STATUS_COLLECTED));
        binding.textView9.setText("Collected and paid");

        return binding.getRoot();
    }
}
