/*
 * Shows the outcome of one wallet transaction from two arguments: a non-null errorMessage gives
 * the failure layout, and otherwise the success layout is built from paymentInfo. The OK text
 * forwards to the host through OnFragmentInteractionListener, which onAttach requires and onDetach
 * clears.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.R;
import my.solvovio.earlyedition.dto.unimaspay.WalletPayment;

public class PayResultFragment extends Fragment {

    public PayResultFragment() {
        // Required empty public constructor
    }

    private OnFragmentInteractionListener mListener;

    TextView txtTitle, txtMessage, lblTransRef, txtTransRef, lblPayRef, txtPayRef;
    TextView txtOk;
    ImageView imgStatus;
    ConstraintLayout wrapper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View root = inflater.inflate(R.layout.fragment_pay_result, container, false);

        // Arguments must be set before the fragment is shown, as PayProcessActivity.showResult
        // does.
        String errorMessage = getArguments().getString("errorMessage");
        WalletPayment paymentInfo = (WalletPayment) getArguments().getSerializable("paymentInfo");

        txtTitle = root.findViewById(R.id.txt_title);
        txtMessage = root.findViewById(R.id.txt_message);

        lblTransRef = root.findViewById(R.id.lbl_tx_ref);
        txtTransRef = root.findViewById(R.id.txt_trx_ref);

        lblPayRef = root.findViewById(R.id.lbl_pay_ref);
        txtPayRef = root.findViewById(R.id.txt_pay_ref);

        txtOk = root.findViewById(R.id.txt_ok);

        imgStatus = root.findViewById(R.id.img_status);

        wrapper = root.findViewById(R.id.wrapper);

        if(errorMessage != null){
            txtTitle.setText("Unsuccessful");
            txtMessage.setText(errorMessage);

            // A failed response may still carry a payment record, whose id and remark are shown;
            // without one the transaction reference reads - and the payment reference row is
            // hidden.
            if(paymentInfo != null) {
                lblTransRef.setVisibility(View.VISIBLE);
                txtTransRef.setText(paymentInfo.getId() + "");

                lblPayRef.setVisibility(View.VISIBLE);
                txtPayRef.setText(paymentInfo.getRemark());
            }else{
                lblTransRef.setVisibility(View.VISIBLE);
                txtTransRef.setText("-");

                lblPayRef.setVisibility(View.GONE);
                txtPayRef.setVisibility(View.GONE);
            }

            wrapper.setBackgroundColor(ContextCompat.getColor(getActivity().getApplicationContext(), R.color.peach_fail));
        }else{
            // The success branch reads paymentInfo without a null check, so callers must pass one
            // whenever errorMessage is null.
            txtTitle.setText("Successful");

            String message="";

            String txType = paymentInfo.getTxType().getCode();

            // Only fund transfers and top-ups get a sentence; any other type code leaves the
            // message empty while the references are still shown.
            if("TX_FUND_TRANSFER".equals(txType)){

                message = "RM" + paymentInfo.getAmountInRM() +" has been paid to " + paymentInfo.getRecipient().getFullname();

            }else if("TX_TOPUP".equals(txType)){

                message = "RM" + paymentInfo.getAmountInRM() +" has been topped up to your account.";
            }

            txtMessage.setText(message);

            lblTransRef.setVisibility(View.VISIBLE);
            txtTransRef.setText(paymentInfo.getId() + "");

            lblPayRef.setVisibility(View.VISIBLE);
            txtPayRef.setText(paymentInfo.getRemark());

            wrapper.setBackgroundColor(Color.parseColor("#9dc749"));
        }

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onOkButtonClicked();
            }
        });

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement the listener, because
        // the OK click calls it without a check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onOkButtonClicked();
    }

}
