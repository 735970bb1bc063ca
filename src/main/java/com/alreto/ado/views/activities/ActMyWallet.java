/*
 * Screen that only sets its layout to act_my_wallet. The view, component, click-listener and
 * presenter setup hooks it overrides are all left empty.
 */
package com.alreto.ado.views.activities;

import com.alreto.ado.R;

public class ActMyWallet extends Hilt_ActMyWallet {
    @Override
    protected int getLayoutRes() {
        return R.layout.act_my_wallet;
    }

    @Override
    protected void initializeView() {}

    @Override
    protected void initComponents() {}

    @Override
    protected void setOnClickListener() {}

    @Override
    protected void initPresenter() {}
}
