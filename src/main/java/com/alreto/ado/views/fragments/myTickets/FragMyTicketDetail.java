package com.alreto.ado.views.fragments.myTickets;

import android.view.View;

import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseFragment;

/**
 * The tickets section's detail page, which FragMyTickets turns to on a ticket's detail event.
 */
public class FragMyTicketDetail extends BaseFragment {

    public static FragMyTicketDetail newInstance() {
        return new FragMyTicketDetail();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_my_ticket_detail;
    }

    @Override
    protected void initializeView(View view) {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void setOnClickListener() {
    }
}
