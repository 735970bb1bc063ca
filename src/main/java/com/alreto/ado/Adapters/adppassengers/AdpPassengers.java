package com.alreto.ado.Adapters.adppassengers;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.rules.UtilsRules;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The passenger data list: a row per passenger (PassengerViewHolder), then the e-mail the tickets
 * are sent to (a guest types it; a logged customer's is shown), then the terms and conditions.
 * Validation reports each row's result to the screen's FieldsValidatorCallback, once per row; the
 * screen then asks it to show the errors of the first row that failed.
 */
public class AdpPassengers extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PASSENGER = 0;
    private static final int EMAIL = 1;
    private static final int TERMS = 2;

    private final Context context;
    private final List<PassengerBean> passengers = new ArrayList<>();
    private final Set<Integer> errorPositions = new HashSet<>();
    private ActPassengerData.TermsAndConditionsCallback termsAndConditionsCallback;
    private ActPassengerData.FieldsValidatorCallback passengerFieldsValidatorCallback;
    private PassengerViewHolder.OnIMEActionClickListener onIMEActionClickListener;
    private String email = "";
    private boolean termsChecked;
    private boolean continueButtonClicked;

    public AdpPassengers(Context context, List<PassengerBean> passengers, IOnClickListener onClickListener,
                         IOnLongClickListener onLongClickListener) {
        this.context = context;
        this.passengers.addAll(passengers);
    }

    public void setTermsAndConditionsCallback(ActPassengerData.TermsAndConditionsCallback callback) {
        termsAndConditionsCallback = callback;
    }

    public void setPassengerFieldsValidatorCallback(ActPassengerData.FieldsValidatorCallback callback) {
        passengerFieldsValidatorCallback = callback;
    }

    public void setOnIMEActionClickListener(PassengerViewHolder.OnIMEActionClickListener listener) {
        onIMEActionClickListener = listener;
    }

    public void load(List<PassengerBean> list) {
        passengers.clear();
        passengers.addAll(list);
        notifyDataSetChanged();
    }

    /** The e-mail the tickets go to: the one typed by a guest or by an affiliate for the customer, or the logged customer's. */
    public String getEmail() {
        return typesEmail() ? email : App.mPreferences.getMail();
    }

    /** A guest and an affiliate selling to a customer type the e-mail, as ActPassengerData takes it from this row. */
    private static boolean typesEmail() {
        return !App.mPreferences.isUserLoggedIn() || App.mPreferences.isUserAffiliated();
    }

    public void resetValidationErrorsList() {
        errorPositions.clear();
        notifyDataSetChanged();
    }

    public void setContinueButtonClicked(boolean clicked) {
        continueButtonClicked = clicked;
    }

    /** Reports each passenger: valid with a name and a surname of letters. */
    public void validatePassengerFields(View view, Integer position) {
        for (PassengerBean passenger : passengers) {
            boolean valid = passenger.name != null && passenger.name.matches(UtilsConstants.PATTERN_NAME)
                    && passenger.surname != null && passenger.surname.matches(UtilsConstants.PATTERN_LASTNAME);
            passengerFieldsValidatorCallback.onFieldsValidationResult(PassengerViewHolder.class, valid);
        }
    }

    /** Reports the e-mail row: valid with an e-mail address. */
    public void validateEmailFields(View view, Integer position) {
        passengerFieldsValidatorCallback.onFieldsValidationResult(SendEmailToViewHolder.class, UtilsRules.isEmail(getEmail()));
    }

    /** Reports the terms row: valid once they are accepted. */
    public void validateTermsAndConditionsChecked() {
        passengerFieldsValidatorCallback.onFieldsValidationResult(TermsAndConditionsViewHolder.class, termsChecked);
    }

    public void showValidationErrorsForPosition(int position) {
        errorPositions.add(position);
        notifyItemChanged(position);
    }

    @Override
    public int getItemViewType(int position) {
        return position < passengers.size() ? PASSENGER : position == passengers.size() ? EMAIL : TERMS;
    }

    @Override
    public int getItemCount() {
        return passengers.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == PASSENGER) {
            return new PassengerViewHolder(inflater.inflate(R.layout.item_passenger, parent, false), onIMEActionClickListener);
        } else if (viewType == EMAIL) {
            return new SendEmailToViewHolder(inflater.inflate(R.layout.item_passenger_email, parent, false));
        }
        return new TermsAndConditionsViewHolder(inflater.inflate(R.layout.item_passenger_terms, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        boolean showError = continueButtonClicked && errorPositions.contains(position);
        if (holder instanceof PassengerViewHolder) {
            ((PassengerViewHolder) holder).bind(passengers.get(position), position, showError);
        } else if (holder instanceof SendEmailToViewHolder) {
            ((SendEmailToViewHolder) holder).bind(showError);
        } else {
            ((TermsAndConditionsViewHolder) holder).bind(showError);
        }
    }

    /** The e-mail the tickets are sent to; a logged customer's (not an affiliate's) can't be changed here. */
    public class SendEmailToViewHolder extends RecyclerView.ViewHolder {
        public final EditText tiet_email;
        private final TextView tvEmailError;

        SendEmailToViewHolder(@NonNull View itemView) {
            super(itemView);
            tiet_email = itemView.findViewById(R.id.tiet_email);
            tvEmailError = itemView.findViewById(R.id.tv_email_error);
            tiet_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (typesEmail()) {
                        email = s.toString().trim();
                    }
                }
            });
        }

        void bind(boolean showError) {
            tiet_email.setText(getEmail());
            tiet_email.setEnabled(typesEmail());
            tvEmailError.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
    }

    /** The terms and conditions to accept; the screen is told each change. */
    public class TermsAndConditionsViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbTerms;
        private final TextView tvTermsError;

        TermsAndConditionsViewHolder(@NonNull View itemView) {
            super(itemView);
            cbTerms = itemView.findViewById(R.id.cb_terms);
            tvTermsError = itemView.findViewById(R.id.tv_terms_error);
            cbTerms.setOnCheckedChangeListener((button, checked) -> {
                termsChecked = checked;
                if (termsAndConditionsCallback != null) {
                    termsAndConditionsCallback.onTermsAndConditionsChecked(checked);
                }
            });
        }

        void bind(boolean showError) {
            cbTerms.setChecked(termsChecked);
            tvTermsError.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
    }
}
