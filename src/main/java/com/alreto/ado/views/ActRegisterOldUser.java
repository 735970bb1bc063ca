package com.alreto.ado.views;

import android.widget.TextView;

import com.alreto.ado.R;
import com.alreto.ado.views.activities.BaseActivity;

/**
 * Tells a user of the old system that the account has to be registered again, showing the name
 * (or the server's message) and the e-mail it is given.
 */
public class ActRegisterOldUser extends BaseActivity {
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_EMAIL = "USER_EMAIL";

    @Override
    protected int getLayoutRes() {
        return R.layout.act_register_old_user;
    }

    @Override
    protected void initializeView() {
        ((TextView) findViewById(R.id.tv_old_user_name)).setText(getIntent().getStringExtra(USER_NAME));
        ((TextView) findViewById(R.id.tv_old_user_email)).setText(getIntent().getStringExtra(USER_EMAIL));
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.mb_old_user_accept).setOnClickListener(v -> finish());
    }
}
