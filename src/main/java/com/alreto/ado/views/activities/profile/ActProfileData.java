/*
 * Lets the signed-in user edit their profile: the form is filled from stored preferences, a
 * country-code spinner is loaded once the presenter reports countries are available, and Save
 * validates the form and sends an update. initComponents runs showLayoutEdit, which opens a
 * progress and calls presenter.requestCountries; responseCountries then closes it and rebuilds the
 * spinner from the countries JSON kept in preferences. btnSave clears old errors, rebuilds the
 * rules from the current field text and validates, and onValidationSucceeded builds a
 * ProfileDataBean for the presenter, whose answer returns through responseProfileData, onError or
 * onNetworKFailure. Gender, country and picked birthdate live in fields set by the radio, spinner
 * and date picker callbacks and are read when the request is built.
 */
package com.alreto.ado.views.activities.profile;

import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alreto.ado.Interfaces.ProfileDataInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.Presenters.ProfileDataPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.components.datepicker.DatePicker;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActProfileData extends BaseActivity implements ProfileDataInterface.ViewI, Validator.ValidationListener {

    private ProfileDataInterface.Presenter presenter;
    private DatePicker datePicker;
    private Validator validator;

    private ArrayAdapter adapterCountries;
    /**
     * Stays empty until a radio button is clicked, even though showLayoutEdit checks one from the
     * stored gender; while empty, the request leaves gender unset.
     */
    private String genderChecked = "";
    /**
     * Last spinner item picked, except the one literal item the listener skips; empty means no
     * country code goes into the request.
     */
    private String codeCountriSelected = "";
    /**
     * Date picked in the date picker as dd/MM/yyyy, kept with its full year. Empty until a date
     * is picked.
     */
    private String birthdateSelected = "";
    private RadioGroup radioGroup;
    /**
     * Backs the spinner adapter; cleared before each refill so repeated countries responses do not
     * duplicate entries.
     */
    private List<String> countriesCode = new ArrayList<>();

    /* Componentes Edit Profile Data*/
    private TextInputEditText et_number_phone_edit;
    private TextView tv_email_diaplay_no_edit;
    private RadioButton rb_m, rb_f, rb_o;
    private Spinner sp_code_edit;
    private TextInputEditText et_name_edit, et_lastname_edit,
            et_birthdate_edit, et_cp_edit;
    private ConstraintLayout lyt_include_data_edit;
    private TextInputLayout tv_number_phone_label, tv_name_label_edit, tv_lastname_label_edit, tv_cp_label_edit;

    /**
     * Success path of the update: shows the presenter's message and closes the progress opened in
     * requestUpdateProfileData.
     */
    @Override
    public void responseProfileData(String message) {
        ToastFactory.create(ECustomTypeToast.SUCCESS, this, message);
        dismissProgress();

    }

    /**
     * Closes the progress opened in showLayoutEdit and fills the spinner from preferences, so the
     * countries JSON must already be stored there when this is called.
     */
    @Override
    public void responseCountries() {
        dismissProgress();
        getCountriesData();

    }


    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_profile_label_title_header);

        // The form is inflated into the stub of the app_bar layout from getLayoutRes; the
        // findViewById calls below find its views only after inflate.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_profile_data);
        stub.inflate();

        lyt_include_data_edit = findViewById(R.id.lyt_include_data_edit);
        tv_number_phone_label = findViewById(R.id.tv_number_phone_label);
        tv_name_label_edit = findViewById(R.id.tv_name_label_edit);
        tv_lastname_label_edit = findViewById(R.id.tv_lastname_label_edit);
        tv_cp_label_edit = findViewById(R.id.tv_cp_label_edit);
        tv_email_diaplay_no_edit = findViewById(R.id.tv_email_diaplay_no_edit);
        sp_code_edit = findViewById(R.id.sp_code_edit);
        et_number_phone_edit = findViewById(R.id.et_number_phone_edit);
        et_name_edit = findViewById(R.id.et_name_edit);
        et_lastname_edit = findViewById(R.id.et_lastname_edit);
        et_birthdate_edit = findViewById(R.id.et_birthdate_edit);
        et_cp_edit = findViewById(R.id.et_cp_edit);
        radioGroup = findViewById(R.id.radioGroup);
        rb_m = findViewById(R.id.rb_m);
        rb_f = findViewById(R.id.rb_f);
        rb_o = findViewById(R.id.rb_o);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initPresenter() {
        presenter = new ProfileDataPresenter(this);
    }


    @Override
    protected void initComponents() {
        // Order matters: configRules decides from the text showLayoutEdit has just filled in
        // whether the phone and postal code rules apply, and setCusorEnd needs that phone text.
        // showLayoutEdit also calls the presenter, so initPresenter must already have run.
        showLayoutEdit();
        configRules();
        setCusorEnd();

    }


    @Override
    public void onError(String status, String msg) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, msg);
    }

    @Override
    public void onNetworKFailure(int errorConnection) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, errorConnection);
        dismissProgress();
    }


    @Override
    public void onValidationSucceeded() {
        requestUpdateProfileData();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        // Only errors on a TextInputLayout are shown; configRules puts every rule on one, so each
        // failing field gets its message.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages ;)
            if (view instanceof TextInputLayout) {
                TextInputLayout etText = (TextInputLayout) view;
                etText.setErrorEnabled(true);
                etText.setError(message);
                continue;
            }
        }
    }

    //HELPERS
    private void cleanErrors() {

        // Needed because onValidationFailed only sets errors, so messages from an earlier failed
        // save would otherwise stay.
        tv_name_label_edit.setError(null);
        tv_lastname_label_edit.setError(null);
        tv_cp_label_edit.setError(null);
        tv_number_phone_label.setError(null);

    }

    private void removeRules() {

        validator.removeRules(tv_name_label_edit);
        validator.removeRules(tv_lastname_label_edit);
        validator.removeRules(tv_cp_label_edit);
        validator.removeRules(tv_number_phone_label);

    }

    //LISTENER
    public void btnSave(View view) {

        // Rules are rebuilt on every save because the phone and postal code rules depend on
        // whether those fields hold text right now; a field emptied since the last save loses its
        // rule.
        cleanErrors();
        removeRules();
        configRules();

        validator.validate();

    }


    /**
     * The empty adapter lets the spinner exist before countries arrive; getCountriesData replaces
     * it. Phone "0" and postal code "00000" are what requestUpdateProfileData sends for empty
     * fields, so they are shown as empty here.
     */
    private void showLayoutEdit() {
        showProgress();
        this.lyt_include_data_edit.setVisibility(View.VISIBLE);

        this.tv_email_diaplay_no_edit.setText(App.mPreferences.getMail());
        adapterCountries = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
        adapterCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_code_edit.setAdapter(adapterCountries);

        this.et_name_edit.setText(!App.mPreferences.getName().equals("") ? App.mPreferences.getName() : "");
        this.et_lastname_edit.setText(!App.mPreferences.getLastName().equals("") ? App.mPreferences.getLastName() : "");
        this.et_birthdate_edit.setText(!App.mPreferences.getBirthdate().equals("") ? App.mPreferences.getBirthdate() : "");
        this.et_number_phone_edit.setText(!App.mPreferences.getPhone().equals("") &&
                !App.mPreferences.getPhone().equals("0") ? App.mPreferences.getPhone() : "");
        this.et_cp_edit.setText(!App.mPreferences.getPostalCode().equals("")
                && !App.mPreferences.getPostalCode().equals("00000") ? App.mPreferences.getPostalCode() : "");

        // Any stored gender other than M or F, including an empty one, checks the third button.
        switch (App.mPreferences.getGender()) {
            case "M":
                this.radioGroup.check(R.id.rb_m);
                setRadioButtonColor(rb_m, rb_f, rb_o);
                break;
            case "F":
                this.radioGroup.check(R.id.rb_f);
                setRadioButtonColor(rb_f, rb_m, rb_o);
                break;
            default:
                this.radioGroup.check(R.id.rb_o);
                setRadioButtonColor(rb_o, rb_f, rb_m);
                break;
        }

        presenter.requestCountries();

    }

    /**
     * Codes are added in list order, so spinner position i matches countiesList index i, which the
     * selection loops below rely on.
     */
    private void getCountriesData() {

        Gson gsonClient = new Gson();
        String countrieJson = App.mPreferences.getCountriesProfile();
        Type typeCountries = new TypeToken<List<CountryBean>>() {
        }.getType();
        List<CountryBean> countiesList = GsonInstrumentation.fromJson(gsonClient, countrieJson, typeCountries);

        this.countriesCode.clear();

        for (int i = 0; i < countiesList.size(); i++) {
            String code = countiesList.get(i).getCodigo();

            this.countriesCode.add(code);
        }

        adapterCountries = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.countriesCode);
        adapterCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_code_edit.setAdapter(adapterCountries);

        // With no stored phone code the first country whose clave contains MX is selected,
        // otherwise the one whose codigo equals the stored code; if none matches, the spinner
        // keeps its first item.
        if (App.mPreferences.getCodePhone() == null) {

            for (int i = 0; i < countiesList.size(); i++) {

                if (countiesList.get(i).getClave().contains("MX")) {
                    sp_code_edit.setSelection(i);
                    break;
                }
            }
        } else {

            for (int i = 0; i < countiesList.size(); i++) {

                if (countiesList.get(i).getCodigo().equals(App.mPreferences.getCodePhone())) {
                    sp_code_edit.setSelection(i);
                    break;
                }
            }
        }

        sp_code_edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int i, long l) {

                // Picking the one literal item leaves the previous value in place.
                if (!adapterView.getItemAtPosition(i).equals("Pa\u00eds")) {
                    ActProfileData.this.codeCountriSelected = (String) adapterView.getItemAtPosition(i);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    private void setCusorEnd() {

        this.et_number_phone_edit.setSelection(et_number_phone_edit.getText().length());
    }

    /**
     * Only a click that leaves the button checked updates genderChecked and the colours; M, F and
     * O match the values showLayoutEdit reads back.
     */
    public void radioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.rb_m:
                if (checked) {
                    genderChecked = "M";
                    setRadioButtonColor(rb_m, rb_f, rb_o);
                }
                break;
            case R.id.rb_f:
                if (checked) {
                    genderChecked = "F";
                    setRadioButtonColor(rb_f, rb_m, rb_o);
                }
                break;
            case R.id.rb_o:
                if (checked) {
                    genderChecked = "O";
                    setRadioButtonColor(rb_o, rb_f, rb_m);
                }
                break;
        }

    }


    private void requestUpdateProfileData() {
        showProgress();
        ProfileDataBean profileDataBean = new ProfileDataBean();
        profileDataBean.setOperacion("actualizar");
        profileDataBean.setIdEmpresa(1);
        profileDataBean.setIdUsuario(App.mPreferences.getIdUsuario());
        profileDataBean.setNombre(et_name_edit.getText().toString());
        profileDataBean.setApellidos(et_lastname_edit.getText().toString());

        if (!this.genderChecked.equals("")) {
            profileDataBean.setGenero(this.genderChecked);
        }

        if (!this.codeCountriSelected.equals("")) {
            // Only the text before the first space is sent; an item with no space is sent whole.
            profileDataBean.setCodigoPais(this.codeCountriSelected.split(" ")[0]);
        }

        // A date picked in this session is sent as picked, with its four-digit year; otherwise the
        // displayed dd/MM/yy text, such as text loaded by showLayoutEdit, is converted to
        // dd/MM/yyyy.
        if (!this.et_birthdate_edit.getText().toString().equals("")) {
            profileDataBean.setFechaNacimiento(!this.birthdateSelected.equals("") ? this.birthdateSelected
                    : UtilsDate.formatToDateCustom(
                    this.et_birthdate_edit.getText().toString(), "dd/MM/yy",
                    "dd/MM/yyyy"));
        }

        // Empty phone and postal code are sent as 0 and 00000 rather than left unset.
        if (!et_number_phone_edit.getText().toString().equals("")) {
            profileDataBean.setCelular(et_number_phone_edit.getText().toString());
        } else {
            profileDataBean.setCelular("0");
        }

        if (!this.et_cp_edit.getText().toString().equals("")) {
            profileDataBean.setCp(this.et_cp_edit.getText().toString());
        } else {
            profileDataBean.setCp("00000");
        }

        presenter.requestUpdateProfile(profileDataBean);

    }


    /**
     * A new Validator is made on every call, so rules on an earlier instance no longer apply. Name
     * and last name always get a rule; phone and postal code only when their fields hold text,
     * which keeps those two optional.
     */
    private void configRules() {

        this.validator = new Validator(this);
        this.validator.setValidationListener(this);

        this.validator.put(tv_name_label_edit, new LengthRule(1,
                R.string.app_message_invalid_update_profile_name, 30, 2, ""));
        this.validator.put(tv_lastname_label_edit, new LengthRule(1,
                R.string.app_message_invalid_update_profile_lastname, 60, 2, ""));

        if (!this.et_number_phone_edit.getText().toString().equals("")) {


            this.validator.put(tv_number_phone_label, new LengthRule(1,
                    R.string.app_message_invalid_update_profile_cellphone, 15, 5, ""));

        }

        if (!this.et_cp_edit.getText().toString().equals("")) {

            this.validator.put(tv_cp_label_edit, new LengthRule(1,
                    R.string.app_message_invalid_update_profile_postal_code, 6, 4, ""));

        }

    }


    /**
     * monthOfYear is treated as zero-based, hence the +1: day 5, month 2, year 1990 gives
     * 05/03/1990 for birthdateSelected, while the field shows the dd/MM/yy form 05/03/90.
     */
    public void ShowDatePicker(View v) {

        this.datePicker = DatePicker.newInstance(this, (view, year, monthOfYear, dayOfMonth) -> {

            String date = String.format("%02d", dayOfMonth) + "/" + String.format("%02d",
                    (monthOfYear + 1)) + "/" + String.format("%04d", year);

            this.birthdateSelected = date;
            String dateFormat = UtilsDate.formatToDateCustom(date,
                    "dd/MM/yyyy", "dd/MM/yy");

            this.et_birthdate_edit.setText(dateFormat);

        });
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Callers pass the checked button first; it gets the charcoal text and tint, the other two the
     * bluish grey.
     */
    public void setRadioButtonColor(RadioButton rbChecked, RadioButton rb2, RadioButton rb3) {

        rbChecked.setTextColor(getResources().getColor(R.color.charcoalGrey));
        rbChecked.setButtonTintList(ContextCompat.getColorStateList(this, R.color.charcoalGrey));
        rb2.setTextColor(getResources().getColor(R.color.bluishGrey));
        rb2.setButtonTintList(ContextCompat.getColorStateList(this, R.color.bluishGrey));
        rb3.setTextColor(getResources().getColor(R.color.bluishGrey));
        rb3.setButtonTintList(ContextCompat.getColorStateList(this, R.color.bluishGrey));
    }


}
