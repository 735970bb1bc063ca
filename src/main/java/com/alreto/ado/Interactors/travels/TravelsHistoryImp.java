/*
 * Loads the signed-in user's trips of one type and groups them into month sections before the
 * presenter sees them. The user id comes from the app preferences, not from the caller. sections()
 * parses each trip's departure text, keys it by Spanish month name and year, and builds one
 * SectionModelBean per key in first-seen order, keeping the server's order inside each section.
 * type is sent as tipo and handed back with the result.
 */
package com.alreto.ado.Interactors.travels;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.travels.TravelsHistoryInterface;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.beans.SectionModelBean;
import com.alreto.ado.views.App;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

/**
 * The signed-in customer's trips, in the server's order, put in one section per month of departure
 * (labelled with the month's name, e.g. "marzo").
 */
public class TravelsHistoryImp extends BaseServices implements TravelsHistoryInterface.Model {

    private final TravelsHistoryInterface.Presenter presenter;

    public TravelsHistoryImp(TravelsHistoryInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestTravelsList(int type, ErrorListener errorListener) {
        // The user id is read from preferences when the request is made.
        final Map<String, Object> request = new HashMap<>();
        request.put("idUsuario", App.mPreferences.getIdUsuario());
        request.put("tipo", type);
        new NetworkFetch<ArrayList<TravelBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<TravelBean>>> createCall(String token) {
                return getToken(token).travels(request);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<TravelBean>> response) {
                // type is passed back unchanged with the grouped sections.
                presenter.responseTravelsList(type, sections(response.getContenido()));
            }
        };
    }

    /**
     * Groups trips by month and year of departure. For example, two March trips of the same year
     * share one section, while March trips of two different years give two sections, both labelled
     * "marzo".
     */
    private static ArrayList<SectionModelBean> sections(ArrayList<TravelBean> travels) {
        // Both formatters are built on each call. Output uses the Spanish (Mexico) locale, so
        // month names come out in Spanish.
        SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        SimpleDateFormat month = new SimpleDateFormat("MMMM yyyy", new Locale("es", "MX"));
        // byMonth finds a section by its key while sections keeps first-seen order. Each section
        // object sits in both.
        Map<String, SectionModelBean> byMonth = new HashMap<>();
        ArrayList<SectionModelBean> sections = new ArrayList<>();
        // A null list is treated as empty, so the presenter then gets an empty section list.
        for (TravelBean travel : travels == null ? new ArrayList<TravelBean>() : travels) {
            String key;
            try {
                key = month.format(in.parse(travel.getFecHorSal()));
            } catch (Exception e) {
                // A null or unparsable date throws and is caught here. Every such trip goes to one
                // shared "-" section, placed where the first such trip appears.
                key = "-";
            }
            SectionModelBean section = byMonth.get(key);
            if (section == null) {
                // The label is the text before the first space, the month name alone. For "-" the
                // label is "-" itself.
                section = new SectionModelBean(key.split(" ")[0], new ArrayList<TravelBean>());
                byMonth.put(key, section);
                sections.add(section);
            }
            section.getItemArrayList().add(travel);
        }
        return sections;
    }
}
