/*
 * Shows the customer-service live chat by putting a FragZendezkLiveChatForm into
 * fl_chat_container. The fragment is placed with replace, so the container holds at most one chat
 * form each time initializeView runs. The presenter, component and click-listener hooks of the
 * base are left empty here.
 */
package com.alreto.ado.views.activities;

import com.alreto.ado.R;
import com.alreto.ado.views.fragments.zendezk.FragZendezkLiveChatForm;

/**
 * The chat with customer service: it hosts FragZendezkLiveChatForm, which opens the chat.
 */
public class ChatZendeskActivity extends BaseActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.act_chat_zendesk;
    }

    @Override
    protected void initializeView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_chat_container, new FragZendezkLiveChatForm()).commit();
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
