/*
 * Shows a cancellation summary built entirely from Intent extras. initializeView fills the app_bar
 * layout's ViewStub with act_resume_cancellation, so the TextViews exist only after it runs.
 * initComponents copies the four text extras as they are and builds one line per cancelled ticket
 * from the ticket's name and folio.
 */
package com.alreto.ado.views.activities.profile;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.R;
import com.alreto.ado.views.activities.BaseActivity;

import java.util.ArrayList;

/**
 * The resume of a cancellation to the wallet: its operation number, the tickets cancelled, the
 * wallet's balance before, the amount returned and the balance after (extras of
 * FragDialogNipRequestOnCancellation).
 */
public class ActResumeCancellation extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_resume_cancellation_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_resume_cancellation);
        stub.inflate();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        ((TextView) findViewById(R.id.txtCancellationNumber)).setText(getIntent().getStringExtra("CANCELLATION_NUMBER"));
        ((TextView) findViewById(R.id.txtInitialBalance)).setText(getIntent().getStringExtra("INITIAL_BALANCE"));
        ((TextView) findViewById(R.id.txtTotalAmountCancellation)).setText(getIntent().getStringExtra("TOTAL_AMOUNT_CANCELLATION"));
        ((TextView) findViewById(R.id.txtFinalBalance)).setText(getIntent().getStringExtra("FINAL_BALANCE"));
        // Each ticket becomes one line of item_travel_modify_ticket; trim drops the final newline.
        // A missing ticketsSelected extra is treated as an empty list, so the field is left blank.
        StringBuilder tickets = new StringBuilder();
        ArrayList<?> selected = (ArrayList<?>) getIntent().getSerializableExtra("ticketsSelected");
        for (Object ticket : selected == null ? new ArrayList<>() : selected) {
            // Each element is cast to TravelGetTicket.Boleto; an element of any other type throws
            // ClassCastException.
            TravelGetTicket.Boleto boleto = (TravelGetTicket.Boleto) ticket;
            tickets.append(getString(R.string.item_travel_modify_ticket, boleto.getNombre(), boleto.getFolioBoleto())).append('\n');
        }
        ((TextView) findViewById(R.id.txtTicketsCancelled)).setText(tickets.toString().trim());
    }

    @Override
    protected void setOnClickListener() {
    }
}
