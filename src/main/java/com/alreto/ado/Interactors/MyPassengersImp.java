/*
 * One class serves two screens, the list screen's presenter and the add/edit screen's presenter,
 * each set by its own constructor. The list request sends the user id from the preferences and
 * hands the passenger list to the list presenter. The operations request sends the caller's bean.
 * It then gives the operations presenter the header message together with the caller's action
 * code.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.myPassengers.AddEditMyPassengersInterface;
import com.alreto.ado.Interfaces.myPassengers.MyPassengersInterface;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.ModelBeans.profile.UserIdBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The signed-in customer's saved passengers: the list, and the changes to it.
 */
public class MyPassengersImp extends BaseServices implements MyPassengersInterface.Model, AddEditMyPassengersInterface.Model {

    /**
     * Only the field matching the constructor used is set and the other stays null, so each
     * instance serves the one request that uses its presenter.
     */
    private MyPassengersInterface.Presenter listPresenter;
    private AddEditMyPassengersInterface.Presenter operationsPresenter;

    public MyPassengersImp(MyPassengersInterface.Presenter presenter) {
        this.listPresenter = presenter;
    }

    public MyPassengersImp(AddEditMyPassengersInterface.Presenter presenter) {
        this.operationsPresenter = presenter;
    }

    @Override
    public void requestMyPassengers(ErrorListener errorListener) {
        // The user id is read from the preferences when the request is made.
        final UserIdBean user = new UserIdBean(App.mPreferences.getIdUsuario());
        new NetworkFetch<ArrayList<MyPassengersBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<MyPassengersBean>>> createCall(String token) {
                return getToken(token).myPassengers(user);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<MyPassengersBean>> response) {
                listPresenter.responseMyPassengers(response.getContenido());
            }
        };
    }

    @Override
    public void requestMyPassengerOperations(final MyPassengersOperationsBean operations, final int action, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).myPassengerOperations(operations);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // The action is not sent to the server; it is only carried through so the
                // presenter knows which change this message answers.
                operationsPresenter.responseMyPassengerOperations(response.getEncabezado().getMensaje(), action);
            }
        };
    }
}
