/*
 * Collects a visitor's name, last name, email, optional phone and first message, checks them, and
 * on success passes them to the Zendesk Chat SDK and opens its messaging screen. initializeView
 * inflates the form into the app bar layout's stub and prefills fields from stored preferences for
 * logged-in or affiliated users. A Saripaar Validator does the checks: configRules builds it with
 * rules attached to the TextInputLayouts. Each button tap clears old errors, rebuilds the rules
 * and validates. The outcome arrives in one of the two listener callbacks, which either start the
 * chat or show errors on the failing layouts.
 */
package com.alreto.ado.views.activities.profile;

import android.view.View;
import android.view.ViewStub;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.Arrays;
import java.util.List;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatMenuAction;
import zendesk.chat.ChatProvider;
import zendesk.chat.ProfileProvider;
import zendesk.chat.Providers;
import zendesk.chat.VisitorInfo;
import zendesk.messaging.MessagingActivity;

/**
 * Acts as its own click listener and validation listener, so both the start button and the
 * Validator report back to this instance.
 */
public class ActZendeskLiveChatForm extends BaseActivity implements View.OnClickListener,
        Validator.ValidationListener {

    private TextInputLayout nameTextInputLayout, lastNameTextInputLayout,
            emailTextInputLayout, phoneNumberTextInputLayout, messageTextInputLayout;
    private TextInputEditText nameTextInputEditText, lastNameTextInputEditText,
            emailTextInputEditText, phoneNumberTextInputEditText, messageTextInputEditText;
    private MaterialButton startChatMaterialButton;

    //validator
    private Validator validator;

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.zendesk_live_chat_form_header_title);

        //stub configuration
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        // The stub lives in app_bar, the layout returned by getLayoutRes, and the form must be
        // inflated before the findViewById lookups below or they return null.
        viewStub.setLayoutResource(R.layout.act_zendesk_live_chat_form);
        viewStub.inflate();

        //componentes
        nameTextInputLayout = (TextInputLayout)findViewById(R.id.nameTextInputLayout);
        nameTextInputEditText = (TextInputEditText)findViewById(R.id.nameTextInputEditText);

        lastNameTextInputLayout = (TextInputLayout)findViewById(R.id.lastNameTextInputLayout);
        lastNameTextInputEditText = (TextInputEditText)findViewById(R.id.lastNameTextInputEditText);

        emailTextInputLayout = (TextInputLayout)findViewById(R.id.emailTextInputLayout);
        emailTextInputEditText = (TextInputEditText)findViewById(R.id.emailTextInputEditText);

        phoneNumberTextInputLayout = (TextInputLayout)findViewById(R.id.phoneNumberTextInputLayout);
        phoneNumberTextInputEditText = (TextInputEditText)findViewById(R.id.phoneNumberTextInputEditText);

        // Prefill applies to a logged-in or affiliated user; an affiliated user gets the
        // affiliated mail even when also logged in, and otherwise the regular mail is used.
        if (App.mPreferences.isUserLoggedIn() || App.mPreferences.isUserAffiliated()) {
            nameTextInputEditText.setText(App.mPreferences.getName());
            lastNameTextInputEditText.setText(App.mPreferences.getLastName());
            if (App.mPreferences.isUserAffiliated()) {
                emailTextInputEditText.setText(App.mPreferences.getAffiliatedMail());
            } else {
                emailTextInputEditText.setText(App.mPreferences.getMail());
            }
            phoneNumberTextInputEditText.setText(App.mPreferences.getPhone());
        }

        messageTextInputLayout = (TextInputLayout)findViewById(R.id.messageTextInputLayout);
        messageTextInputEditText = (TextInputEditText)findViewById(R.id.messageTextInputEditText);

        startChatMaterialButton = (MaterialButton)findViewById(R.id.startChatMaterialButton);
    }

    @Override
    protected void setOnClickListener() {
        startChatMaterialButton.setOnClickListener(this);
    }

    @Override
    protected void initComponents() {
        configRules();
        setCursorEnd();
    }

    @Override
    protected void initPresenter() {}

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startChatMaterialButton:
                // Errors from the previous attempt are cleared first, so a field corrected since
                // then no longer shows its old message.
                cleanErrors();
                removeRules();
                // Rules are rebuilt right before validating because whether the phone rule applies
                // depends on the phone field's text at the moment of the tap.
                configRules();
                validator.validate();
                break;
        }
    }

    private void setCursorEnd() {
        // Moves the cursor after any prefilled phone number; with an empty field the length is 0
        // and the cursor stays at the start.
        this.phoneNumberTextInputEditText.setSelection(this.phoneNumberTextInputEditText.getText().length());
    }

    private void configRules() {
        // A new Validator is created on every call, so the rule set always matches the field
        // contents at the time it is built.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Rules are keyed on the layouts rather than the edit texts, so the errors reported back
        // carry the layout that onValidationFailed marks.
        validator.put(nameTextInputLayout, new LengthRule(1, R.string.app_message_invalid_update_profile_name, 30,2, ""));
        validator.put(lastNameTextInputLayout, new LengthRule(1, R.string.app_message_invalid_update_profile_lastname, 60, 2,""));
        validator.put(emailTextInputLayout, new EmailRule(1, R.string.app_message_invalid_format_email_input));
        // The phone is optional: a rule is added only when the field has text, so an empty phone
        // passes and is later sent as an empty string.
        if (!this.phoneNumberTextInputEditText.getText().toString().equals("")) {
            validator.put(phoneNumberTextInputLayout, new LengthRule(1, R.string.app_message_invalid_update_profile_cellphone, 15,5, ""));
        }
        validator.put(messageTextInputLayout, new LengthRule(1, R.string.app_message_invalid_update_profile_message, 240,2, ""));
    }

    private void cleanErrors() {
        nameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);
        emailTextInputLayout.setError(null);
        phoneNumberTextInputLayout.setError(null);
        messageTextInputLayout.setError(null);
    }

    private void removeRules() {
        validator.removeRules(nameTextInputLayout);
        validator.removeRules(lastNameTextInputLayout);
        validator.removeRules(emailTextInputEditText);
        validator.removeRules(phoneNumberTextInputLayout);
        validator.removeRules(messageTextInputLayout);
    }

    @Override
    public void onValidationSucceeded() {
        // The chat name joins first and last name with a space, for example "Ana" and "Ruiz"
        // become "Ana Ruiz".
        final VisitorInfo visitorInfo = VisitorInfo.builder()
                .withName(this.nameTextInputEditText.getText().toString() + " " + this.lastNameTextInputEditText.getText().toString())
                .withEmail(this.emailTextInputEditText.getText().toString())
                .withPhoneNumber(this.phoneNumberTextInputEditText.getText().toString())
                .build();
        final Providers providers = Chat.INSTANCE.providers();
        final ProfileProvider profileProvider = providers.profileProvider();
        // Completion callbacks here and below are null, so the results of these SDK calls are not
        // observed.
        profileProvider.setVisitorInfo(visitorInfo, null);
        final List<String> tags = Arrays.asList(new String[]{"Transporte ADO"});
        profileProvider.addVisitorTags(tags, null);
        final ChatProvider chatProvider = providers.chatProvider();
        // The single tag also serves as the department the chat is routed to.
        chatProvider.setDepartment(tags.get(0), null);
        // The typed message is sent before the messaging screen opens, so it becomes the chat's
        // opening message.
        chatProvider.sendMessage(this.messageTextInputEditText.getText().toString());

        // The pre-chat form is off because this activity has already gathered the visitor details;
        // agent availability and the end-chat and transcript menu actions are on.
        final ChatConfiguration chatConfiguration = ChatConfiguration.builder()
            .withAgentAvailabilityEnabled(true)
            .withPreChatFormEnabled(false)
            .withChatMenuActions(ChatMenuAction.END_CHAT, ChatMenuAction.CHAT_TRANSCRIPT)
            .build();
        MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .withToolbarTitle("Chat")
            .show(this, chatConfiguration);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();

            // Only TextInputLayout views receive an error; any other view in the list is skipped.
            if (view instanceof TextInputLayout) {
                final TextInputLayout inputLayout = (TextInputLayout) view;
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(error.getCollatedErrorMessage(this));
            }
        }
    }
}
