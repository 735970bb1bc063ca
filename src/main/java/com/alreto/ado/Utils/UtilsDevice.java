package com.alreto.ado.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.alreto.ado.R;
import com.alreto.ado.ModelBeans.config.languageCurrency.LanguageCurrencyBean;
import com.alreto.ado.views.App;

import java.util.Calendar;
import java.util.Locale;

/**
 * Facts about this device, and the app's language.
 */
public class UtilsDevice {

    public static String getOS() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** Stores the chosen language and shows the app's texts in it from now on. */
    public static void setLanguage(Context context, LanguageCurrencyBean language) {
        App.mPreferences.setLanguage(language.getCode());
        Locale locale = new Locale(language.getCode(), language.getCountry());
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** The greeting for the device's hour: morning until noon, afternoon until seven, then night. */
    public static int getTimeDevice() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 12 ? R.string.app_good_morning : hour < 19 ? R.string.app_good_afternoon : R.string.app_good_night;
    }
}
