/*
 * Shows the user's upcoming trips in a RecyclerView. The trip list is requested through a
 * TravelsHistoryPresenter. For a logged-in user whose role is neither 1 nor 2, favorites are also
 * fetched through a FavoriteListPresenter before anything is drawn. The list is kept in one field
 * and changed in place: favorites flag matching trips true, and a completed deletion flags the
 * removed route false. Each change then builds a new adapter over the same list. A trip matches a
 * favorite by brand id, origin terminal id and destination terminal id.
 */
package com.alreto.ado.views.fragments.myTravels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.Adapters.travels.AdpMyTravels;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.Interfaces.travels.TravelsHistoryInterface;
import com.alreto.ado.ModelBeans.favorite.FavoriteDeleteBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.Presenters.favorites.FavoriteListPresenter;
import com.alreto.ado.Presenters.travels.TravelsHistoryPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.beans.SectionModelBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteAdd;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;
import java.util.Collections;

public class FragNextTravels extends BaseFragment implements TravelsHistoryInterface.ViewI, FavoriteListInterface.ViewI, IOnClickListener, IOnLongClickListener, AdpMyTravels.IOnClickPreviousTrips
{
    public static FragNextTravels newInstance() { return new FragNextTravels(); }

    private RecyclerView nextTripsRecyclerview;
    private TravelsHistoryInterface.Presenter travelHistoryPresenter;
    private FavoriteListInterface.Presenter favoriteListPresenter;
    private ArrayList<SectionModelBean> sectionModelBeanArrayList;
    private ArrayList<FavoriteListBean> favoritesList;
    /**
     * Trip last passed to the remove-favorite listener, null until then. responseFavoritesDelete
     * reads its route ids, and every adapter built in loadNextTravels receives it.
     */
    private TravelBean travelBean;

    //Empty list views
    private TextView emptyListDescriptionTextView;
    private TextView emptyListInstructionsTextView;
    private TextView emptyListChangeSearchButton;
    private View app_empty_list_view;
    private TextView emptyListMessageTextView;
    private ImageView noRunsImageView;

    @Override protected int getLayoutRes() { return R.layout.app_recyclerview; }
    @Override protected void initializeView(View v)
    {
        //Instancia de los objetos
        nextTripsRecyclerview = v.findViewById(R.id.appRecyclerView);
        // The RecyclerView's own size does not depend on adapter contents, so swapping adapters on
        // each refresh doesn't trigger a relayout of the parent.
        nextTripsRecyclerview.setHasFixedSize(true);
        nextTripsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        emptyListDescriptionTextView = v.findViewById(R.id.emptyListDescriptionTextView);
        emptyListInstructionsTextView = v.findViewById(R.id.emptyListInstructionsTextView);
        emptyListChangeSearchButton = v.findViewById(R.id.emptyListChangeSearchButton);
        app_empty_list_view = v.findViewById(R.id.app_empty_list_view);
        emptyListMessageTextView = v.findViewById(R.id.emptyListMessageTextView);
        noRunsImageView = v.findViewById(R.id.noRunsImageView);
    }

    @Override protected void setOnClickListener() { }
    @Override protected void initComponents()
    {
        // Relies on travelHistoryPresenter already being set by initPresenter.
        // favoriteListPresenter is only assigned after the request is issued, so it must be set
        // before responseNextTravelsList reaches its favorites branch.
        showProgress();
        travelHistoryPresenter.requestNextTravelsList(1);
        favoriteListPresenter = new FavoriteListPresenter(this);
    }

    @Override
    protected void initPresenter() { travelHistoryPresenter = new TravelsHistoryPresenter(this); }

    @Override
    public void responsePreviousTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList) { /* Espacio en blanco */ }

    @Override
    public void responseNextTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList)
    {
        // Stored before branching so that later favorite and deletion callbacks change this same
        // list.
        this.sectionModelBeanArrayList = sectionModelBeanArrayList;
        // There are three outcomes. An empty list shows the empty view. A logged-in user with a
        // role other than 1 or 2 triggers a favorites request first, and the spinner stays up
        // until a favorites response or error callback dismisses it. Everyone else sees the trips
        // immediately, with no favorite marks.
        if(sectionModelBeanArrayList.size() == 0)
        {
            dismissProgress();
            configEmpty();
        }
        else if(App.mPreferences.isUserLoggedIn() && App.mPreferences.getRol() != 1 && App.mPreferences.getRol() != 2)
            favoriteListPresenter.requestFavoritesList();
        else
        {
            dismissProgress();
            loadNextTravels();
        }
    }

    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> arrayList)
    {
        // Marks are only ever set to true here, never cleared. A trip flagged by an earlier
        // favorites list therefore stays flagged even if it is absent from arrayList.
        favoritesList = arrayList;
        setAllFavoritesInList();
        dismissProgress();
        loadNextTravels();
    }

    @Override
    public void responseFavoritesDelete()
    {
        int marca;
        int origenTerminal;
        int destinoTerminal;
        // Uses the trip stored by onRemove and clears the flag on every trip with the same brand
        // and both terminal ids, across all sections. For example, removing brand 3, route 10→20
        // unflags each 3/10/20 trip. favoritesList itself is left unchanged.
        marca = travelBean.getIdMarca();
        origenTerminal = travelBean.getIdOrigenTerminal();
        destinoTerminal = travelBean.getIdDestinoTerminal();
        for(SectionModelBean sectionModelBean: sectionModelBeanArrayList)
        {
            // The item list is viewed through a raw ArrayList so it can be iterated as TravelBean.
            // An element of any other type would throw ClassCastException inside the loop.
            for(TravelBean item : (ArrayList<TravelBean>) (ArrayList) sectionModelBean.getItemArrayList())
            {
                if (marca == item.getIdMarca() && origenTerminal == item.getIdOrigenTerminal() && destinoTerminal == item.getIdDestinoTerminal())
                    item.setIsFavorite(false);
            }
        }
        loadNextTravels();
    }

    private void setAllFavoritesInList()
    {
        int marca;
        int origenTerminal;
        int destinoTerminal;
        // Walks favorites × sections × trips, so the cost grows with their product. Direction
        // matters: favorite 3/10/20 flags trip 3/10/20 but not the return trip 3/20/10.
        for(FavoriteListBean favoriteItem: favoritesList)
        {
            for(SectionModelBean sectionModelBean: sectionModelBeanArrayList)
            {
                for(TravelBean item : (ArrayList<TravelBean>) (ArrayList) sectionModelBean.getItemArrayList())
                {
                    marca = item.getIdMarca();
                    origenTerminal = item.getIdOrigenTerminal();
                    destinoTerminal = item.getIdDestinoTerminal();
                    if (marca == favoriteItem.getIdMarca() && origenTerminal == favoriteItem.getIdOrigen() && destinoTerminal == favoriteItem.getIdDestino())
                        item.setIsFavorite(true);
                }
            }
        }
    }

    private void loadNextTravels()
    {
        ArrayList<SectionModelBean> sectionModelItemAux;
        // Guards only the size argument when no travel list has been stored yet. load still
        // receives the field itself, which may be null.
        if (sectionModelBeanArrayList != null)
            sectionModelItemAux = sectionModelBeanArrayList;
        else
            sectionModelItemAux = new ArrayList<>();
        // A fresh adapter is built on every refresh. This fragment fills all three listener roles,
        // 1 is passed as the mode and the section count is passed as the size. The adapter also
        // gets the current travelBean and new favorite listeners before replacing the previous
        // adapter.
        AdpMyTravels adpMyTravels = new AdpMyTravels(getActivity(), travelBean, this, this, 1, sectionModelItemAux.size(), this);
        adpMyTravels.setFavoritesListeners(new AdpMyTravelsOnFavoriteAddedListener(), new AdpMyTravelsOnRemoveFavoriteListener());
        adpMyTravels.load(sectionModelBeanArrayList);
        nextTripsRecyclerview.setAdapter(adpMyTravels);
    }

    public void onResume() { super.onResume(); }

    @Override
    public void onError(String codeError, String messageError)
    {
        // Routes by message text. A message containing "Favoritos" is treated as a favorites
        // failure, so the trips still render without new marks. Any other error replaces the list
        // with the empty view.
        if(messageError.contains("Favoritos"))
        {
            dismissProgress();
            loadNextTravels();
        }
        else
        {
            dismissProgress();
            configEmpty();
        }
    }

    @Override
    public void onNetworKFailure(int codeMessage)
    {
        // Only reports the failure and stops the spinner; the list and empty view keep whatever
        // state they had.
        ToastFactory.create(ECustomTypeToast.ERROR, getContext(), codeMessage);
        dismissProgress();
    }

    @Override
    public void onClick(View v, int position) { /* Espacio en blanco */ }

    @Override
    public void onClickPreviousTrips() { /* Espacio en blanco */ }

    @Override
    public void onLongClick(View v, int position) { /* Espacio en blanco */ }

    private void configEmpty()
    {
        // Hides the list and the description, instructions and button of the shared empty layout,
        // leaving just the message text and illustration visible.
        nextTripsRecyclerview.setVisibility(View.GONE);
        app_empty_list_view.setVisibility(View.VISIBLE);
        emptyListDescriptionTextView.setVisibility(View.GONE);
        emptyListInstructionsTextView.setVisibility(View.GONE);
        emptyListChangeSearchButton.setVisibility(View.GONE);
        emptyListMessageTextView.setVisibility(View.VISIBLE);
        emptyListMessageTextView.setText(R.string.act_my_travels_tv_previous_empty);
        noRunsImageView.setImageResource(R.drawable.img_ilustration_palm_tree);
    }

    /**
     * Called by the add-favorite dialog with the updated favorites. It follows the same refresh
     * path as responseFavoritesList.
     */
    private class AdpMyTravelsOnFavoriteAddedListener implements FragDialogFavoriteAdd.OnFavoriteAddedListener
    {
        @Override
        public void onFavoriteAdded(ArrayList<FavoriteListBean> arrayList)
        {
            favoritesList = arrayList;
            setAllFavoritesInList();
            dismissProgress();
            loadNextTravels();
        }
    }

    private class AdpMyTravelsOnRemoveFavoriteListener implements FragDialogFavoriteRemove.OnRemoveFavoriteListener
    {
        @Override
        public void onRemove(TravelBean travel)
        {
            // Stored first because responseFavoritesDelete later reads this trip's route to unflag
            // it. The loop then takes the first favorite with matching brand and terminal ids. If
            // none matches, idFavorito stays 0 and a deletion for id 0 is still built.
            travelBean = travel;
            int marca = travel.getIdMarca();
            int origenTerminal = travel.getIdOrigenTerminal();
            int destinoTerminal = travel.getIdDestinoTerminal();
            int idFavorito = 0;
            for (FavoriteListBean favoriteItem : favoritesList)
            {
                if (marca == favoriteItem.getIdMarca() && origenTerminal == favoriteItem.getIdOrigen() && destinoTerminal == favoriteItem.getIdDestino())
                {
                    idFavorito = favoriteItem.getIdFavorito();
                    break;
                }
            }

            // The request carries the user id, company 1 and a single delete entry, and goes
            // through the presenter's overload of requestFavoritesList.
            FavoriteMain favoriteMain = new FavoriteMain();
            favoriteMain.setIdUsuario(App.mPreferences.getIdUsuario());
            favoriteMain.setIdEmpresa(1);
            FavoriteDeleteBean favoriteDeleteBean = new FavoriteDeleteBean();
            favoriteDeleteBean.setIdFavorito(idFavorito);
            favoriteMain.setEliminar(Collections.singletonList(favoriteDeleteBean));
            favoriteListPresenter.requestFavoritesList(favoriteMain);
        }

        @Override
        public void onRemove(RunBean runBean) { /* Espacio en blanco */ }
    }
}
