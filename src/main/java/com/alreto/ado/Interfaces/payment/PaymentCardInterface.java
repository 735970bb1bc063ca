package com.alreto.ado.Interfaces.payment;

import android.os.Bundle;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

import java.util.List;

/**
 * Contract for paying by card through the app server: the countries for the holder's phone, the
 * BIN lookup of a typed number, the validation of the card (answered raw, since the screen routes
 * on its header and content: complementary data, 3DS, or straight to the sale) and the sale's
 * confirmation.
 */
public interface PaymentCardInterface {

    interface Model {
        void requestCountries(ErrorListener errorListener);

        void requestBines(String bin, ErrorListener errorListener);

        void requestPaymentValid(Bundle card, ErrorListener errorListener);

        void requestConfirmationSale(ErrorListener errorListener);
    }

    interface Presenter {
        void requestCountries();

        void requestBines(String bin, ErrorListener errorListener);

        void requestPaymentValid(Bundle card);

        void requestConfirmationSale();

        void responseCountries(List<CountryBean> countryBeans);

        void responseBines(List<BinBean> binBeanList);

        void responsePaymentValid(String responseBody);

        void responseConfirmedSale(PaymentCardMain responseConfirmedSale);
    }

    interface ViewI extends IBaseViewError {
        void responseCountries(List<CountryBean> countryBeans);

        void responseBines(List<BinBean> binBeanList);

        void responsePaymentValid(String responseBody);

        void responseConfirmedSale(PaymentCardMain responseConfirmedSale);

        void message(int messageResId, boolean showTimer);
    }
}
