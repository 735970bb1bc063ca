package com.alreto.ado.core.components.datepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A date picker dialog that opens on today and hands the chosen date to its listener.
 */
public class DatePicker extends DialogFragment {
    private DatePickerDialog.OnDateSetListener listener;

    public static DatePicker newInstance(Context context, DatePickerDialog.OnDateSetListener listener) {
        DatePicker datePicker = new DatePicker();
        datePicker.listener = listener;
        return datePicker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the picker has lost its listener: it closes unshown.
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), listener, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }
}
