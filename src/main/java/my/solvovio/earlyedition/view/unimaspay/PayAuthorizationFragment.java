/*
 * Asks the user for a password for the username passed in the fragment's arguments, and reports
 * submit or cancel to the host activity. onAttach requires the host to implement
 * OnFragmentInteractionListener and throws otherwise; onDetach clears it. The soft keyboard is
 * forced open when the view is created and hidden after submit.
 */
package my.solvovio.earlyedition.view.unimaspay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import my.solvovio.earlyedition.R;

public class PayAuthorizationFragment extends Fragment {
    TextView lblUsername;
    Button btnOk;
    Button btnCancel;
    EditText txtPassword;

    ConstraintLayout formWrapper;
    LinearLayout plsWaitWrapper;

    private OnFragmentInteractionListener mListener;

    public PayAuthorizationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pay_authorization, container, false);

        // The host must supply arguments with a "username" entry; with no arguments set,
        // getArguments returns null and this line throws.
        final String username = getArguments().getString("username");
        btnOk = view.findViewById(R.id.btn_submit_pwd);
        btnCancel = view.findViewById(R.id.btn_cancel);
        formWrapper = view.findViewById(R.id.form_wrapper);
        txtPassword = view.findViewById(R.id.val_password);

        // Keyboard failures are only printed, so the form still shows without the keyboard.
        try {

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }catch (Exception e) {

            e.printStackTrace();
        }

        lblUsername = view.findViewById(R.id.lbl_username);
        lblUsername.setText(username);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is hidden before the listener is called, so a second tap cannot
                // resubmit while the host processes the password.
                formWrapper.setVisibility(View.GONE);
                // The listener is set in onAttach and cleared in onDetach, so clicks reach it only
                // while attached.
                mListener.onPasswordSet(txtPassword.getText().toString());
                hideKeyboardFrom(getContext(), v);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelPressed();
            }
        });

        return view;
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Static so any caller with a context and a view in the window can dismiss the keyboard;
     * errors are printed and swallowed.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails immediately rather than
        // on the first click.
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
        // Drops the host reference so a detached fragment does not keep the activity alive.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onPasswordSet(String password);
        void onCancelPressed();
    }
}
