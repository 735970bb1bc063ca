/*
 * Lists the user's saved favorite routes in a RecyclerView, fed by FavoriteListPresenter. A tap on
 * a row's delete, edit or search control first stores that row's position and bean in fields. The
 * delete confirmation callback and the edit callback read those fields later, so they always act
 * on the last tapped row. A deletion builds a FavoriteMain request and sends it through the
 * presenter. The delete response removes the stored position from the adapter and switches to the
 * empty placeholder when nothing is left. When the screen was opened with the
 * EVENT_MODULE_FAVORITE extra, leaving it goes back to ActMain with IS_FROM_MODULE_AAR_LOGGED set.
 */
package com.alreto.ado.views.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Adapters.AdpFavorites;
import com.alreto.ado.Factory.FavoriteFactory;
import com.alreto.ado.Factory.SearchFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.ModelBeans.DatosCorridaBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteDeleteBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.Presenters.favorites.FavoriteListPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.dialogs.FragDialogDefault;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteEdit;

import java.util.ArrayList;
import java.util.Collections;

public class ActFavorites extends BaseActivity
        implements FavoriteListInterface.ViewI, IOnClickListener, IOnLongClickListener {
    private RecyclerView rcv_favorites;
    private AdpFavorites mAdpFavorites;
    private LinearLayout linearLayoutNoFavs;
    private FavoriteListBean mFavoriteBean;
    private FavoriteListInterface.Presenter presenter;
    /**
     * Stays -1 until a row is tapped; onClick then sets it to the adapter index used by delete and
     * edit.
     */
    private int position = -1;
    private FirebaseAnalytics firebaseAnalytics;

    public static String IS_FROM_MODULE_AAR_LOGGED = "IS_FROM_MODULE_AAR_LOGGED";
    /**
     * Read from the launching intent's EVENT_MODULE_FAVORITE extra and checked when leaving the
     * screen.
     */
    private boolean isOptionFavoriteFromAARMdule = false;

    public FavoriteListBean getFavoriteBean() {
        return mFavoriteBean;
    }

    public void setFavoriteBean(FavoriteListBean favoriteBean) {
        mFavoriteBean = favoriteBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_favorites_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_favorites);
        stub.inflate();
        rcv_favorites = findViewById(R.id.rcv_favorites);
        // Lets the RecyclerView skip re-measuring itself when items are inserted, removed or
        // changed.
        rcv_favorites.setHasFixedSize(true);
        rcv_favorites.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        linearLayoutNoFavs = findViewById(R.id.linearLayoutNoFavs);

        // getBundle falls back to false when the intent has no extras.
        isOptionFavoriteFromAARMdule = getBundle();
    }

    @Override
    protected void initPresenter() {
        presenter = new FavoriteListPresenter(this);
    }

    /**
     * Relies on initializeView having already found rcv_favorites, since the adapter is attached
     * to it here.
     */
    @Override
    protected void initComponents() {
        toolBarComeBack();
        // The progress indicator shown here is dismissed by whichever response or error callback
        // arrives.
        showProgress();
        mAdpFavorites = new AdpFavorites(this, this);
        rcv_favorites.setAdapter(mAdpFavorites);
        presenter.requestFavoritesList();
    }

    //--------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------//
    //region Override methods
    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> response) {
        // Shows the list and hides the placeholder before loading the entries sorted by
        // FavoriteFactory.orderById.
        rcv_favorites.setVisibility(View.VISIBLE);
        linearLayoutNoFavs.setVisibility(View.GONE);
        mAdpFavorites.load(FavoriteFactory.orderById(response));
        dismissProgress();
    }

    @Override
    public void responseFavoritesDelete() {
        // Uses the position stored by the last onClick, because the delete response carries no
        // index.
        int position = getPosition();
        mAdpFavorites.removeItem(position);
        dismissProgress();
        // Once the last item is removed, the list is swapped for the no-favorites placeholder.
        if (mAdpFavorites.getItemCount() == 0) {
            rcv_favorites.setVisibility(View.GONE);
            linearLayoutNoFavs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message, String code) {
        // Any error with the list shows the empty placeholder instead of the list.
        rcv_favorites.setVisibility(View.GONE);
        linearLayoutNoFavs.setVisibility(View.VISIBLE);
        dismissProgress();
    }

    @Override
    public void onNetworKFailure(int code) {
        // On a network failure, only a toast with the code is shown; the list's visibility is left
        // as it was.
        ToastFactory.create(ECustomTypeToast.ERROR, this, code);
        dismissProgress();
    }

    @Override
    public void onClick(View view, int position) {
        // Stores the row before branching, so the dialogs opened below find the right bean and
        // index when their callbacks fire.
        FavoriteListBean favoriteListBean = mAdpFavorites.getItem(position);
        setPosition(position);
        setFavoriteBean(favoriteListBean);
        switch (view.getId()) {
            case R.id.lin_delete:
                showDialogDelete();
                break;
            case R.id.lin_edit:
                showDialogEdit(favoriteListBean);
                break;
            case R.id.lin_search:
                searchRun(favoriteListBean);
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }
    //endregion

    //--------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------//
    //region Private methods
    private void showDialogDelete() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Confirmation dialog; its accept callback is mFragDialogDefault, which deletes the stored
        // favorite.
        FragDialogDefault fdd = FragDialogDefault.newInstance(R.string.act_favorites_message_delete);
        fdd.setIDialogDefault(mFragDialogDefault);
        fdd.setCancelable(false);
        fdd.show(ft, "FragDialogDefault");
    }

    private void showDialogEdit(FavoriteListBean favoriteListBean) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        FragDialogFavoriteEdit fdf = FragDialogFavoriteEdit.newInstance(R.string.frag_name_favorite, favoriteListBean);
        fdf.setFavoriteListener(mIFavoriteListener);
        fdf.setCancelable(false);
        fdf.show(ft, "FragDialogFavoriteEdit");
    }

    private void searchRun(FavoriteListBean favoriteListBean) {
        // Dashes in the formatted current date are swapped for slashes before the date is passed
        // to SearchFactory.runs, with the origin and destination ids as strings.
        String hour = UtilsDate.formatToString(UtilsDate.dateNow());
        DatosCorridaBean datosCorridaBean = SearchFactory.runs(String.valueOf(favoriteListBean.getIdOrigen()), String.valueOf(favoriteListBean.getIdDestino()), hour.replace("-", "/"), UtilsDate.stringDateNow());
        Bundle bundle = new Bundle();
        bundle.putParcelable("SEARCH_RUNS", datosCorridaBean);
        bundle.putString("NOMBRE_ORIGEN", favoriteListBean.getNombreOrigen());
        bundle.putString("NOMBRE_DESTINO", favoriteListBean.getNombreDestino());
        bundle.putString("ORIGIN_TYPE", "ORIGIN_FAVORITES");

        // A search started from a favorite is always a one-way trip.
        SingletonHelper.setIsTravelRound(false);
        Intent mIntent = new Intent(this, ActMain.class);
        mIntent.putExtras(bundle);
        // Tells ActMain to open its runs screen with the search bundle above.
        mIntent.putExtra("SHOW_RUNS_SCREEN", true);
        startActivity(mIntent);
    }

    /**
     * Runs when the delete dialog is confirmed, acting on the bean stored by onClick.
     */
    private FragDialogDefault.IDialogDefault mFragDialogDefault = () -> deleteFavorite(getFavoriteBean());

    private FragDialogFavoriteEdit.IFavoriteListener mIFavoriteListener = new FragDialogFavoriteEdit.IFavoriteListener() {
        @Override
        public void isSaveFavorite(String alias) {
            FavoriteListBean favoriteListBean = getFavoriteBean();
            // The alias is changed on the stored bean itself, and the adapter row at the stored
            // position is refreshed; this callback makes no presenter call.
            favoriteListBean.setAlias(alias);
            mAdpFavorites.changeItem(getPosition(), favoriteListBean);
        }
    };

    private void deleteFavorite(FavoriteListBean favoriteBean) {
        FavoriteMain favoriteTravel = new FavoriteMain();
        favoriteTravel.setIdUsuario(App.mPreferences.getIdUsuario());
        // The company id is always 1 in the delete request.
        favoriteTravel.setIdEmpresa(1);

        FavoriteDeleteBean mDelete = new FavoriteDeleteBean();
        mDelete.setIdFavorito(favoriteBean.getIdFavorito());
        // The request removes exactly one favorite, wrapped in a single-element list.
        favoriteTravel.setEliminar(Collections.singletonList(mDelete));

        showProgress();
        // The overload that takes a FavoriteMain sends the deletion; the progress shown just
        // before is dismissed in the response or error callbacks.
        presenter.requestFavoritesList(favoriteTravel);
    }

    //endregion
    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the analytics screen call is swallowed, so it cannot interrupt
        // onResume.
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityFavorites), this.getClass().getSimpleName());
        } catch (Exception e) {
        }
    }

    private boolean getBundle() {

        // Missing extras make bundle null, which throws here; the catch turns that into a false
        // result.
        try {
            Bundle bundle = getIntent().getExtras();
            return bundle.getBoolean("EVENT_MODULE_FAVORITE");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private void redirectToModuleAAR() {
        // Only when opened from the module: it restarts ActMain with the logged flag and closes
        // this screen.
        if (isOptionFavoriteFromAARMdule) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_FROM_MODULE_AAR_LOGGED, true);
            startActivity(new Intent(ActFavorites.this, ActMain.class).putExtras(bundle));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The redirect runs before the normal back handling.
        redirectToModuleAAR();
        super.onBackPressed();
    }

    //--------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------//
    private void toolBarComeBack() {
        Toolbar toolbar = findViewById(R.id.upperToolbar);
        // Replaces the toolbar's navigation click. Outside the module entry the up arrow closes
        // this screen.
        toolbar.setNavigationOnClickListener(view -> {
            redirectToModuleAAR();
            finish();
        });
    }

    @Override
    protected int getLayoutRes() {
        // Base layout with the toolbar; the screen's own content comes from the stub inflated in
        // initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void setOnClickListener() {

    }
}
