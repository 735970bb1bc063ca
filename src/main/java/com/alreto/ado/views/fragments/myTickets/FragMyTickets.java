/*
 * Hosts a ticket list/search page and a ticket detail page in a view pager with swiping turned
 * off, and switches between them in response to broadcasts. A receiver is registered on every
 * resume and unregistered on pause. Events 18, 21 and 22 move the pager through setConfig; 18 and
 * 22 also broadcast to the main activity's receiver with a title string and page position. A login
 * on the list page reaches the host through IOnLoggedListener. For users who are not logged in, a
 * toolbar button opens a web-content help dialog.
 */
package com.alreto.ado.views.fragments.myTickets;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilActMainBR;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.bases.helpers.HelperSectionsPagerAdapterOld;
import com.alreto.ado.core.components.viewpager.ViewPagerNonSwipeDefault;
import com.alreto.ado.core.utils.enums.ETickets;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.customviews.FragDialogWebviewWithTwoButton;

public class FragMyTickets extends BaseFragment implements FragMyTicketsLS.IOnLogedListener{

    //view
    private ViewPagerNonSwipeDefault vp_purchase;
    /**
     * Last page chosen by setConfig.
     */
    private ETickets position;

    //Broadcast
    private FragMyTicketsAllBR mFragMyTicketsAllBR;

    /**
     * Set only by the one-argument constructor; onLoged forwards to it without a null check.
     */
    public IOnLoggedListener onLoggedListener;

    //Dialog
    private ImageView btnToolBar;

    public FragMyTickets() { }

    public FragMyTickets(IOnLoggedListener listener) {
        onLoggedListener = listener;
    }

    @Override

    protected int getLayoutRes() {
        return R.layout.frag_tickets_all;
    }

    public ETickets getPosition() {
        return position;
    }

    public void setPosition(ETickets position) {
        this.position = position;
    }

    @Override
    protected void initPresenter() { }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new receiver is made each time and registered against FILTER_NAME. On Android 13 and
        // later it is marked not exported, a flag those versions provide, so broadcasts from other
        // apps do not reach it.
        mFragMyTicketsAllBR = new FragMyTicketsAllBR();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(mFragMyTicketsAllBR,new IntentFilter(FragMyTicketsAllBR.FILTER_NAME), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(mFragMyTicketsAllBR,new IntentFilter(FragMyTicketsAllBR.FILTER_NAME));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so one receiver is registered at a time and
        // none while paused.
        requireContext().unregisterReceiver(mFragMyTicketsAllBR);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initComponents() { }

    @Override
    protected void setOnClickListener() { }

    @Override
    protected void initializeView(View v) {

        setHasOptionsMenu(true);

        //init view
        btnToolBar = v.findViewById(R.id.mb_info_help_search_ticket);
        vp_purchase = v.findViewById(R.id.vp_purchase);

        // setConfig selects pages by ETickets ordinal, so this add order (list/search first,
        // detail second) must match the order of the enum constants.
        HelperSectionsPagerAdapterOld adapterSteps = new HelperSectionsPagerAdapterOld(getChildFragmentManager());
        adapterSteps.addFragment(FragMyTicketsLS.newInstance(this), FragMyTicketsLS.class.getName());
        adapterSteps.addFragment(FragMyTicketDetail.newInstance(), FragMyTicketDetail.class.getName());

        vp_purchase.setAdapter(adapterSteps);
        // A limit equal to the number of ETickets constants keeps every page alive while the other
        // is shown.
        vp_purchase.setOffscreenPageLimit(ETickets.values().length);

        // Resets the detail flag each time the view is built; event 18 sets it back to true.
        App.mPreferences.setTicketDetail(false);

        // The help button is shown and wired only for users who are not logged in.
        if (!App.mPreferences.isUserLoggedIn()) {
            btnToolBar.setVisibility(View.VISIBLE);
            btnToolBar.setOnClickListener(view -> showLiferayContentDialog(LiferayWebContent.INFO_FOLLOW_TRIP.getTitle()));
        }
    }

    private void showLiferayContentDialog(String webcontent) {

        // The background thread only posts the dialog to the UI thread. Exceptions from
        // requireActivity, such as when the fragment is detached, are caught and logged.
        new Thread(() -> {
            try {

                requireActivity().runOnUiThread(() -> {
                    new FragDialogWebviewWithTwoButton(
                            getContext(),
                            webcontent,
                            true,
                            false,
                            false,
                            false,
                            "",
                            getContext().getString(R.string.frag_dialog_btn_continue),
                            "",
                            getContext().getString(R.string.frag_my_tickets_invited_title_dialog),
                            new FragDialogWebviewWithTwoButton.OnButtonClickListener() {
                                @Override
                                public void onUrlClickListener(AlertDialog alertDialog, String url) {

                                }

                                @Override
                                public void onCancelListener(AlertDialog alertDialog) {

                                }

                                @Override
                                public void onAcceptClickListener(AlertDialog alertDialog) {
                                    // Accept and close both just dismiss the dialog; the other
                                    // callbacks do nothing.
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCloseDialog(AlertDialog alertDialog) {
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                }

                                @Override
                                public void onClickTermsAndConditions(AlertDialog alertDialog) {

                                }

                                @Override
                                public void onHelpCenter() {

                                }
                            },

                            false,
                            true
                    ).show();
                });

            } catch (Exception e) {
                Log.e(FragMyTickets.class.getName(), e.getMessage());
            }
        }
        ).start();
    }

    private void setConfig(ETickets pos) {
        setPosition(pos);
        // Uses the enum ordinal directly as the pager index.
        vp_purchase.setCurrentItem(pos.ordinal());
    }

    @Override
    public void onLoged() {
        onLoggedListener.onLogged();
    }

    public class FragMyTicketsAllBR extends BroadcastReceiver {

        //ID BroadcastReceiver
        public static final String FILTER_NAME = "FragMyTicketsAllBR";

        @Override
        public void onReceive(Context context, Intent intent) {
            Intent sendIntent;
            Bundle data = intent.getExtras();

            // Missing extras default to -1. The code reads the bundle without a null check, so
            // senders must attach extras.
            int eventType = data.getInt("EVENT_TYPE", -1);
            int position = data.getInt("POSITION", -1);

            // 18: go to ticket detail
            if (18 == eventType) {
                setConfig(ETickets.DETAIL);
                App.mPreferences.setTicketDetail(true);

                //Cambiar el texto del titulo del main
                sendIntent = new Intent(UtilActMainBR.FILTER_NAME);
                // The incoming bundle is reused, so the outgoing broadcast also carries any other
                // extras the sender included.
                data.putInt("EVENT_TYPE", 20);
                data.putInt("TITLE_MAIN",R.string.act_ticket_detail_title);
                data.putInt("POSITION", ETickets.DETAIL.ordinal());
                sendIntent.putExtras(data);
                requireContext().sendBroadcast(sendIntent);

                //Ensenar al usuario lo que paso
                sendIntent = new Intent(UtilActMainBR.FILTER_NAME);
                // The same bundle still holds TITLE_MAIN and POSITION from the previous broadcast;
                // only EVENT_TYPE changes, to 19.
                data.putInt("EVENT_TYPE", 19);
                sendIntent.putExtras(data);
                requireContext().sendBroadcast(sendIntent);
            } else if (21 == eventType) {
                // POSITION indexes ETickets.values() directly, so the sender must pass a valid
                // ordinal. For example, 1 selects the second constant, the detail page if the
                // pager order is matched.
                setConfig(ETickets.values()[position]);
            } else if (22 == eventType) {
                setConfig(ETickets.values()[position]);

                //Cambiar el texto del titulo del main
                sendIntent = new Intent(UtilActMainBR.FILTER_NAME);
                // After moving the pager, tells the main activity to show the tickets title and
                // marks the list/search page as the current position.
                data.putInt("EVENT_TYPE", 23);
                data.putInt("TITLE_MAIN",R.string.act_login_nb_mis_boletos);
                data.putInt("POSITION", ETickets.LIST_SEARCH.ordinal());
                sendIntent.putExtras(data);
                requireContext().sendBroadcast(sendIntent);
            }
        }
    }

    /**
     * Implemented by the host and supplied through the constructor to learn when the user has
     * logged in.
     */
    public interface IOnLoggedListener {
        void onLogged();
    }
}
