package com.alreto.ado.ModelBeans.config.languageCurrency;

/**
 * A language (name, language code and country code) or a currency (name only) the user can choose.
 */
public class LanguageCurrencyBean {
    private String name;
    private String code;
    private String country;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
}
