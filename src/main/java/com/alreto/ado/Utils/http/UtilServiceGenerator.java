package com.alreto.ado.Utils.http;

import com.alreto.ado.R;
import com.alreto.ado.views.App;

/**
 * The app's services. Their base URLs are the settings api_base_url and wallet_base_url.
 */
public class UtilServiceGenerator extends BaseUtilServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String token) {
        return createService(App.INSTANCE.getString(R.string.api_base_url), serviceClass, token);
    }

    public static <S> S createServiceForWallet(Class<S> serviceClass, String token) {
        return createService(App.INSTANCE.getString(R.string.wallet_base_url), serviceClass, token);
    }
}
