/*
 * Dialog for choosing how many adult, kid and inapam tickets to buy. newInstance copies the
 * starting counts into static fields, and each plus or minus tap changes one count and the total
 * together. updateSections then enables or disables the buttons so the total stays between 1 and
 * the configured maximum. Apply dismisses the dialog and hands a fresh map of the three counts to
 * the result listener, which must be set before Apply is tapped.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseDialogFragment;
import com.alreto.ado.views.App;

import java.util.HashMap;

public class FragDialogSelectPassengerTypeAndNumber extends BaseDialogFragment {

    /**
     * The result map uses the same three keys that newInstance reads: adultTicketsCounter,
     * kidTicketsCounter and inapamTicketsCounter.
     */
    public interface FragDialogSelectPassengerTypeAndNumberOnResultListener {
        void onResult(HashMap<String, Integer> selectedTicketsCounterMap);
    }

    public static final String TAG =
            "com.alreto.ado.views.dialogs.FragDialogSelectPassengerTypeAndNumber";

    /**
     * Upper bound for the combined ticket count, read from configuration in onCreate; plus buttons
     * are disabled once the total reaches it.
     */
    private int ticketsMaxLimit;
    private TextView adultCounterTextView;
    private ImageButton adultMinusButton;
    private ImageButton adultPlusButton;

    private TextView kidCounterTextView;
    private ImageButton kidMinusButton;
    private ImageButton kidPlusButton;

    private TextView inapamCounterTextView;
    private ImageButton inapamMinusButton;
    private ImageButton inapamPlusButton;

    private MaterialButton applyButton;

    /**
     * A single listener serves all six plus and minus buttons and tells them apart by the view
     * tag.
     */
    private final AddRemoveButtonOnClickListener addRemoveButtonOnClickListener =
            new AddRemoveButtonOnClickListener();

    /**
     * Counters are static, so their values outlive a dialog instance and are overwritten by each
     * newInstance call before the dialog is constructed.
     */
    private static int adultTicketsCounter = 0;
    private static int kidTicketsCounter = 0;
    private static int inapamTicketsCounter = 0;
    /**
     * newInstance recomputes this as the sum of the three counters, and every click moves it in
     * step with one counter. Minus taps are refused while it is 1, so at least one ticket always
     * stays selected.
     */
    private static int totalTicketsCounter = 1;

    private FragDialogSelectPassengerTypeAndNumberOnResultListener fragDialogSelectPassengerTypeAndNumberOnResultListener;

    public void setFragDialogSelectPassengerTypeAndNumberOnResultListener(FragDialogSelectPassengerTypeAndNumberOnResultListener fragDialogSelectPassengerTypeAndNumberOnResultListener) {
        this.fragDialogSelectPassengerTypeAndNumberOnResultListener =
                fragDialogSelectPassengerTypeAndNumberOnResultListener;
    }

    /**
     * All three keys must be present, because a missing key yields null and unboxing it to int
     * throws NullPointerException. Example: adult 2, kid 1, inapam 0 gives a total of 3.
     */
    public static FragDialogSelectPassengerTypeAndNumber newInstance(
            HashMap<String, Integer> ticketsCounterMap) {
        adultTicketsCounter = ticketsCounterMap.get("adultTicketsCounter");
        kidTicketsCounter = ticketsCounterMap.get("kidTicketsCounter");
        inapamTicketsCounter = ticketsCounterMap.get("inapamTicketsCounter");
        totalTicketsCounter = adultTicketsCounter + kidTicketsCounter + inapamTicketsCounter;
        return new FragDialogSelectPassengerTypeAndNumber();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_passenger_number_and_type;
    }

    @Override
    protected void initializeView(View fragmentView) {

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Read once per dialog creation, before onCreateView builds the buttons whose enabled
        // state depends on it.
        ticketsMaxLimit = App.INSTANCE.getEnvVariables().getGeneralesBean().getpASAJEROSMAX();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container,savedInstanceState);

        adultCounterTextView = mView.findViewById(R.id.adultCounterTextView);
        // The "00" placeholder gives the counter a two-digit width at first measure, and the
        // pre-draw listener then copies that width to all three counters.
        adultCounterTextView.setText("00");
        // Once measured, give all counters the adult counter's width
        adultCounterTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed immediately so the width copy and first refresh happen only once, not on
                // every frame.
                adultCounterTextView.getViewTreeObserver()
                        .removeOnPreDrawListener(this);
                final int adultCounterTextViewWidth =
                        adultCounterTextView.getWidth();
                final LinearLayout.LayoutParams adultCounterTextViewParams =
                        (LinearLayout.LayoutParams) adultCounterTextView.getLayoutParams();
                adultCounterTextViewParams.width = adultCounterTextViewWidth;
                adultCounterTextViewParams.height =
                        LinearLayout.LayoutParams.WRAP_CONTENT;
                adultCounterTextView.setLayoutParams(adultCounterTextViewParams);

                // The kid and inapam views are assigned later in onCreateView, but pre-draw fires
                // only after onCreateView returns, so they are bound by then.
                final LinearLayout.LayoutParams kidCounterTextViewParams =
                        (LinearLayout.LayoutParams) kidCounterTextView.getLayoutParams();
                kidCounterTextViewParams.width = adultCounterTextViewWidth;
                kidCounterTextViewParams.height =
                        LinearLayout.LayoutParams.WRAP_CONTENT;
                kidCounterTextView.setLayoutParams(kidCounterTextViewParams);

                final LinearLayout.LayoutParams inapamCounterTextViewParams =
                        (LinearLayout.LayoutParams) inapamCounterTextView.getLayoutParams();
                inapamCounterTextViewParams.width = adultCounterTextViewWidth;
                inapamCounterTextViewParams.height =
                        LinearLayout.LayoutParams.WRAP_CONTENT;
                inapamCounterTextView.setLayoutParams(inapamCounterTextViewParams);

                // This first refresh replaces the "00" placeholder with the real counts and sets
                // the initial button states.
                updateSections();

                // Returning true lets the current frame draw with the adjusted widths.
                return true;
            }
        });

        adultMinusButton = mView.findViewById(R.id.adultMinusButton);
        adultMinusButton.setOnClickListener(addRemoveButtonOnClickListener);

        adultPlusButton = mView.findViewById(R.id.adultPlusButton);
        adultPlusButton.setOnClickListener(addRemoveButtonOnClickListener);

        kidCounterTextView = mView.findViewById(R.id.kidCounterTextView);
        kidMinusButton = mView.findViewById(R.id.kidMinusButton);
        kidMinusButton.setOnClickListener(addRemoveButtonOnClickListener);

        kidPlusButton = mView.findViewById(R.id.kidPlusButton);
        kidPlusButton.setOnClickListener(addRemoveButtonOnClickListener);

        inapamCounterTextView = mView.findViewById(R.id.inapamCounterTextView);
        inapamMinusButton = mView.findViewById(R.id.inapamMinusButton);
        inapamMinusButton.setOnClickListener(addRemoveButtonOnClickListener);

        inapamPlusButton = mView.findViewById(R.id.inapamPlusButton);
        inapamPlusButton.setOnClickListener(addRemoveButtonOnClickListener);

        applyButton = mView.findViewById(R.id.applyButton);
        applyButton.setOnClickListener(new ApplyButtonOnClickListener());

        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Converts 260dp to pixels for the current screen density.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    260,
                    getResources().getDisplayMetrics());
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onStart, so this dimension-resource width replaces the 260dp width
        // set there whenever the dialog resumes.
        int width = getResources().getDimensionPixelSize(R.dimen.fragment_dialog_width);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A minus button is enabled only when its own count is above 0 and the total is above 1, and
     * every plus button only while the total is below the maximum. Example: with a maximum of 5
     * and counts 3, 2, 0, the total is 5, so all plus buttons are off and inapam minus is off
     * because its count is 0.
     */
    private void updateSections() {
        adultMinusButton.setEnabled(adultTicketsCounter > 0 && totalTicketsCounter > 1);
        adultPlusButton.setEnabled(totalTicketsCounter < ticketsMaxLimit);
        adultCounterTextView.setText("" + adultTicketsCounter);

        kidMinusButton.setEnabled(kidTicketsCounter > 0 && totalTicketsCounter > 1);
        kidPlusButton.setEnabled(totalTicketsCounter < ticketsMaxLimit);
        kidCounterTextView.setText("" + kidTicketsCounter);

        inapamMinusButton.setEnabled(inapamTicketsCounter > 0 && totalTicketsCounter > 1);
        inapamPlusButton.setEnabled(totalTicketsCounter < ticketsMaxLimit);
        inapamCounterTextView.setText("" + inapamTicketsCounter);
    }

    private class ApplyButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Dismisses first, then reports. The result listener is called without a null check,
            // so it must already be set.
            dismiss();
            // A new map is built on each apply, so the caller gets its own copy of the current
            // counts.
            final HashMap<String, Integer> selectedTicketsCounterMap = new HashMap<>();
            selectedTicketsCounterMap.put("adultTicketsCounter",
                    adultTicketsCounter);
            selectedTicketsCounterMap.put("kidTicketsCounter",
                    kidTicketsCounter);
            selectedTicketsCounterMap.put("inapamTicketsCounter",
                    inapamTicketsCounter);
            fragDialogSelectPassengerTypeAndNumberOnResultListener.onResult(selectedTicketsCounterMap);
        }
    }

    class AddRemoveButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each button needs a tag in the layout; an unrecognised tag changes no counter but
            // still refreshes the view.
            String tag = v.getTag().toString();
            switch (tag) {
                case "adult_minus_button":
                    // Only the total is checked here. A count cannot go below 0 because
                    // updateSections disables a minus button while its count is 0.
                    if (totalTicketsCounter > 1) {
                        adultTicketsCounter--;
                        totalTicketsCounter--;
                    }
                    break;
                case "adult_plus_button":
                    // No limit check here; reaching the maximum disables every plus button through
                    // updateSections.
                    adultTicketsCounter++;
                    totalTicketsCounter++;
                    break;
                case "kid_minus_button":
                    if (totalTicketsCounter > 1) {
                        kidTicketsCounter--;
                        totalTicketsCounter--;
                    }
                    break;
                case "kid_plus_button":
                    kidTicketsCounter++;
                    totalTicketsCounter++;
                    break;
                case "inapam_minus_button":
                    if (totalTicketsCounter > 1) {
                        inapamTicketsCounter--;
                        totalTicketsCounter--;
                    }
                    break;
                case "inapam_plus_button":
                    inapamTicketsCounter++;
                    totalTicketsCounter++;
                    break;
            }

            updateSections();
        }
    }

}
