package com.alreto.ado.Utils.http;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.R;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;
import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One remote call, run as soon as the object is built, with the signed-in token. An answer with a
 * "message" goes to onInfo, any other successful answer to onSuccess; a failed answer goes to
 * onError with its code (encabezado.codigo, or the HTTP status) and its raw body; no answer goes to
 * onNetworkFailure with the string resource of the failure. Unless they are overridden, errors and
 * failures go to the ErrorListener it is given.
 */
public abstract class NetworkFetch<T> {
    private final ErrorListener errorListener;

    public NetworkFetch() {
        this(null);
    }

    public NetworkFetch(ErrorListener errorListener) {
        this.errorListener = errorListener;
        createCall(App.mPreferences.getAToken()).enqueue(new Callback<CommonResponseBean<T>>() {
            @Override
            public void onResponse(Call<CommonResponseBean<T>> call, Response<CommonResponseBean<T>> response) {
                CommonResponseBean<T> body = response.body();
                if (response.isSuccessful() && body != null) {
                    if (body.getMessage() != null) {
                        onInfo(body.getMessage());
                    } else {
                        onSuccess(body);
                    }
                    return;
                }
                String errorBody = "";
                try {
                    errorBody = response.errorBody() != null ? response.errorBody().string() : "";
                } catch (IOException ignored) {
                }
                String code = String.valueOf(response.code());
                try {
                    CommonResponseBean<?> error = new Gson().fromJson(errorBody, CommonResponseBean.class);
                    if (error != null && error.getEncabezado() != null) {
                        code = error.getEncabezado().getCodigo();
                    }
                } catch (RuntimeException ignored) {
                }
                onError(code, errorBody);
            }

            @Override
            public void onFailure(Call<CommonResponseBean<T>> call, Throwable t) {
                onNetworkFailure(R.string.app_message_network_failure);
            }
        });
    }

    /** The server's message (encabezado.mensaje) of an error body, or the body when it has none. */
    public static String messageOf(String errorBody) {
        try {
            CommonResponseBean<?> error = new Gson().fromJson(errorBody, CommonResponseBean.class);
            if (error != null && error.getEncabezado() != null && error.getEncabezado().getMensaje() != null) {
                return error.getEncabezado().getMensaje();
            }
        } catch (RuntimeException ignored) {
        }
        return errorBody;
    }

    protected abstract Call<CommonResponseBean<T>> createCall(String token);

    protected abstract void onSuccess(CommonResponseBean<T> response);

    protected void onError(String errorCode, String errorMessage) {
        errorListener.onError(errorCode, errorMessage);
    }

    protected void onInfo(String message) {
    }

    protected void onNetworkFailure(int errorType) {
        errorListener.onNetworKFailure(errorType);
    }
}
