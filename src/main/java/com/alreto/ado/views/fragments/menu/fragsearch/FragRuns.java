package com.alreto.ado.views.fragments.menu.fragsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.AdpRuns;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.SearchInterface;
import com.alreto.ado.ModelBeans.DatosCorridaBean;
import com.alreto.ado.Presenters.SearchPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;

/**
 * The runs of a search (SEARCH_RUNS, NOMBRE_ORIGEN, NOMBRE_DESTINO and the passenger counters), a
 * row each. The chosen run is kept, with the search, as the Bundle the seat screens read:
 * App.getSigletonRuns().getRunsMap() "runGo", and on a round trip the return runs follow and the
 * second choice is kept as "runReturn"; then the seats of the outgoing run open
 * (ActSeatSelectionGo). Asked for without a search, it shows the last one.
 */
public class FragRuns extends BaseFragment implements SearchInterface.ViewI, IOnClickListener {
    public static final String SEARCH_RUNS = "SEARCH_RUNS";
    public static final String NOMBRE_ORIGEN = "NOMBRE_ORIGEN";
    public static final String NOMBRE_DESTINO = "NOMBRE_DESTINO";
    /** The Bundle key of the chosen run in "runGo" and "runReturn". */
    public static final String RUN = "run";

    private static Bundle lastSearch;

    private SearchInterface.Presenter presenter;
    private AdpRuns adpRuns;
    private TextView tvRoute;
    private TextView tvEmpty;
    private Bundle search;
    private DatosCorridaBean runsSearch;
    private boolean returning;

    /** The runs of the given search, or of the last one when it holds none. */
    public static FragRuns newInstance(Bundle search) {
        if (search != null && search.containsKey(SEARCH_RUNS)) {
            lastSearch = new Bundle(search);
        }
        FragRuns fragRuns = new FragRuns();
        fragRuns.setArguments(lastSearch);
        return fragRuns;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_runs;
    }

    @Override
    protected void initializeView(View view) {
        tvRoute = view.findViewById(R.id.tv_runs_route);
        tvEmpty = view.findViewById(R.id.tv_runs_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rv_runs);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adpRuns = new AdpRuns(this);
        recyclerView.setAdapter(adpRuns);
    }

    @Override
    protected void initPresenter() {
        presenter = new SearchPresenter(this);
    }

    @Override
    protected void initComponents() {
        search = getArguments();
        if (search == null) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        runsSearch = search.getParcelable(SEARCH_RUNS);
        App.getSigletonRuns().setRemoveMapRuns();
        requestRuns();
    }

    @Override
    protected void setOnClickListener() {
    }

    /** The outgoing runs, or on the way back the runs from the destination on the return date. */
    private void requestRuns() {
        String origin = search.getString(returning ? NOMBRE_DESTINO : NOMBRE_ORIGEN);
        String destination = search.getString(returning ? NOMBRE_ORIGEN : NOMBRE_DESTINO);
        String date = returning ? runsSearch.getFechaRegreso() : runsSearch.getFechaIda();
        tvRoute.setText(getString(R.string.frag_runs_route, origin, destination, date.split(" ")[0]));
        tvEmpty.setVisibility(View.GONE);
        adpRuns.load(new ArrayList<>());
        showProgress();
        presenter.requestRuns(returning ? runsSearch.getIdDestino() : runsSearch.getIdOrigen(),
                returning ? runsSearch.getIdOrigen() : runsSearch.getIdDestino(), date);
    }

    @Override
    public void responseRuns(ArrayList<RunBean> runs) {
        dismissProgress();
        adpRuns.load(runs);
        tvEmpty.setVisibility(runs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view, int position) {
        Bundle run = new Bundle(search);
        run.putSerializable(RUN, adpRuns.getItem(position));
        App.getSigletonRuns().getRunsMap().put(returning ? "runReturn" : "runGo", run);
        if (!returning && SingletonHelper.isIsTravelRound() && runsSearch.getFechaRegreso() != null) {
            returning = true;
            requestRuns();
        } else {
            SingletonHelper.cleanAll();
            SingletonHelper.setIsTravelRound(runsSearch.getFechaRegreso() != null);
            startActivity(new Intent(getContext(), ActSeatSelectionGo.class));
        }
    }

    @Override
    public void responseOrigins() {
    }

    @Override
    public void responseDestinations() {
    }

    @Override
    public void onError(String title, String message) {
        dismissProgress();
        tvEmpty.setText(message);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworKFailure(int message) {
        dismissProgress();
        tvEmpty.setText(message);
        tvEmpty.setVisibility(View.VISIBLE);
    }
}
