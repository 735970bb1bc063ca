/*
 * Shows the user's past trips in a RecyclerView. The trip list is requested through a
 * TravelsHistoryPresenter. For a logged-in user whose role is neither 1 nor 2, favorites are also
 * fetched through a FavoriteListPresenter before anything is drawn. The fetched sections are kept
 * in one field and mutated in place: favorites set trip flags to true, and a finished deletion
 * sets them false for the removed route. Each change then rebuilds the adapter. Trips and
 * favorites are matched on brand id, origin terminal id and destination terminal id together.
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

public class FragPreviousTravels extends BaseFragment implements TravelsHistoryInterface.ViewI, FavoriteListInterface.ViewI, IOnClickListener, IOnLongClickListener, AdpMyTravels.IOnClickPreviousTrips
{
    public static FragPreviousTravels newInstance() { return new FragPreviousTravels(); }

    private RecyclerView previousTripsRecyclerview;
    private TravelsHistoryInterface.Presenter travelHistoryPresenter;
    private FavoriteListInterface.Presenter favoriteListPresenter;
    private ArrayList<SectionModelBean> sectionModelBeanArrayList;
    private ArrayList<FavoriteListBean> favoritesList;
    /**
     * Trip last handed to the remove-favorite listener, null until then. It is passed to each new
     * adapter and read by responseFavoritesDelete.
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
        previousTripsRecyclerview = v.findViewById(R.id.appRecyclerView);
        // The RecyclerView's size is independent of adapter contents, so setting a new adapter on
        // each refresh doesn't force the parent to relayout.
        previousTripsRecyclerview.setHasFixedSize(true);
        previousTripsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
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
        // Depends on initPresenter having set travelHistoryPresenter. favoriteListPresenter is
        // created after the request goes out and must exist before responsePreviousTravelsList
        // reaches its favorites branch.
        showProgress();
        travelHistoryPresenter.requestPreviousTravelsList(2);
        favoriteListPresenter = new FavoriteListPresenter(this);
    }

    @Override
    protected void initPresenter() { travelHistoryPresenter = new TravelsHistoryPresenter(this); }

    @Override
    public void responsePreviousTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList)
    {
        // Kept in the field first so that favorite and deletion callbacks later update this same
        // list.
        this.sectionModelBeanArrayList = sectionModelBeanArrayList;

        // An empty result shows the empty view. A logged-in user with a role other than 1 or 2
        // triggers a favorites request, and the spinner stays up until a favorites response or
        // error callback. Everyone else sees the trips straight away, with no favorite marks.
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
            loadPreviousTravels();
        }
    }

    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> arrayList)
    {
        // Flags are only ever raised here, never lowered. A trip marked by an earlier list remains
        // marked even if arrayList no longer contains it.
        favoritesList = arrayList;
        setAllFavoritesInList();
        dismissProgress();
        loadPreviousTravels();
    }

    @Override
    public void responseFavoritesDelete()
    {
        int marca;
        int origenTerminal;
        int destinoTerminal;
        // Clears the flag on every trip, in every section, whose brand and both terminal ids equal
        // those of the trip stored by onRemove. For example, removing brand 5, route 7→9 unflags
        // all 5/7/9 trips. favoritesList is not modified.
        marca = travelBean.getIdMarca();
        origenTerminal = travelBean.getIdOrigenTerminal();
        destinoTerminal = travelBean.getIdDestinoTerminal();
        for(SectionModelBean sectionModelBean: sectionModelBeanArrayList)
        {
            // The raw ArrayList cast lets the items be iterated as TravelBean. Any element of
            // another type throws ClassCastException here.
            for(TravelBean item : (ArrayList<TravelBean>) (ArrayList) sectionModelBean.getItemArrayList())
            {
                if (marca == item.getIdMarca() && origenTerminal == item.getIdOrigenTerminal() && destinoTerminal == item.getIdDestinoTerminal())
                    item.setIsFavorite(false);
            }
        }
        loadPreviousTravels();
    }

    private void setAllFavoritesInList()
    {
        int marca;
        int origenTerminal;
        int destinoTerminal;
        // Cost grows with favorites × sections × trips. Route direction counts: favorite 5/7/9
        // marks trip 5/7/9 but not the return trip 5/9/7.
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

    private void loadPreviousTravels()
    {
        ArrayList<SectionModelBean> sectionModelItemAux;
        // Only protects the size argument when no trip list has arrived. load is still handed the
        // field, which can be null.
        if (sectionModelBeanArrayList != null)
            sectionModelItemAux = sectionModelBeanArrayList;
        else
            sectionModelItemAux = new ArrayList<>();
        // Every refresh creates a new adapter. This fragment is passed in all three listener
        // roles, along with mode 2, the section count and the current travelBean, and the new
        // adapter replaces the old one.
        AdpMyTravels adpMyTravels = new AdpMyTravels(getActivity(), travelBean, this, this, 2, sectionModelItemAux.size(), this);
        adpMyTravels.setFavoritesListeners(new AdpMyTravelsOnFavoriteAddedListener(), new AdpMyTravelsOnRemoveFavoriteListener());
        adpMyTravels.load(sectionModelBeanArrayList);
        previousTripsRecyclerview.setAdapter(adpMyTravels);
    }

    @Override
    public void onError(String codeError, String messageError)
    {
        // A message containing "Favoritos" is taken as a favorites failure, so the trips still
        // render without new marks. Any other message switches to the empty view.
        if(messageError.contains("Favoritos"))
        {
            dismissProgress();
            loadPreviousTravels();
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
        // Shows the toast and stops the spinner without touching the list or the empty view.
        ToastFactory.create(ECustomTypeToast.ERROR, getContext(), codeMessage);
        dismissProgress();
    }

    @Override
    public void onClick(View v, int position) { /* Espacio en blanco */ }

    @Override
    public void responseNextTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList) { /* Espacio en blanco */ }

    @Override
    public void onClickPreviousTrips() { /* Espacio en blanco */ }

    @Override
    public void onLongClick(View v, int position) { /* Espacio en blanco */ }

    private void configEmpty()
    {
        // Hides the list and every empty-layout element except the message and illustration, then
        // sets their text and image.
        previousTripsRecyclerview.setVisibility(View.GONE);
        app_empty_list_view.setVisibility(View.VISIBLE);
        emptyListDescriptionTextView.setVisibility(View.GONE);
        emptyListInstructionsTextView.setVisibility(View.GONE);
        emptyListChangeSearchButton.setVisibility(View.GONE);
        emptyListMessageTextView.setVisibility(View.VISIBLE);
        emptyListMessageTextView.setText(R.string.act_my_travels_tv_next_empty);
        noRunsImageView.setImageResource(R.drawable.img_ilustration_palm_tree);
    }

    /**
     * The add-favorite dialog reports the new favorites here, and the fragment refreshes exactly
     * as responseFavoritesList does.
     */
    private class AdpMyTravelsOnFavoriteAddedListener implements FragDialogFavoriteAdd.OnFavoriteAddedListener
    {
        @Override
        public void onFavoriteAdded(ArrayList<FavoriteListBean> arrayList)
        {
            favoritesList = arrayList;
            setAllFavoritesInList();
            dismissProgress();
            loadPreviousTravels();
        }
    }

    private class AdpMyTravelsOnRemoveFavoriteListener implements FragDialogFavoriteRemove.OnRemoveFavoriteListener
    {
        @Override
        public void onRemove(TravelBean travel)
        {
            // Must be stored before the request because responseFavoritesDelete reads this trip
            // afterwards. The loop keeps the first favorite with matching brand and terminal ids.
            // With no match, idFavorito remains 0 and is sent as such.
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

            // Builds the deletion payload from the user id, company 1 and one delete entry, sent
            // through the presenter's requestFavoritesList overload.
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
