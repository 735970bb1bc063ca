/*
 * Shows the detail of one purchased trip and a menu of actions on it: view detail, follow the
 * trip, download, share, billing, modify and cancel tickets. initializeView reads the trip bean
 * and type from the intent, inflates the layout and hides menu items by trip type, operation
 * status and remote config. initComponents then either asks the follow presenter for the tracking
 * status or shows the detail fragment at once, and the menu appears when that is settled.
 * Modification and cancellation share one chain of calls: policy article dialog, terms dialog,
 * departure-time validation, lookup of the sale by operation number, then a policy check of every
 * ticket folio, which ends by replacing the container with the modification or cancellation
 * fragment as picked by the cancellation flag. Downloads go through DownloadManager with one
 * receiver per download that posts a notification opening the PDF, and sharing sends the same
 * download URL as text.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liferay.mobile.android.v72.journalarticle.JournalArticleService;
import com.alreto.ado.Interfaces.followTravel.FollowTravelInterface;
import com.alreto.ado.Interfaces.travels.TravelModificationInterface;
import com.alreto.ado.Interfaces.travels.TravelValidatePoliciesTicketInterface;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.followTravel.FollowTravelBean;
import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelPassengerBean;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Presenters.followTravel.FollowTravelPresenter;
import com.alreto.ado.Presenters.travels.TravelModificationPoliciesPresenter;
import com.alreto.ado.Presenters.travels.TravelValidatePoliciesPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsView;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.customviews.FragDialogWebviewWithButtom;
import com.alreto.ado.views.fragments.myTravels.FragFollowMyTravel;
import com.alreto.ado.views.fragments.myTravels.FragTicketCancelationTravels;
import com.alreto.ado.views.fragments.myTravels.FragTicketModificationTravels;
import com.alreto.ado.views.fragments.myTravels.FragTripDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as the view for three presenters (follow status, policy validation, sale lookup by
 * operation number) and as the click listener of every menu item; the presenters answer through
 * the response methods below, which drive the next step of each flow.
 */
public class ActTripDetail extends BaseActivity implements FollowTravelInterface.View, View.OnClickListener,
        TravelValidatePoliciesTicketInterface.ViewI,
        TravelModificationInterface.ViewI {
    /* CONSTANTS */
    private static final String TAG = "ActTripDetail";
    /**
     * Key used both for the trip extra in the starting intent and for the saved instance state.
     */
    private static final String TRAVEL = "TRAVEL";
    /**
     * visibilityMenuButtons treats the value 1 as isSale and 2 as isTravelExchange; any other
     * value hides every item that needs either.
     */
    private static final String TRAVEL_TYPE = "TRAVEL_TYPE";
    /**
     * Matched in onRequestPermissionsResult to route the storage permission answer to the download
     * listener.
     */
    public static final int REQUEST_READ_WRITE_STORAGE_REQUEST_CODE = 1;

    /* FRAGMENTS */
    private Fragment frag_trip_details;
    /**
     * Created on first use and kept, so every later tap on the follow item shows the same
     * instance.
     */
    private Fragment frag_follow_my_travel;
    private Fragment frag_modify_tickets;

    /* PRESENTERS */
    private FollowTravelPresenter followTravelPresenter;
    /**
     * Checks the departure time and the per-ticket restrictions; answers arrive in
     * isModifiableTicket and responseTravelValidationPoliciesTicket.
     */
    private TravelValidatePoliciesTicketInterface.Presenter travelValidatePoliciesTicketPresenter;
    /**
     * Looks up the sale by operation number and buyer mail; answers arrive in
     * responseTravelModification.
     */
    private TravelModificationInterface.Presenter travelTicketByNumOpPresenter;

    /* VARIABLES */
    private Context context;
    /**
     * Comes from the intent extras or the saved state; responseTravelModification may add
     * passengers to it, and onSaveInstanceState saves it with them.
     */
    private TravelBean travelBean;
    private int travelType;
    /**
     * Passed on to FragTripDetail; stays false when the intent lacks the extra.
     */
    private boolean isFromAARModule = false;
    // Whether the policies check was asked for by the cancellation tab (else the modification tab)
    private boolean cancellation = false;

    /* OBJECTS */
    private FragDialogWebviewWithButtom dialogPolicies;
    /**
     * Null until responseTrackingTravel runs; its value at that moment is what the follow fragment
     * is built with.
     */
    private TrackingTravelMain trackingTravelMain;
    /**
     * Set by responseTravelModification and handed to the modification or cancellation fragment.
     */
    private TravelGetTicket travelDetail;

    /* VIEWS */
    private TextView tvDetailTicket, tvModifyTicket, tvDownloadTicket, tvShareTickets, tvFollowMyTrip, tvHelp,
            tvBill, tvCancelTicket;
    /**
     * Kept hidden from visibilityMenuButtons until the follow status is known, so items are not
     * tapped before the detail fragment is in place.
     */
    private View horizontalScrollMenu;
    private ArrayList<TextView> itemsMenu;

    /* LISTENERS */
    private ActMyTravelDetailsOnPermissionResultListener actMyTravelDetailsOnPermissionResultListener;

    /**
     * Ciclo de vida del activity onCreate()
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        // After the activity is recreated, the trip written by onSaveInstanceState is read back
        // under the same TRAVEL key.
        if (savedInstanceState != null) {
            travelBean = (TravelBean) savedInstanceState.getSerializable (TRAVEL);
        }
    }

    @Override
    protected int getLayoutRes () {
        // The app bar layout holds the toolbar and the ViewStub that initializeView fills with the
        // trip detail layout.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView () {
        context = this;
        itemsMenu = new ArrayList<> ();

        activateToolbarWithHomeEnabled ();
        showLogo (false);
        setUpperHeaderTextViewVisibility (View.GONE);
        setToolbarTitle (R.string.act_trip_detail_title);
        Bundle extras = getIntent ().getExtras ();
        // The trip bean and type are required: without extras the activity fails with
        // IllegalArgumentException rather than showing an empty detail.
        if (extras != null) {
            travelBean = (TravelBean) extras.getSerializable (TRAVEL);
            travelType = extras.getInt (TRAVEL_TYPE);
            // The containsKey check gives the same result as getBoolean with a false default.
            isFromAARModule = extras.containsKey ("IS_FROM_AAR_MODULE") ? extras.getBoolean ("IS_FROM_AAR_MODULE",
                    false) : false;
        } else {
            throw new IllegalArgumentException ("Not parameters");
        }
        // The stub has to be inflated before the menu views are looked up, because they live in
        // the inflated layout; looking them up earlier would return null.
        final ViewStub stub = findViewById (R.id.stub);
        stub.setLayoutResource (R.layout.act_trip_detail);
        stub.inflate ();

        horizontalScrollMenu = findViewById (R.id.horizontal_scrollView_menu);
        tvDetailTicket = findViewById (R.id.tvDetailTicket);
        itemsMenu.add (tvDetailTicket);
        tvModifyTicket = findViewById (R.id.tvModifyTicket);
        itemsMenu.add (tvModifyTicket);
        tvDownloadTicket = findViewById (R.id.tvDownloadTicket);
        itemsMenu.add (tvDownloadTicket);
        tvShareTickets = findViewById (R.id.tvShareTickets);
        itemsMenu.add (tvShareTickets);
        tvFollowMyTrip = findViewById (R.id.tvFollowMyTrip);
        itemsMenu.add (tvFollowMyTrip);
        tvHelp = findViewById (R.id.tvHelp);
        itemsMenu.add (tvHelp);
        tvBill = findViewById (R.id.tvBill);
        itemsMenu.add (tvBill);
        tvCancelTicket = findViewById (R.id.tvCancelTicket);
        itemsMenu.add (tvCancelTicket);
        // Needs travelBean, travelType and every menu view set above, so it must stay the last
        // step.
        visibilityMenuButtons ();
    }

    @Override
    protected void initPresenter () {
        // Each presenter gets this activity as its view, which is how its results come back to the
        // response methods here.
        followTravelPresenter = new FollowTravelPresenter (this);
        travelValidatePoliciesTicketPresenter = new TravelValidatePoliciesPresenter (this);
        travelTicketByNumOpPresenter = new TravelModificationPoliciesPresenter (this);
    }

    @Override
    protected void initComponents () {
        // The progress started here is closed by responseFollowTravelStatus (or onError and
        // onNetworKFailure) when the follow request is answered, or by the disabled-follow branch
        // in isVisibleOptionYourTripAdo.
        showProgress ();
        isVisibleOptionYourTripAdo ();
        // Marks the detail item as the tab currently shown.
        UtilsView.changeColorItemMenu (context, tvDetailTicket, R.color.red_disabled);
    }

    @Override
    protected void setOnClickListener () {
        tvDetailTicket.setOnClickListener (this);
        tvModifyTicket.setOnClickListener (this);
        tvDownloadTicket.setOnClickListener (this);
        tvShareTickets.setOnClickListener (this);
        tvFollowMyTrip.setOnClickListener (this);
        tvBill.setOnClickListener (this);
        tvHelp.setOnClickListener (this);
        tvCancelTicket.setOnClickListener (this);
    }

    @Override
    public void responseFollowTravelStatus (String estatus) {
        // Runs for any answer: progress closed, menu shown and detail fragment placed; only the
        // status decides the follow item.
        dismissProgress ();
        horizontalScrollMenu.setVisibility (View.VISIBLE);
        displayFragmentDetail ();
        // A null status leaves the follow item with whatever visibility the layout gives it; "100"
        // shows it and any other value hides it.
        if (estatus != null) {
            if (estatus.equals ("100")) {
                tvFollowMyTrip.setVisibility (View.VISIBLE);
                // Opened from the next trip's follow option (FragMyTicketsLS): the follow page first
                if (getIntent ().getBooleanExtra ("DISPLAY_FOLLOW_MY_TRIP", false)) displayFragmentFollowMyTravel ();
            } else {
                tvFollowMyTrip.setVisibility (View.GONE);
            }
        }
    }

    @Override
    public void responseTrackingTravel (TrackingTravelMain trackingTravelMain) {
        // Only stored here; it reaches the screen when the follow fragment is first created.
        this.trackingTravelMain = trackingTravelMain;
    }

    /**
     * The progress and any open policy dialog are closed first. The server message is not shown;
     * a generic network-failure text is used instead.
     */
    @Override
    public void onError (String typeAlert, String message) {
        // Also closes the policy dialog so a failed step in the modification chain does not leave
        // it open.
        dismissProgress ();
        if (dialogPolicies != null && dialogPolicies.isShowing ()) {
            dialogPolicies.dismiss ();
        }
        ToastFactory.create (ECustomTypeToast.ERROR, getApplicationContext (),
                getString (R.string.frag_payment_card_tdc_network_failure));
    }

    @Override
    public void onNetworKFailure (int MSG_NETWORK_FAILURE) {
        dismissProgress ();
        // The failure message arrives as a string resource id, which the toast factory resolves.
        ToastFactory.create (ECustomTypeToast.ERROR, this, MSG_NETWORK_FAILURE);
    }

    @Override
    public void onClick (View view) {
        // Each menu item maps to one action; the detail and follow items only swap fragments.
        switch (view.getId ()) {
            case R.id.tvDetailTicket:
                displayFragmentDetail ();
                break;
            case R.id.tvModifyTicket:
                // Tapping again while the modification fragment is shown does nothing; otherwise
                // the flag is cleared so the terms dialog and the final step lead to the
                // modification fragment.
                if (!getSupportFragmentManager ().findFragmentById (R.id.fragment_container_trip_detail).getClass ().equals (FragTicketModificationTravels.class)) {
                    cancellation = false;
                    showDialogTicketModification ("politica-modifboleto", false);
                }
                break;
            case R.id.tvDownloadTicket:
                initDownloadTicket ();
                break;
            case R.id.tvShareTickets:
                shareTicket ();
                break;
            case R.id.tvFollowMyTrip:
                displayFragmentFollowMyTravel ();
                break;
            case R.id.tvBill:
                openBillingSite ();
                break;
            case R.id.tvCancelTicket:
                // Same guard for the cancellation fragment; the flag set here makes the terms
                // dialog run validation and makes the final step open the cancellation fragment.
                if(!getSupportFragmentManager ().findFragmentById (R.id.fragment_container_trip_detail).getClass ().equals (FragTicketCancelationTravels.class)){
                    cancellation = true;
                    showDialogTicketCancelation ("politica-cancelacion-boleto", false);
                }
                break;
        }
    }

    /**
     * Replaces whatever fragment fills the trip container; the commit runs asynchronously, not
     * before this method returns.
     */
    private void openFragment (Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager ();

        FragmentTransaction transaction = fragmentManager.beginTransaction ();
        transaction.replace (R.id.fragment_container_trip_detail, fragment);
        transaction.commit ();
    }

    public void displayFragmentDetail () {
        // Built once with the trip data and reused on every later tap of the detail item.
        if (frag_trip_details == null) {
            frag_trip_details = new FragTripDetail (travelBean, travelType, context, isFromAARModule);
        }
        openFragment (frag_trip_details);
    }

    private void displayFragmentFollowMyTravel () {
        if (frag_follow_my_travel == null) {
            // The fragment is created once and reused, with the trackingTravelMain that the
            // follow response handed over before its status.
            frag_follow_my_travel = new FragFollowMyTravel (travelBean, travelType, context, trackingTravelMain);
        }
        openFragment (frag_follow_my_travel);
    }

    /**
     * Decides the menu from trip type, operation status and config flags; the detail and help
     * items keep their layout visibility.
     */
    private void visibilityMenuButtons () {
        // The menu stays hidden here; responseFollowTravelStatus or the disabled-follow branch
        // shows it.
        horizontalScrollMenu.setVisibility (View.GONE);
        // Reads config from the App instance, while isVisibleOptionYourTripAdo parses its config
        // from the stored JSON preference.
        ConfigData configData = App.INSTANCE.getEnvVariables ();
        boolean isSale = travelType == 1;
        boolean isTravelExchange = travelType == 2;
        // Status compares ignore case; the status must be non-null for these calls.
        boolean isAValidTicket = travelBean.getEstatusOperacion ().equalsIgnoreCase ("Reservado");
        boolean isACanceledTicket = travelBean.getEstatusOperacion ().equalsIgnoreCase ("Cancelado");

        // Worked example: type 1 with a status that is neither Reservado nor Cancelado and all
        // config flags on shows modify, download, share and cancel; bill stays hidden because it
        // needs type 2.
        tvModifyTicket.setVisibility (configData.getGeneralesBean ().isActivarModificacionBoleto ()
                && isSale
                && !isAValidTicket ? View.VISIBLE : View.GONE);

        tvDownloadTicket.setVisibility (!isAValidTicket
                && !isACanceledTicket ? View.VISIBLE : View.GONE);
        tvShareTickets.setVisibility (isSale
                && !isAValidTicket ? View.VISIBLE : View.GONE);
        // Second example: type 2 with status Cancelado hides modify, download, share, bill and
        // cancel alike.
        tvBill.setVisibility (isTravelExchange
                && !isACanceledTicket ? View.VISIBLE : View.GONE);
        tvCancelTicket.setVisibility (configData.getGeneralesBean ().isActivarCancelarBoleto ()
                && configData.getGeneralesBean ().isActivarMonedero ()
                && isSale
                && !isAValidTicket
                && !isACanceledTicket ? View.VISIBLE : View.GONE);
    }

    /**
     * With following enabled the request goes out and the menu waits for the answer; when
     * getFollowTravelBean returns null no request is made.
     */
    private void isVisibleOptionYourTripAdo () {
        Gson gson = new Gson ();
        // Gson turns the JSON stored in preferences into a fresh ConfigData on each call.
        ConfigData configData = gson.fromJson (App.mPreferences.getConfigData (), ConfigData.class);
        boolean isVisibleYourTrip =
                configData.getGeneralesBean ().isActivarSeguirViaje ();

        if (isVisibleYourTrip) {
            FollowTravelBean followTravelBean = getFollowTravelBean ();
            if (followTravelBean != null) {
                followTravelPresenter.requestFollowTravelStatus (followTravelBean);
            }
        } else {
            // With following disabled, the progress shown in initComponents is closed here and the
            // menu and detail fragment appear at once.
            dismissProgress ();
            tvFollowMyTrip.setVisibility (View.GONE);
            horizontalScrollMenu.setVisibility (View.VISIBLE);
            displayFragmentDetail ();
        }
    }

    /**
     * Fills the request with fixed literal values plus the trip id and its departure split into a
     * yyyy-MM-dd date and an HH:mm:ss time; any exception while building it yields null.
     */
    private FollowTravelBean getFollowTravelBean () {
        try {
            FollowTravelBean followTravelBean = new FollowTravelBean ();
            followTravelBean.setIdFront (2);
            followTravelBean.setCountry ("country");
            followTravelBean.setState ("state");
            followTravelBean.setCityOrTown ("cityOrTown");
            followTravelBean.setIdLocalCompany ("1");
            followTravelBean.setIdSystemSAE ("2");

            followTravelBean.setIdTrip (travelBean.getIdCorrida ());
            followTravelBean.setIdBrand (null);

            // The departure string is parsed with the given pattern and adjusted by the presenter;
            // when that yields null, date and time are sent as empty strings.
            Date date = followTravelPresenter.setSummerOrWinterTime (travelBean.getFecHorSal (),
                    "dd/MM/yyyy HH:mm:ss", false);
            followTravelBean.setDateTrip (date != null ? UtilsDate.formatToString (date, "yyyy-MM-dd") : "");
            followTravelBean.setTimeTrip (date != null ? UtilsDate.formatToString (date, "HH:mm:ss") : "");
            return followTravelBean;

        } catch (Exception e) {
            e.printStackTrace ();
        }
        return null;
    }

    // Permisos Requeridos
    private boolean hasReadPermissions () {
        // Both checks must pass before initDownloadTicket downloads without asking.
        return (ContextCompat.checkSelfPermission (context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private boolean hasWritePermissions () {
        return (ContextCompat.checkSelfPermission (context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Lets a caller receive the storage permission answer; initDownloadTicket registers one that
     * starts the download.
     */
    public interface ActMyTravelDetailsOnPermissionResultListener {
        void onPermissionResult (boolean hasPermission);
    }

    /**
     * Holds a single listener, so each call replaces the one set before.
     */
    public void setActMyTravelDetailsOnPermissionResultListener (ActMyTravelDetailsOnPermissionResultListener actMyTravelDetailsOnPermissionResultListener) {
        this.actMyTravelDetailsOnPermissionResultListener = actMyTravelDetailsOnPermissionResultListener;
    }

    // Listener del resultado de Permisos
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult (requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is READ_EXTERNAL_STORAGE because
        // initDownloadTicket requests it first. The result goes to the registered listener, which
        // initDownloadTicket sets to download once it is granted.
        if (requestCode == REQUEST_READ_WRITE_STORAGE_REQUEST_CODE) {
            boolean hasPermissionsResult =
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (actMyTravelDetailsOnPermissionResultListener != null)
                actMyTravelDetailsOnPermissionResultListener.onPermissionResult (hasPermissionsResult);
        }
    }

    // Descargar Boleto(s)
    private String getUrlDownloadTicket () {
        // The URL is the API base, the descargaBoleto path and four query parameters: point of
        // sale, encrypted operation number, URL-encoded buyer mail and company id.
        String urlDescargaBoleto = context.getString (R.string.api_base_url) + "descargaBoleto";
        // The operation number is AES-encrypted with the key from UtilsSecurity. shareTicket sends
        // this same URL, including the buyer's mail, as share text.
        String params = "?idPuntoVenta=5698" +
                "&numeroOperacion=" + UtilsSecurity.encryptAES (travelBean.getNumeroOperacion (),
                UtilsSecurity.getDecryptionKey ()) +
                "&correoElectronico=" + Uri.encode (buyerEmail ()) +
                "&idEmpresa=1";
        return urlDescargaBoleto + params;
    }

    /** The logged-in user's mail, or for a guest's trip (found in the tickets section) the one the guest typed. */
    private String buyerEmail () {
        // Used both for the download URL and for the sale lookup in isModifiableTicket, so both
        // identify the buyer the same way.
        return App.mPreferences.isUserLoggedIn () ? App.mPreferences.getMail ()
                : App.mPreferences.getEmailModifyTicketsInvited ();
    }

    /**
     * Every download is saved under the same file name in the public Downloads folder.
     */
    private void downloadTicket () {
        Toast.makeText (context,
                "Descargando tu(s) boleto(s)", Toast.LENGTH_LONG).show ();
        DownloadManager downloadmanager = (DownloadManager) context.
                getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse (getUrlDownloadTicket ());
        DownloadManager.Request request = new DownloadManager.Request (uri);
        request.setTitle ("Descargando boleto(s)");
        request.setDescription ("Descargando tu(s) boleto(s)");
        request.setDestinationInExternalPublicDir (Environment.DIRECTORY_DOWNLOADS,
                "TuBoletoADO.pdf");

        // The id returned by enqueue is the only way to tell this download's completion broadcast
        // from other downloads'.
        long downloadId = downloadmanager.enqueue(request);
        // The receiver handles only this download's completion, then unregisters itself.
        context.registerReceiver (new DownloadCompleteReceiver (downloadId),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * When a permission is missing, the listener is set before asking, so the answer reaching
     * onRequestPermissionsResult finds it; a refusal does nothing.
     */
    private void initDownloadTicket () {
        if (hasReadPermissions () && hasWritePermissions ()) {
            downloadTicket ();
        } else {
            setActMyTravelDetailsOnPermissionResultListener (granted -> {
                if (granted) downloadTicket ();
            });
            ActivityCompat.requestPermissions (this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_READ_WRITE_STORAGE_REQUEST_CODE);
        }
    }

    /**
     * One instance per download, holding the id it waits for.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        private final long expectedDownloadId;

        DownloadCompleteReceiver (long expectedDownloadId) {
            this.expectedDownloadId = expectedDownloadId;
        }

        @Override
        public void onReceive (Context context, Intent intent) {
            String action = intent.getAction ();

            if (action.equals (DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // A missing extra gives -1, which is not an enqueued id, so the broadcast is
                // ignored.
                long downloadId = intent.getLongExtra (DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downloadId != expectedDownloadId) {
                    return;
                }
                // Unregistered only once its own download finishes; broadcasts for other downloads
                // leave it registered.
                ActTripDetail.this.unregisterReceiver (this);
                Toast.makeText (context,
                        "Boleto(s) descargado(s)", Toast.LENGTH_LONG).show ();
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = ((DownloadManager) context.getSystemService (Context.DOWNLOAD_SERVICE)).
                        query (query);

                // Only a successful download posts the notification; a failed one ends after the
                // toast.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String downloadFilePath = cursor.getString (cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                .replace("file://", "");
                        cursor.close ();

                        File file = new File (downloadFilePath);
                        // The authority is the package name plus ".provider", which must match a
                        // FileProvider declared for the app, or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile (context, context.getPackageName () + ".provider",
                                file);

                        String mime = context.getContentResolver ().getType (uri);

                        Intent openFile = new Intent(Intent.ACTION_VIEW);
                        openFile.setDataAndType (uri, mime);
                        // The read grant lets the viewer app open the content URI when the
                        // notification is tapped.
                        openFile.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        PendingIntent contentIntent;
                        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on;
                        // FLAG_UPDATE_CURRENT refreshes the extras of a pending intent with the
                        // same request code 0.
                        contentIntent = PendingIntent.getActivity (
                                context, 0, openFile,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        String channelId = context.getString (R.string.default_notification_channel_id);
                        Uri defaultSoundUri = RingtoneManager.getDefaultUri
                                (RingtoneManager.TYPE_NOTIFICATION);
                        NotificationCompat.Builder notificationBuilder =
                                new NotificationCompat.Builder(context, channelId)
                                        .setSmallIcon(R.drawable.ic_notification_ado)
                                        .setColor(context.getResources ()
                                                .getColor(R.color.dullRed, null))
                                        .setContentTitle("Boleto descargado con éxito")
                                        .setContentText("Pulsa aquí para ver tu boleto...")
                                        .setAutoCancel(true)
                                        .setSound(defaultSoundUri)
                                        .setContentIntent(contentIntent);
                        NotificationManager notificationManager = (NotificationManager)
                                context.getSystemService(Context.NOTIFICATION_SERVICE);

                        // Since android Oreo notification channel is needed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Creating the channel again with the same id on later downloads does
                            // not add a second channel.
                            NotificationChannel channel = new NotificationChannel(channelId,
                                    "Channel human readable title",
                                    NotificationManager.IMPORTANCE_DEFAULT);
                            notificationManager.createNotificationChannel(channel);
                        }

                        // The fixed notification id 1 means a later download's notification
                        // replaces an earlier one that is still showing.
                        notificationManager.notify(1, notificationBuilder.build());
                    }
                }
            }
        }
    }

    // ********************************************************************************************

    // Compartir boleto

    private void shareTicket () {
        // Sends a resource text followed by the same download URL, so whoever receives it can
        // fetch the tickets directly.
        final Intent shareIntent;

        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra (Intent.EXTRA_TEXT, String.format("%s %s",
                context.getString(R.string.copy_share_seccion_my_tickets),
                getUrlDownloadTicket()));
        context.startActivity(Intent.createChooser(shareIntent,
                context.getString(R.string.lyt_frag_resultado_busqueda_share_title)));
    }

    // To open the site
    private void openBillingSite () {
        // ACTION_VIEW with the billing URL opens it in whichever app handles web links.
        String urlBillingSite = getString (R.string.billing_url);

        Intent openBillingSiteIntent = new Intent (Intent.ACTION_VIEW);
        openBillingSiteIntent.setData (Uri.parse (urlBillingSite));
        startActivity (openBillingSiteIntent);
    }

    // To show the dialog
    private void showDialogTicketCancelation (final String urlTitle,
                                              final boolean notModifiableTicket) {
        // The article lookup is a blocking network call, so it runs on a new thread and only the
        // dialog is built on the UI thread.
        new Thread (() -> {
            try {

                // Create instance for call service liferay
                JournalArticleService service = new
                        JournalArticleService (App.session);

                // Parse groupId to Long
                Long groupId = Long.parseLong (context.getString (R.string.liferay_group_id));

                // Get Web content article for urlTitle
                String articleID = "";

                // A failed lookup is only logged; the dialog still opens with the initial article
                // id.
                try {
                    JSONObject jo = service.getArticleByUrlTitle (groupId, urlTitle);
                    if (jo != null) {
                        articleID = jo.getString ("articleId");
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
                dismissProgress ();
                final String articleIDFinal = articleID;
                // Dialogs must be created and shown on the UI thread, hence the hop back.
                runOnUiThread (() -> {
                    dialogPolicies = new FragDialogWebviewWithButtom (context,
                            articleIDFinal, !urlTitle.equals ("terminos-condiciones"),
                            new FragDialogWebviewWithButtom.OnButtonClickListener () {
                                @Override
                                public void onAcceptClickListener (AlertDialog dialog) {
                                    dialog.dismiss ();
                                    // Both accept and the terms link open the terms dialog;
                                    // because onClick set cancellation, that dialog's flag is true
                                    // and its accept runs the validation.
                                    showDialogTicketModification ("terminos-condiciones",
                                            false);
                                }

                                @Override
                                public void onClickTermsAndConditions (AlertDialog dialog) {
                                    showDialogTicketModification ("terminos-condiciones",
                                            false);
                                }

                                @Override
                                public void onUrlClickListener (AlertDialog dialog, String urlString) {

                                }
                            });
                    dialogPolicies.show ();
                });
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }).start ();
    }

    /**
     * Serves three articles: the modification policy, the terms, and the "sorry" article opened
     * with notModifiableTicket true once a ticket proves not modifiable.
     */
    private void showDialogTicketModification (final String urlTitle,
                                               final boolean notModifiableTicket) {
        new Thread (() -> {
            try {

                // Create instance for call service liferay
                JournalArticleService service = new
                        JournalArticleService (App.session);

                // Parse groupId to Long
                Long groupId = Long.parseLong (context.getString (R.string.liferay_group_id));

                // Get Web content article for urlTitle
                String articleID = "";

                try {
                    JSONObject jo = service.getArticleByUrlTitle (groupId, urlTitle);
                    if (jo != null) {
                        articleID = jo.getString ("articleId");
                    }
                } catch (Exception e) {
                    e.printStackTrace ();
                }
                dismissProgress ();
                final String articleIDFinal = articleID;

                runOnUiThread (() -> {
                    // On a cancellation the terms dialog goes on (its continue button runs the validation)
                    dialogPolicies = new FragDialogWebviewWithButtom (context,
                            articleIDFinal,
                            !urlTitle.equals ("terminos-condiciones") || cancellation,
                            new FragDialogWebviewWithButtom.OnButtonClickListener () {
                                @Override
                                public void onAcceptClickListener (AlertDialog dialog) {
                                    // For the "sorry" article accepting only closes the dialog;
                                    // otherwise progress is shown and the departure check starts,
                                    // answered in isModifiableTicket.
                                    if (notModifiableTicket) {
                                        dialog.dismiss ();
                                    } else {
                                        showProgress ();
                                        String fecHorSal = travelBean.getFecHorSal ();
                                        travelValidatePoliciesTicketPresenter.
                                                validateDateTimeDeparture (fecHorSal);
                                    }
                                }

                                @Override
                                public void onClickTermsAndConditions (AlertDialog dialog) {
                                    // Opens a fresh terms dialog, which replaces the reference
                                    // held in dialogPolicies.
                                    showDialogTicketModification ("terminos-condiciones",
                                            false);
                                }

                                @Override
                                public void onUrlClickListener (AlertDialog dialog, String urlString) {

                                }
                            });
                    dialogPolicies.show ();
                });
            } catch (Exception e) {
                e.printStackTrace ();
            }
        }).start ();
    }

    /**
     * A ticket counts as modifiable when it has no restrictions or every restriction type is "99"
     * or empty; for example types "99" and "" give true, while "99" and "3" give false at the
     * first other type.
     */
    @Override
    public void responseTravelValidationPoliciesTicket
            (TravelValidatePoliciesTicketModel body) {
        ArrayList<Boolean> arrayList = new ArrayList<> ();
        for (TravelValidatePoliciesTicketModel.Boleto boleto : body.getBoletos ()) {
            boolean isModifiable = true;
            if (boleto.getRestriccion () != null) {
                for (TravelValidatePoliciesTicketModel.Restriccion restriccion :
                        boleto.getRestriccion ()) {
                    if (restriccion.getTipoRestriccion ().equals ("99") ||
                            restriccion.getTipoRestriccion ().isEmpty ()) {
                        isModifiable = true;
                    } else {
                        isModifiable = false;
                        break;
                    }
                }
            }
            arrayList.add (isModifiable);
        }
        // At this point dialogPolicies is the terms dialog that started the validation.
        dialogPolicies.dismiss ();
        // At least one modifiable ticket is enough to go on; an empty ticket list gives no true
        // value and leads to the "sorry" dialog.
        if (!arrayList.contains (true)) {
            showDialogTicketModification ("lo-sentimos-modifboleto", true);
        } else {
            dismissProgress ();
            // The cancellation flag set in onClick picks the fragment; both receive the same
            // validation result, sale detail and trip data.
            Fragment fragTicketModificationTravels = (cancellation ? FragTicketCancelationTravels.newInstance
                    (travelType, body, travelDetail, travelBean, travelBean.getNombreOrigen (), travelBean.getNombreDestino ()) :
                    FragTicketModificationTravels.newInstance
                            (travelType, body, travelDetail, travelBean,
                                    travelBean.getNombreOrigen (), travelBean.getNombreDestino ()));
            FragmentManager fragmentManager = getSupportFragmentManager ();

            FragmentTransaction transaction = fragmentManager.beginTransaction ();
            transaction.replace (R.id.fragment_container_trip_detail, fragTicketModificationTravels);
            transaction.commit ();
            dialogPolicies.dismiss ();
        }
    }

    @Override
    public void isModifiableTicket (boolean mDateIsModifiable) {
        // Second step of the chain, answering validateDateTimeDeparture; the progress shown on
        // accept stays on while the chain goes on.
        dialogPolicies.dismiss ();
        if (!mDateIsModifiable) {
            dismissProgress ();
            showDialogTicketModification ("lo-sentimos-modifboleto", true);
        } else {
            // The sale lookup is answered in responseTravelModification, which leads on to the
            // folio policy check.
            travelTicketByNumOpPresenter.requestTravelModification (travelBean.
                            getNumeroOperacion (), buyerEmail (),
                    1, 5698);
        }
    }

    @Override
    public void responseTravelModification (TravelGetTicket body) {
        // Kept for the fragment that responseTravelValidationPoliciesTicket opens.
        travelDetail = body;
        // A guest's found trip carries no passengers: the sale's tickets give their folios
        if (travelBean.getPasajeros ().isEmpty ()) {
            // Only the first trip's tickets are used; the Gson round trip copies fields whose JSON
            // names match TravelPassengerBean, such as the ticket folio, and drops the rest.
            for (TravelGetTicket.Boleto ticket : body.getViajes ().get (0).getBoletos ()) {
                travelBean.getPasajeros ().add (new Gson ().fromJson (new Gson ().toJson (ticket), TravelPassengerBean.class));
            }
        }
        validatePoliticiesFolios (travelBean.getPasajeros ());
    }

    /**
     * Builds a body of the form foliosBoleto: an array with one object holding folioBoleto per
     * passenger, so two passengers give two objects; the answer goes to
     * responseTravelValidationPoliciesTicket.
     */
    private void validatePoliticiesFolios (ArrayList<TravelPassengerBean> foliosBoleto) {
        JsonArray jsonArray = new JsonArray ();
        JsonObject requestBody = new JsonObject ();
        JsonObject jsonObject;
        for (TravelPassengerBean folio : foliosBoleto) {
            jsonObject = new JsonObject ();
            jsonObject.addProperty ("folioBoleto", folio.getFolioBoleto ());
            jsonArray.add (jsonObject);
        }
        requestBody.add ("foliosBoleto", jsonArray);
        showProgress ();
        travelValidatePoliciesTicketPresenter.requestTravelValidationPoliciesTicket (
                requestBody, 1, 5698);
    }

    /**
     * Guarda el viaje para restaurarlo al recrear el activity
     */
    @Override

    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState (outState);
        // The saved bean includes any passengers added by responseTravelModification.
        outState.putSerializable (TRAVEL, travelBean);
    }
}
