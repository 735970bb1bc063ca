/*
 * Shows a dialog listing the tickets passed in as arguments and lets the user pick some or all of
 * them, then opens a download URL for the picked tickets in a browser. newInstance packs the
 * arguments, onCreate reads them and resets the selection, and initializeView builds the list, the
 * select-all label and the download button. The selection, button, adapter and context are static,
 * so the static addItemDownload and removeItemDownload can change them by adapter position. These
 * fields are set up in onCreate and initializeView and cleared in onDestroyView, so the static
 * methods need a live view.
 */
package com.alreto.ado.views.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.Adapters.tickets.AdpTicketsDownload;
import com.alreto.ado.ModelBeans.myTickets.TicketsGoReturnBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.bases.fragments.BaseDialogFragment;
import com.alreto.ado.core.utils.UtilsArrays;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.views.App;

import java.util.ArrayList;

public class FragDialogTickets
        extends BaseDialogFragment
        implements IOnClickListener {

    public static final String TAG = FragDialogTickets.class.getName();
    public static final String TITLE = "TITLE";
    private static final String ITEMS = "ITEMS";
    private static final String NUMBER_OPERATION = "NUMBER_OPERATION";
    /**
     * Set in initializeView and cleared in onDestroyView; enableDisableButton needs it to resolve
     * the tint colours.
     */
    private static Context context;
    private ArrayList<TicketsGoReturnBean> ticketsGoReturnBeans;

    private int mTitle;
    /**
     * Tickets picked for download, in pick order; downloadTickets builds the request from this
     * list, not from the full list.
     */
    private static ArrayList<TicketsGoReturnBean> ticketsDownload;

    private RecyclerView recyclerView;
    private TextView tv_all_tickets;
    private static MaterialButton mb_download;

    private static AdpTicketsDownload adpTicketsDownload;


    private String numberOperation;


    /**
     * The title is a string resource id, because initializeView passes it to setText(int).
     * onCreate throws if the arguments are missing, so build the dialog through this method.
     */
    public static FragDialogTickets newInstance(int mTitle,
                                                String numberOperationPayPal,
                                                ArrayList<TicketsGoReturnBean> ticketsGoReturnBeans) {
        FragDialogTickets fragment = new FragDialogTickets();
        Bundle args = new Bundle();
        args.putInt(TITLE, mTitle);
        args.putParcelableArrayList(ITEMS, ticketsGoReturnBeans);
        args.putString(NUMBER_OPERATION, numberOperationPayPal);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_tickets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The selection is reset before the argument check, so each new dialog starts with nothing
        // picked even though the list is static.
        ticketsDownload = new ArrayList<>();
        if (bundle == null)
            throw new IllegalArgumentException("Need parameters");
        mTitle = bundle.getInt(TITLE);
        ticketsGoReturnBeans = bundle.getParcelableArrayList(ITEMS);
        numberOperation = bundle.getString(NUMBER_OPERATION);
    }

    @Override
    protected void initializeView(View view) {
        context = getContext();
        ((TextView) view.findViewById(R.id.txt_title)).setText(mTitle);
        tv_all_tickets = view.findViewById(R.id.tv_all_tickets);
        tv_all_tickets.setOnClickListener(v -> addAllTickets());
        mb_download = view.findViewById(R.id.mb_download);
        // The button stays disabled until something is picked; enableDisableButton turns it on.
        mb_download.setEnabled(false);
        mb_download.setOnClickListener(v -> downloadTickets());
        recyclerView = view.findViewById(R.id.appRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adpTicketsDownload = new AdpTicketsDownload(this);
        recyclerView.setAdapter(adpTicketsDownload);
        // The adapter shows the full ticket list; the selection starts empty.
        adpTicketsDownload.load(ticketsGoReturnBeans);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are nulled so the static fields drop the destroyed view; the static methods must
        // only run while the view exists.
        context = null;
        mb_download = null;
        adpTicketsDownload = null;
    }

    @Override
    public void onClick(View view, int position) {

    }

    /**
     * Enables the button, appends the ticket at the given adapter position to the selection, then
     * passes the list to UtilsArrays.removeDuplicates.
     */
    public static void addItemDownload(int position) {

        enableDisableButton(true);
        ticketsDownload.add(adpTicketsDownload.getItem(position));
        UtilsArrays.removeDuplicates(ticketsDownload);
    }

    /**
     * Removes the ticket at the given position by equality and disables the button only once the
     * selection is empty. For example, pick two tickets and unpick one: one is left and the button
     * stays on.
     */
    public static void removeItemDownload(int position) {
        TicketsGoReturnBean ticketsGoReturnBean = adpTicketsDownload.getItem(position);
        ticketsDownload.remove(ticketsGoReturnBean);
        if (ticketsDownload.size() == 0)
            enableDisableButton(false);
    }

    /**
     * An enabled button is tinted dullRed and a disabled one dullRedOpacity, so the colour matches
     * its state.
     */
    private static void enableDisableButton(boolean enable) {
        mb_download.setEnabled(enable);
        if (enable)
            mb_download.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.dullRed));
        else
            mb_download.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.dullRedOpacity));
    }

    /**
     * Marks every ticket as selected and reloads the adapter so the rows show it. The selection is
     * then replaced by a copy of the full list, and the button is enabled only if that list is not
     * empty.
     */
    private void addAllTickets() {
        ticketsDownload.clear();
        for (TicketsGoReturnBean beans : ticketsGoReturnBeans) {
            beans.setStatus(true);
        }
        adpTicketsDownload.load(ticketsGoReturnBeans);
        ticketsDownload = new ArrayList<>(ticketsGoReturnBeans);
        enableDisableButton(!ticketsDownload.isEmpty());


    }

    /**
     * Builds a comma-separated folio list. Each ticket adds its outbound folio and then its return
     * folio if it has one. Tickets A (outbound 11, return 12) and B (outbound 21) give "11,12,21".
     */
    private void downloadTickets() {

        StringBuilder idsBoletos = new StringBuilder();
        for (TicketsGoReturnBean ticket : ticketsDownload) {
            // A comma goes only before the second and later entries, so the list has no leading
            // comma.
            if (idsBoletos.length() != 0)
                idsBoletos.append(",");
            idsBoletos.append(ticket.getTicketGo().getFolioBoleto());
            if (ticket.getTicketReturn() != null) {
                idsBoletos.append(",");
                idsBoletos.append(ticket.getTicketReturn().getFolioBoleto());
            }

        }
        // The operation number is sent AES-encrypted. The folios are concatenated as they are and
        // the stored mail is URL-encoded.
        String urlBuilder = getString(R.string.api_base_url) + "descargaBoleto" +
                "?idPuntoVenta=5698" +
                "&numeroOperacion=" + UtilsSecurity.encryptAES(numberOperation, UtilsSecurity.getDecryptionKey()) +
                "&idBoletos=" + idsBoletos +
                "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) +
                "&idEmpresa=1";
        // ACTION_VIEW hands the finished URL to whatever app handles it, normally a browser, which
        // performs the download.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlBuilder));
        startActivity(browserIntent);

    }


}
