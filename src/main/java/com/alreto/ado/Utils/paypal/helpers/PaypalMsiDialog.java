/*
 * Builds a plain list of option texts in the constructor and maps a tapped row back to the option
 * at the same position. The text list and the options list must therefore keep the same order and
 * size. The callback gets the chosen option before the dialog dismisses itself.
 */
package com.alreto.ado.Utils.paypal.helpers;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alreto.ado.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PayPal payment options (months without interest) and hands the one tapped to the
 * callback, then closes.
 */
public class PaypalMsiDialog extends Dialog {

    public interface Callback {
        void onOptionSelection(PaypalInstallmentOption selectedOption);
    }

    public PaypalMsiDialog(Context context, ArrayList<PaypalInstallmentOption> options, Callback callback) {
        super(context);
        setContentView(R.layout.dialog_paypal_msi);
        List<String> texts = new ArrayList<>();
        for (PaypalInstallmentOption option : options) {
            texts.add(option.getDisplayedText());
        }
        ListView list = findViewById(R.id.lv_paypal_msi_options);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, texts));
        list.setOnItemClickListener((parent, view, position, id) -> {
            callback.onOptionSelection(options.get(position));
            dismiss();
        });
    }
}
