/*
 * Lets the user pick an app language from a list, and also shows a list of currency names.
 * initComponents builds language entries by zipping four string arrays by index, and builds
 * currency entries from names alone. Both lists go into AdpLanguageCurrency adapters that report
 * clicks back to this activity. Clicks from the currency list are ignored. A language click saves
 * the choice and restarts the app from the splash screen.
 */
package com.alreto.ado.views.activitys.profile;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpLanguageCurrency;
import com.alreto.ado.ModelBeans.config.languageCurrency.LanguageCurrencyBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActSplashScreen;
import com.alreto.ado.views.activitys.BaseActivity;

import java.util.ArrayList;

public class ActLanguageAndCurrency extends BaseActivity implements IOnClickListener {

    private RecyclerView app_recycler_language, app_recycler_currency;
    private AdpLanguageCurrency adpLanguage,adpCurrency;
    private String[] list_languages_name,list_currency_name,list_countrys_code,list_languages_code;
    /**
     * Kept as a field because onClick indexes it by the clicked position to find the chosen
     * language.
     */
    private ArrayList<LanguageCurrencyBean> languageList = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_language_and_currency_title);
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_language_and_currency);
        viewStub.inflate();
        app_recycler_language = (RecyclerView)findViewById(R.id.appRecyclerView);
        app_recycler_language.setHasFixedSize(true);
        // Each list has its own LinearLayoutManager, because a RecyclerView cannot share one
        // layout manager with another.
        app_recycler_language.setLayoutManager(new LinearLayoutManager(this));

        app_recycler_currency = (RecyclerView)findViewById(R.id.rcv_currency);
        app_recycler_currency.setHasFixedSize(true);
        app_recycler_currency.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initComponents()  {
        list_countrys_code = getResources().getStringArray(R.array.list_country_code);
        list_languages_code = getResources().getStringArray(R.array.list_languages_code);
        list_languages_name = getResources().getStringArray(R.array.list_languages_name);
        list_currency_name =  getResources().getStringArray(R.array.list_currency_name);

        // Cleared so that running initComponents again does not add duplicate entries.
        languageList.clear();
        // The loop is bounded by the names array, so the code and country arrays must each have at
        // least as many items, or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < list_languages_name.length; i++) {
            LanguageCurrencyBean languageCurrencyBean= new LanguageCurrencyBean();
            languageCurrencyBean.setName(list_languages_name[i]);
            languageCurrencyBean.setCode(list_languages_code[i]);
            languageCurrencyBean.setCountry(list_countrys_code[i]);
            languageList.add(languageCurrencyBean);
        }

        ArrayList<LanguageCurrencyBean> currencyList = new ArrayList<>();
        for(String currency : list_currency_name){
            LanguageCurrencyBean languageCurrencyBean= new LanguageCurrencyBean();
            languageCurrencyBean.setName(currency);
            // Currency entries get empty code and country strings, because only their names are
            // shown.
            languageCurrencyBean.setCode("");
            languageCurrencyBean.setCountry("");
            currencyList.add(languageCurrencyBean);
        }

        // The language adapter gets the stored language from App.mPreferences, while the currency
        // adapter gets an empty string.
        adpLanguage = new AdpLanguageCurrency(this,App.mPreferences.getLanguage());
        adpLanguage.load(languageList);
        app_recycler_language.setAdapter(adpLanguage);

        adpCurrency = new AdpLanguageCurrency(this,"");
        adpCurrency.load(currencyList);
        app_recycler_currency.setAdapter(adpCurrency);


    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    public void onClick(View view, int position) {
        // Both adapters report to this same listener. findContainingItemView returns non-null only
        // for a view inside the currency list, so currency taps stop here.
        if (app_recycler_currency.findContainingItemView(view) != null) {
            return;
        }
        switch (view.getId()){
            case R.id.item_language:
                // The position is used directly as an index into languageList, which relies on the
                // adapter listing items in the order they were loaded.
                UtilsDevice.setLanguage(this, languageList.get(position));
                // After the language changes, the app restarts its flow at ActSplashScreen, and
                // this screen finishes so it does not stay on the back stack.
                Intent i = new Intent(this, ActSplashScreen.class);
                startActivity(i);
                finish();
                break;
        }
    }
}
