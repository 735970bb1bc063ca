/*
 * Shows the detail of one booked trip, taken from a TravelBean and trip type passed in the
 * launching Intent. It asks the travel presenter for the detail. For logged-in users whose role is
 * neither 1 nor 2 it then fetches the favorites list before filling the screen; other users get
 * the screen filled at once. loadTravelDetail fills route, dates, bus image and passenger rows,
 * then picks a layout from the operation status string. The shared runBean carries the route ids
 * and the favorite flag that the add and remove favorite dialogs work on. Row clicks save a
 * passenger, the ticket cards open or share a download URL, and errors either still render or end
 * in a dialog that closes the screen.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.alreto.ado.Adapters.travels.AdpTravelSeat;
import com.alreto.ado.Factory.AmenitiesFactory;
import com.alreto.ado.Factory.TravelsFactory;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.Interfaces.myPassengers.AddEditMyPassengersInterface;
import com.alreto.ado.Interfaces.travels.TravelDetailInterface;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.favorite.FavoriteDeleteBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.ModelBeans.passengers.MyPassengersBean;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelDetailMain;
import com.alreto.ado.Presenters.favorites.FavoriteListPresenter;
import com.alreto.ado.Presenters.myPassengers.AddEditMyPassengersPresenter;
import com.alreto.ado.Presenters.travels.TravelDetailPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDateMonth;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.helpers.HelperTape;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteAdd;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class ActTravelDetail extends BaseActivity implements View.OnClickListener, TravelDetailInterface.ViewI, FavoriteListInterface.ViewI,
IOnClickListener, IOnLongClickListener, AddEditMyPassengersInterface.ViewI{

    /**
     * Filled from travelDetailMain in loadTravelDetail and handed to the favorite dialogs; its
     * favorite flag decides whether tapping the heart opens the remove or the add dialog.
     */
    private final RunBean runBean = new RunBean();
    /**
     * Extra keys the launching Intent must use for the parcelable travel and the integer trip
     * type.
     */
    private static final String TRAVEL = "TRAVEL";
    private static final String TYPE_TRIP = "TYPE_TRIP";
    private TextView tv_origin , tv_destination
            , tv_origin_date, tv_destination_date
            , tv_origin_hour, tv_destination_hour
            , tv_card_number, tv_payment_name;

    private LinearLayout ll_actions, ll_payment_cash, ll_pay_card, ll_card_data,
            ll_billing, ll_favorite, ll_content;

    private ImageView img_bus, imgPayPal, img_card, favoriteImageView;
    private HelperTape helper_tape_section_0, helper_tape_section_1;
    private AdpTravelSeat adpTravelSeat;

    private LinearLayout billingAndFavoritesLinearLayout;
    private TravelDetailInterface.Presenter travelPresenter;
    private AddEditMyPassengersInterface.Presenter addEditPresenter;
    private TravelBean travelBean;
    private TravelDetailMain travelDetailMain;
    private MaterialCardView mcv_watch_tickets;
    private MaterialCardView mcv_share_tickets;
    private RecyclerView app_recyclerview;

    private FavoriteListInterface.Presenter favoriteListPresenter;
    /**
     * Stays null until responseFavoritesList or a successful add fills it; the remove listener
     * searches it for the favorite id.
     */
    private ArrayList<FavoriteListBean> favoritesList;
    /**
     * Read with Bundle.getInt, so it is 0 when the TYPE_TRIP extra is absent; the value 2 hides
     * the action row in initializeView.
     */
    private int travelType;


    @Override
    protected int getLayoutRes() {
        // The app bar layout holds a ViewStub; the ticket layout is inflated into it in
        // initializeView.
        return R.layout.app_bar;
    }


    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_travel_detail_title);

        Bundle extras = getIntent().getExtras();

        // A launch without any extras fails fast with an IllegalArgumentException instead of
        // rendering an empty ticket.
        if (extras == null) {
            throw new IllegalArgumentException("Not parameters");
        }

        travelBean = extras.getParcelable(TRAVEL);
        travelType = extras.getInt(TYPE_TRIP);

        // The stub must be inflated before the lookups below, because every ticket view lives in
        // the inflated layout.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_travel_detail_ticket);
        stub.inflate();

        helper_tape_section_0 = findViewById(R.id.helper_tape_section_0);
        helper_tape_section_1 = findViewById(R.id.helper_tape_section_1);
        billingAndFavoritesLinearLayout = findViewById(R.id.billingAndFavoritesLinearLayout);
        ll_actions = findViewById(R.id.ll_actions);
        ll_payment_cash = findViewById(R.id.ll_payment_cash);
        ll_pay_card = findViewById(R.id.ll_pay_card);
        ll_card_data = findViewById(R.id.ll_card_data);
        ll_billing = findViewById(R.id.ll_billing);
        ll_favorite = findViewById(R.id.ll_favorite);
        ll_content = findViewById(R.id.ll_content);
        favoriteImageView = findViewById(R.id.favoriteImageView);
        img_card = findViewById(R.id.img_card);

        tv_origin = findViewById(R.id.tv_origin);
        tv_origin_date = findViewById(R.id.tv_origin_date);
        tv_origin_hour = findViewById(R.id.tv_origin_hour);
        tv_destination = findViewById(R.id.tv_destination);
        tv_destination_date = findViewById(R.id.tv_destination_date);
        tv_destination_hour = findViewById(R.id.tv_destination_hour);
        tv_payment_name = findViewById(R.id.tv_payment_name);
        imgPayPal = findViewById(R.id.imgPayPal);
        tv_card_number = findViewById(R.id.tv_card_number);

        img_bus = findViewById(R.id.img_bus);
        mcv_watch_tickets = findViewById(R.id.mcv_watch_tickets);
        mcv_share_tickets = findViewById(R.id.mcv_share_tickets);

        // initComponents later hides this row for every type, and configViewTravelPaid shows it
        // again for paid trips whatever the type.
        if (travelType == 2) {
            ll_actions.setVisibility(View.GONE);
        }

        app_recyclerview = findViewById(R.id.appRecyclerView);
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        app_recyclerview.setHasFixedSize(true);
        app_recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initPresenter() {
        // Each presenter gets this activity as its view, so their results come back through
        // responseTravelDetail, responseFavoritesList, responseMyPassengerOperations,
        // responseFavoritesDelete and onError.
        travelPresenter = new TravelDetailPresenter(this);
        addEditPresenter = new AddEditMyPassengersPresenter(this);
        favoriteListPresenter = new FavoriteListPresenter(this);
    }

    @Override
    protected void initComponents() {
        // Progress stays up until the detail and, when requested, the favorites response arrive.
        // Action and billing rows stay hidden until the status-specific config shows them. The
        // detail is keyed by the operation number and the run id of the passed travel.
        showProgress();
        ll_actions.setVisibility(View.GONE);
        billingAndFavoritesLinearLayout.setVisibility(View.GONE);
        travelPresenter.requestTravelDetail(travelBean.getNumeroOperacion(), travelBean.getIdCorrida());
    }

    @Override
    protected void setOnClickListener() {
        mcv_watch_tickets.setOnClickListener(this);
        mcv_share_tickets.setOnClickListener(this);
        ll_billing.setOnClickListener(this);
        favoriteImageView.setOnClickListener(this);
    }

    @Override
    public void responseTravelDetail(TravelDetailMain travelDetailMain) {
        this.travelDetailMain = travelDetailMain;
        // Only logged-in users with a role other than 1 or 2 get a favorites request. Its response
        // or error then dismisses progress and renders. Everyone else renders at once with no
        // favorites, so the heart keeps its unchecked icon.
        if (App.mPreferences.isUserLoggedIn() && !(App.mPreferences.getRol() == 1 || App.mPreferences.getRol() == 2)) {
            favoriteListPresenter.requestFavoritesList();
        } else {
            dismissProgress();
            loadTravelDetail(null);
        }
    }

    /**
     * favoritesList may be null; then no favorite match is tried. Requires travelDetailMain to be
     * set by responseTravelDetail first.
     */
    private void loadTravelDetail(ArrayList<FavoriteListBean> favoritesList) {
        // Copies the route ids, brand and service class into runBean so the favorite dialogs can
        // add or identify this route.
        runBean.setDescOrigenTerminal(this.travelDetailMain.getNombreOrigen());
        runBean.setDescDestinoTerminal(this.travelDetailMain.getNombreDestino());
        runBean.setImagenClaseServicio(AmenitiesFactory.getImageClassService(this.travelDetailMain.getIdClaseServicio(), travelDetailMain.getIdMarca()));
        runBean.setIdDestinoTerminal(this.travelDetailMain.getIdDestino());
        runBean.setIdOrigenTerminal(this.travelDetailMain.getIdOrigen());
        runBean.setIdMarca(this.travelDetailMain.getIdMarca());
        runBean.setIdClaseServicio(this.travelDetailMain.getIdClaseServicio());
        tv_origin.setText(travelBean.getNombreOrigen());
        tv_destination.setText(travelBean.getNombreDestino());
        // The formatted date has the character at index 3, the first letter of the month,
        // upper-cased; for example "05 jan 24" becomes "05 Jan 24". The string needs at least four
        // characters for the substrings.
        String date = UtilsDateMonth.formatToDateHour(travelDetailMain.getFecHorSal(), "dd MMM yy");
        tv_origin_date.setText(String.format("%s%s%s", date.substring(0, 3), date.substring(3, 4).toUpperCase(), date.substring(4)));
        // The arrival date is optional; when null, the destination date and hour views keep
        // whatever the layout shows.
        if (travelDetailMain.getFecHorLle() != null) {
            date = UtilsDateMonth.formatToDateHour(travelDetailMain.getFecHorLle(), "dd MMM yy");
            tv_destination_date.setText(String.format("%s%s%s", date.substring(0, 3), date.substring(3, 4).toUpperCase(), date.substring(4)));
        }
        // The departure time is read as "dd/MM/yyyy HH:mm:ss" and shown as "HH:mm" followed by the
        // app_h string, e.g. "14:30" plus that suffix.
        tv_origin_hour.setText(String.format("%s %s", UtilsDate.formatToDateCustom(travelDetailMain.getFecHorSal(), "dd/MM/yyyy HH:mm:ss", "HH:mm"), getString(R.string.app_h)));
        if (travelDetailMain.getFecHorLle() != null) {
            tv_destination_hour.setText(String.format("%s %s", UtilsDate.formatToDateCustom(travelDetailMain.getFecHorLle(), "dd/MM/yyyy HH:mm:ss", "HH:mm"), getString(R.string.app_h)));
        }
        // The service-class image path from AmenitiesFactory is appended to the API base URL; the
        // broken-image drawable shows while loading.
        Picasso.get()
                .load(getString(R.string.api_base_url) + AmenitiesFactory.getImageClassService(this.travelDetailMain.getIdClaseServicio(), travelDetailMain.getIdMarca()))
                .placeholder(R.drawable.ic_outline_broken_image)
                .into(img_bus);
        // The activity is both the click and long-click listener, so row taps arrive in
        // onClick(View, int) with the adapter position.
        adpTravelSeat = new AdpTravelSeat(this.travelDetailMain.getPasajeros() , this, this);
        app_recyclerview.setAdapter(adpTravelSeat);
        // Status strings must match exactly; any other value keeps the initComponents layout, with
        // the action and billing rows hidden.
        switch (travelBean.getEstatusOperacion())
        {
            case "Pagado":
                configViewTravelPaid(this.travelDetailMain);
                break;
            case "Reservado":
                configViewTravelReserved(this.travelDetailMain);
                break;
            case "Cancelado":
                configViewTravelCanceled();
                break;
            default:
                break;
        }
        // A favorite matches when brand, origin and destination ids are all equal. The loop does
        // not stop at a match, but every match sets the same checked icon and flag.
        if (favoritesList != null) {
            for (FavoriteListBean favoriteListBean : favoritesList) {
                if (this.travelDetailMain.getIdMarca() == favoriteListBean.getIdMarca() && this.travelDetailMain.getIdOrigen() == favoriteListBean.getIdOrigen() &&
                        this.travelDetailMain.getIdDestino() == favoriteListBean.getIdDestino()) {
                    favoriteImageView.setImageResource(R.drawable.ic_favorite_cheched);
                    runBean.setIsFavorite(true);
                }
            }
        }
    }

    @Override
    public void onError(String errorCode, String message) {
        // A failed favorites request still shows the travel detail
        if (message.contains("Favoritos")) {
            dismissProgress();
            loadTravelDetail(favoritesList);
        } else {
            ll_content.setVisibility(View.INVISIBLE);
            showDialog(message);
            dismissProgress();
        }
    }

    @Override
    public void onNetworKFailure(int message) {
        // A network failure only shows a toast and ends progress; the views keep their current
        // state.
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
        dismissProgress();
    }

    /**
     * Paid layout: hides the cash row and card logo until a card type is known, shows actions plus
     * billing and favorites, and builds tape sections 0 and 1.
     */
    private void configViewTravelPaid(TravelDetailMain travelDetailMain) {
        ll_payment_cash.setVisibility(View.GONE);
        img_card.setVisibility(View.GONE);
        ll_actions.setVisibility(View.VISIBLE);
        billingAndFavoritesLinearLayout.setVisibility(View.VISIBLE);

        this.helper_tape_section_0.init(TravelsFactory.createTapesTravelPaid(this, travelBean, 0, travelType));
        this.helper_tape_section_1.init(TravelsFactory.createTapesTravelPaid(this, travelBean, 1, travelType));

        // A null payment-type id is shown as a ticket office payment, with no card number.
        if(travelDetailMain.getIdTipoPago()==null){
            tv_payment_name.setText(getString(R.string.act_travel_detail_ticket_tv_payment_method_ticket_office));
            tv_card_number.setVisibility(View.GONE);
        }else{
            if(travelDetailMain.getMetodoPago()!=null){
                String pago = travelDetailMain.getMetodoPago();

                // A method containing "paypal" in any case shows the logo instead of the name,
                // though the name text is still set. "transfer" and "American Express" show the
                // name and replace it with localized titles. Any other method is shown as given.
                if (travelDetailMain.getMetodoPago().toString().toLowerCase().contains("paypal")) {
                    imgPayPal.setVisibility(View.VISIBLE);
                    tv_payment_name.setVisibility(View.GONE);
                } else {
                    imgPayPal.setVisibility(View.GONE);
                    tv_payment_name.setVisibility(View.VISIBLE);
                }

                if (travelDetailMain.getMetodoPago().toString().toLowerCase().equalsIgnoreCase("transfer")) {
                    imgPayPal.setVisibility(View.GONE);
                    tv_payment_name.setVisibility(View.VISIBLE);
                    pago = getString(R.string.frag_payment_transferencia_title);
                }

                if (travelDetailMain.getMetodoPago().toString().toLowerCase().equalsIgnoreCase("American Express")) {
                    imgPayPal.setVisibility(View.GONE);
                    tv_payment_name.setVisibility(View.VISIBLE);
                    pago = getString(R.string.frag_payment_credit_debit_card_title);
                }

                tv_payment_name.setText(pago);
            }
            // The card number is shown exactly as returned.
            if(travelDetailMain.getNumeroTarjeta()!=null){
                tv_card_number.setText(travelDetailMain.getNumeroTarjeta().toString());
            }

            // Only the exact values VISA, MASTERCARD and AMEX load a logo. Any other non-null type
            // makes img_card visible without loading an image into it.
            if(travelDetailMain.getTipoTarjeta()!=null){
                img_card.setVisibility(View.VISIBLE);
                switch (travelDetailMain.getTipoTarjeta().toString()){
                    case "VISA":
                        Picasso.get()
                                .load(R.drawable.ic_card_visa)
                                .placeholder(R.drawable.ic_outline_broken_image)
                                .into(img_card);
                        break;
                    case "MASTERCARD":
                        Picasso.get()
                                .load(R.drawable.ic_card_mastercard)
                                .placeholder(R.drawable.ic_outline_broken_image)
                                .into(img_card);
                        break;
                    case "AMEX":
                        Picasso.get()
                                .load(R.drawable.ic_card_amex)
                                .placeholder(R.drawable.ic_outline_broken_image)
                                .into(img_card);
                        break;
                }
            }
        }
    }

    /**
     * Reserved layout builds a single tape section from both the travel and its detail. It hides
     * billing, actions and card details and centers the favorite control.
     */
    public void configViewTravelReserved(TravelDetailMain travelDetailMain) {
        this.helper_tape_section_0.init(TravelsFactory.createTapesTravelReserved(this, travelBean, travelDetailMain, travelType));
        ll_billing.setVisibility(View.GONE);
        ll_actions.setVisibility(View.GONE);
        ll_pay_card.setVisibility(View.GONE);
        ll_card_data.setVisibility(View.GONE);
        ll_favorite.setGravity(Gravity.CENTER);
    }

    /**
     * Canceled layout matches the reserved one but also hides the cash payment row; its tape only
     * needs the travel.
     */
    public void configViewTravelCanceled() {
        this.helper_tape_section_0.init(TravelsFactory.createTapesTravelCanceled(this, travelBean));
        ll_billing.setVisibility(View.GONE);
        ll_actions.setVisibility(View.GONE);
        ll_pay_card.setVisibility(View.GONE);
        ll_card_data.setVisibility(View.GONE);
        ll_payment_cash.setVisibility(View.GONE);
        ll_favorite.setGravity(Gravity.CENTER);
    }

    /**
     * Row taps from AdpTravelSeat: the add icon saves that seat's passenger; the info icon opens
     * the medical assistance page.
     */
    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.img_add_passenger:
                addPassenger(position);
                break;
            case R.id.img_info:
                // The medical assistance endpoint comes from the environment config and is passed
                // through concatHTTPS before opening in a fragment without title.
                String medicalAssistanceUrl =  App.INSTANCE
                        .getEnvVariables()
                        .getEndPointsBean()
                        .getASISTENCIAMEDICAURL();

                showFragmentNoTitle(UtilsString.concatHTTPS(medicalAssistanceUrl));
                break;
        }
    }

    @Override
    public void onLongClick(View view, int position) {

    }

    /**
     * The operation result is only shown as a short toast; the action code is not used.
     */
    @Override
    public void responseMyPassengerOperations(String mssg, int action) {
        Toast.makeText(this, mssg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The seat's name is split on single spaces. The first token becomes the name and the next one
     * or two tokens the surnames. Tokens "A B C D" give name "A" and surnames "B C", dropping "D";
     * a single token gives empty surnames.
     */
    private void addPassenger(int position) {
        MyPassengersOperationsBean myPassengersBean = new MyPassengersOperationsBean();
        myPassengersBean.setIdUsuario(App.mPreferences.getIdUsuario());
        myPassengersBean.setIdEmpresa(1);

        String[] name = adpTravelSeat.getItem(position).getNombre().split(" ");
        ArrayList<MyPassengersBean> myPassengersBeans = new ArrayList<>();
        MyPassengersBean myPassengerBean = new MyPassengersBean();
        myPassengerBean.setNombre(name[0]);
        if (name.length > 2) {
            myPassengerBean.setApellidos(String.format("%s %s", name[1], name[2]));
        } else if (name.length == 2) {
            myPassengerBean.setApellidos(name[1]);
        } else {
            myPassengerBean.setApellidos("");
        }

        myPassengersBean.setInsertar(myPassengersBeans);
        myPassengersBeans.add(myPassengerBean);
        // The bean goes to the passengers presenter with action 0; its reply arrives in
        // responseMyPassengerOperations or onError.
        addEditPresenter.requestMyPassengerOperations(myPassengersBean, 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // The billing row opens the billing endpoint from the environment config in an
            // external viewer.
            case R.id.ll_billing:
                ConfigData config = App.INSTANCE.getEnvVariables();
                 startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(config.getEndPointsBean().getFACTURACION())));
                break;
            case R.id.favoriteImageView:
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The current favorite flag picks the dialog. Both dialogs are non-cancelable, so
                // the user must finish or dismiss them through their own buttons.
                if (runBean.isFavorite()) {
                    FragDialogFavoriteRemove fragDialogFavoriteAdd = FragDialogFavoriteRemove.newInstance(runBean);
                    fragDialogFavoriteAdd.setOnRemoveFavoriteListener(new ActTravelDetailOnRemoveFavoriteListener());
                    fragDialogFavoriteAdd.setCancelable(false);
                    fragDialogFavoriteAdd.show(fragmentTransaction, FragDialogFavoriteRemove.TAG);
                } else {
                    FragDialogFavoriteAdd fragDialogFavoriteAdd = FragDialogFavoriteAdd.newInstance(R.string.act_runs_favorite_title, runBean);
                    fragDialogFavoriteAdd.setOnFavoriteAddedListener(mOnFavoriteAddedListener);
                    fragDialogFavoriteAdd.setCancelable(false);
                    fragDialogFavoriteAdd.show(fragmentTransaction, "FragDialogFavoriteAdd");
                }
                break;
            case R.id.mcv_watch_tickets:
                // The operation number is AES-encrypted with UtilsSecurity before going into the
                // ticket download URL, and the user's mail is URI-encoded. The URL opens in an
                // external viewer.
                String encryptedTravelOperation = UtilsSecurity.encryptAES(travelBean.getNumeroOperacion(), UtilsSecurity.getDecryptionKey());
                String watchTicketURL = getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion="
                        + encryptedTravelOperation + "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) + "&idEmpresa=1";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(watchTicketURL)));
                break;
            case R.id.mcv_share_tickets:
                // Builds the same download URL as the watch card and shares it as plain text,
                // after the share copy string, through a chooser.
                String encryptedBusOperation = UtilsSecurity.encryptAES(travelBean.getNumeroOperacion(), UtilsSecurity.getDecryptionKey());
                String shareTicketURL = getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion="
                        + encryptedBusOperation + "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) + "&idEmpresa=1";
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", getString(R.string.copy_share_seccion_my_tickets), shareTicketURL));
                startActivity(Intent.createChooser(emailIntent, getString(R.string.lyt_frag_resultado_busqueda_share_title)));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    /**
     * The toolbar up arrow acts like back and reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A JSON message of the form {"encabezado":{"mensaje":"X"}} shows "X". A message that is not
     * JSON logs the parse error and is shown raw, and JSON without those keys is also shown raw.
     */
    public void showDialog(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has("encabezado")) {
                jsonObject = jsonObject.getJSONObject("encabezado");
                if (jsonObject.has("mensaje")) {
                    message = jsonObject.getString("mensaje");
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FragDialogDefaultOneButton fragment = FragDialogDefaultOneButton.newInstance(message);
        fragment.setCancelable(false);
        fragment.setmIacceptDialog(mDialog);
        fragment.show(fragmentTransaction, null);
    }

    /**
     * Accepting the error dialog runs onBackPressed, so the screen closes after an error.
     */
    FragDialogDefaultOneButton.IAcceptDialog mDialog = this::onBackPressed;

    /**
     * After a successful add: ends progress, checks the heart, sets the flag, and replaces
     * favoritesList with the returned list so a later removal can find the new favorite id.
     */
    private FragDialogFavoriteAdd.OnFavoriteAddedListener mOnFavoriteAddedListener = new FragDialogFavoriteAdd.OnFavoriteAddedListener() {
        @Override
        public void onFavoriteAdded(ArrayList<FavoriteListBean> list) {
            dismissProgress();
            favoriteImageView.setImageResource(R.drawable.ic_favorite_cheched);
            runBean.setIsFavorite(true);
            favoritesList = list;
        }
    };

    /**
     * Stores the list for later removals, then renders the screen with favorite matching.
     */
    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> favoritesList) {
        this.favoritesList = favoritesList;
        dismissProgress();
        loadTravelDetail(this.favoritesList);
    }

    /**
     * Resets the heart icon and the flag so the next tap opens the add dialog.
     */
    @Override
    public void responseFavoritesDelete() {
        favoriteImageView.setImageResource(R.drawable.ic_favorites);
        runBean.setIsFavorite(false);
    }

    /**
     * Finds the favorite id for the dialog's route by brand, origin and destination. The id stays
     * 0 when nothing matches. A delete request for that single id, with the current user, goes
     * through the favorites presenter.
     */
    private class ActTravelDetailOnRemoveFavoriteListener implements FragDialogFavoriteRemove.OnRemoveFavoriteListener {
        @Override
        public void onRemove(RunBean runBean) {
            int idMarca = runBean.getIdMarca();
            int idOrigenTerminal = runBean.getIdOrigenTerminal();
            int idDestinoTerminal = runBean.getIdDestinoTerminal();
            int idFavorito = 0;
            for (FavoriteListBean favoriteListBean : favoritesList) {
                if (idMarca == favoriteListBean.getIdMarca() && idOrigenTerminal == favoriteListBean.getIdOrigen() && idDestinoTerminal == favoriteListBean.getIdDestino()) {
                    idFavorito = favoriteListBean.getIdFavorito();
                    break;
                }
            }
            FavoriteMain favoriteMain = new FavoriteMain();
            favoriteMain.setIdUsuario(App.mPreferences.getIdUsuario());
            favoriteMain.setIdEmpresa(1);
            FavoriteDeleteBean favoriteDeleteBean = new FavoriteDeleteBean();
            favoriteDeleteBean.setIdFavorito(idFavorito);
            favoriteMain.setEliminar(Collections.singletonList(favoriteDeleteBean));
            favoriteListPresenter.requestFavoritesList(favoriteMain);
        }

        /**
         * The TravelBean overload is not used by this screen and does nothing.
         */
        @Override
        public void onRemove(TravelBean f) {

        }
    }

}
