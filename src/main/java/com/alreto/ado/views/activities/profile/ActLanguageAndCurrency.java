/*
 * Lists the app's languages and currencies in two vertical RecyclerViews built from string-array
 * resources, and applies a tapped language. initializeView inflates the screen body into the
 * app_bar stub and prepares both lists. initComponents must run after it, because it attaches
 * adapters to the RecyclerViews found there. Language rows pair the name, code and country at the
 * same index of three arrays, while currency rows carry only a name. A language tap goes through
 * onClick, which stores the choice with UtilsDevice and reopens the splash screen.
 */
package com.alreto.ado.views.activities.profile;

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
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;

import java.util.ArrayList;

public class ActLanguageAndCurrency extends BaseActivity implements IOnClickListener {

    private RecyclerView app_recycler_language;
    private RecyclerView app_recycler_currency;
    private AdpLanguageCurrency adpLanguage;
    private AdpLanguageCurrency adpCurrency;
    private String[] list_languages_code;
    private String[] list_languages_name;
    private String[] list_countrys_code;
    private String[] list_currency_name;
    /**
     * Kept as a field because onClick looks up the tapped language in it by adapter position.
     */
    private ArrayList<LanguageCurrencyBean> languageList = new ArrayList<>();

    /**
     * Metodo para obtener el layout
     *
     * @return layout Res
     */
    @Override
    protected int getLayoutRes() {
        // app_bar is a shell holding a ViewStub, and initializeView fills that stub with this
        // screen's layout.
        return R.layout.app_bar;
    }

    /**
     * Metodo de inicializa la vista
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_language_and_currency_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_language_and_currency);
        stub.inflate();

        app_recycler_language = findViewById(R.id.appRecyclerView);
        // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        app_recycler_language.setHasFixedSize(true);
        app_recycler_language.setLayoutManager(new LinearLayoutManager(ActLanguageAndCurrency.this));

        app_recycler_currency=findViewById(R.id.rcv_currency);
        app_recycler_currency.setHasFixedSize(true);
        app_recycler_currency.setLayoutManager(new LinearLayoutManager(ActLanguageAndCurrency.this));



    }

    /**
     * Metodo para inicializar el presentador
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Metodo para el listener
     */
    @Override
    protected void setOnClickListener() {

    }

    /**
     * Metodo para cargar lenguajes y divisas
     */
    @Override
    protected void initComponents() {


        list_countrys_code=getResources().getStringArray(R.array.list_country_code);
        list_languages_code=getResources().getStringArray(R.array.list_languages_code);
        list_languages_name=getResources().getStringArray(R.array.list_languages_name);
        list_currency_name=getResources().getStringArray(R.array.list_currency_name);

        // Cleared first so that a second call does not append the languages twice.
        languageList.clear();
        // The name array sets the count, so the code and country arrays must hold at least as many
        // entries or indexing them throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<list_languages_name.length;i++){
            LanguageCurrencyBean lang=new LanguageCurrencyBean();
            lang.setName(list_languages_name[i]);
            lang.setCode(list_languages_code[i]);
            lang.setCountry(list_countrys_code[i]);
            languageList.add(lang);
        }

        ArrayList<LanguageCurrencyBean> currencyList=new ArrayList<>();
        for(String  currency:list_currency_name){
            LanguageCurrencyBean currencyBean=new LanguageCurrencyBean();
            currencyBean.setName(currency);
            // Currency rows get no code or country, and only the name is read from resources.
            currencyBean.setCode("");
            currencyBean.setCountry("");
            currencyList.add(currencyBean);
        }

        // The language adapter receives the stored language preference, and the currency adapter
        // gets an empty string instead.
        adpLanguage = new AdpLanguageCurrency(this,App.mPreferences.getLanguage());
        adpLanguage.load(languageList);
        app_recycler_language.setAdapter(adpLanguage);

        adpCurrency = new AdpLanguageCurrency(this,"");
        adpCurrency.load(currencyList);
        app_recycler_currency.setAdapter(adpCurrency);

    }

    /**
     * Metodo para el listener de lenguajes
     * @param view
     * @param position
     */
    @Override
    public void onClick(View view, int position) {

        switch (view.getId()){
            case R.id.item_language:
                // Both lists' rows have this id: a currency row's tap does nothing. The position
                // indexes languageList, which is the same list loaded into adpLanguage.
                if (view.getParent() == app_recycler_currency) break;
                // finish drops this screen from the back stack, so Back from the splash screen
                // does not return here.
                UtilsDevice.setLanguage(this,languageList.get(position));
                startActivity(new Intent(ActLanguageAndCurrency.this, ActSplashScreen.class));
                finish();
                break;
        }

    }
}
