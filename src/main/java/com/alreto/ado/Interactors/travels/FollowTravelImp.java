/*
 * Sends the caller's FollowTravelBean to the follow-travel service and passes the
 * TrackingTravelMain contenido to the presenter. Errors go to the given ErrorListener.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.followTravel.FollowTravelInterface;
import com.alreto.ado.ModelBeans.followTravel.FollowTravelBean;
import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * Whether a run can be followed, with its tracking data.
 */
public class FollowTravelImp extends BaseServices implements FollowTravelInterface.Model {

    private final FollowTravelInterface.Presenter presenter;

    public FollowTravelImp(FollowTravelInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestFollowTravelStatus(final FollowTravelBean followTravelBean, ErrorListener errorListener) {
        new NetworkFetch<TrackingTravelMain>(errorListener) {
            @Override
            protected Call<CommonResponseBean<TrackingTravelMain>> createCall(String token) {
                // The bean is sent as given; this class adds or checks no field.
                return getToken(token).followTravel(followTravelBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<TrackingTravelMain> response) {
                // Only the contenido is forwarded, and the header is not passed on.
                presenter.responseTrackingTravel(response.getContenido());
            }
        };
    }
}
