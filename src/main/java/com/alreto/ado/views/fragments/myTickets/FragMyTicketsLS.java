/*
 * Shows the tickets tab in one of two modes, chosen by the stored login state. A logged-in,
 * non-affiliated user gets a list of upcoming trips under a collapsible follow-my-trip bottom
 * sheet. Everyone else gets a guest form that looks up a ticket by a 12-character operation number
 * and an email. Presenter callbacks drive the list: the next-trips response is stored in
 * sectionModelBeanArrayList, may be merged with the user's favorites, and then loadNextTravels
 * rebuilds the adapter from those shared fields. initComponents calls travelHistoryPresenter,
 * which initPresenter creates, so initPresenter has to run first.
 */
package com.alreto.ado.views.fragments.myTickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.alreto.ado.Adapters.travels.AdpMyTravels;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.Interfaces.followTravel.FollowTravelInterface;
import com.alreto.ado.Interfaces.myTickets.MyTicketDetailInterface;
import com.alreto.ado.Interfaces.travels.TravelsHistoryInterface;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.favorite.FavoriteDeleteBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.ModelBeans.followTravel.FollowTravelBean;
import com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain;
import com.alreto.ado.ModelBeans.myTickets.TicketMain;
import com.alreto.ado.ModelBeans.myTickets.TicketPasssengerBean;
import com.alreto.ado.ModelBeans.myTickets.TicketRunBean;
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.Presenters.favorites.FavoriteListPresenter;
import com.alreto.ado.Presenters.followTravel.FollowTravelPresenter;
import com.alreto.ado.Presenters.myTickets.MyTicketDetailPresenter;
import com.alreto.ado.Presenters.travels.TravelsHistoryPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilActMainBR;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.beans.SectionModelBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.core.rules.NotEmptyRule;
import com.alreto.ado.core.utils.Logger;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActWebContent;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.profile.myTravels.ActAllTrips;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.activities.registerlogin.ActRegister;
import com.alreto.ado.views.dialogs.FragDialogShowServiceTypes;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteAdd;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public class FragMyTicketsLS extends BaseFragment implements
        MyTicketDetailInterface.ViewI,
        IOnClickListener,
        IOnLongClickListener,
        View.OnClickListener, Validator.ValidationListener,
        TravelsHistoryInterface.ViewI,
        FavoriteListInterface.ViewI,
        AdpMyTravels.IOnClickPreviousTrips, FollowTravelInterface.View {

    private MyTicketDetailInterface.Presenter presenterDetailTicket;
    private RecyclerView nextTripsRecyclerview;
    private TravelsHistoryInterface.Presenter travelHistoryPresenter;
    private ImageView noRunsImageView;
    private FavoriteListInterface.Presenter favoriteListPresenter;
    /**
     * The trip whose favorite was last asked to be removed. responseFavoritesDelete reads it to
     * clear the matching flags, and each new adapter receives it.
     */
    private TravelBean travelBean;
    /**
     * Sections from the latest next-trips response. The favorite-matching loops read each
     * section's item list as TravelBean entries.
     */
    private ArrayList<SectionModelBean> sectionModelBeanArrayList;
    private FrameLayout container;
    /**
     * The user's favorites from the last favorites response or add callback. It is matched against
     * trips by brand, origin terminal and destination terminal.
     */
    private ArrayList<FavoriteListBean> favoritesList;
    /**
     * Set through newInstance. The login button and the biometric fallbacks call it directly, so
     * it must be set before the guest layout is used.
     */
    private IOnLogedListener onLogedListener;
    private View app_empty_view;
    private TextView app_tv_title_empty, app_tv_subtitle_empty,
            emptyListChangeSearchButton;
    private MaterialButton mb_continue, mb_login;
    private TextView mt_signin;
    private TextInputLayout til_operation, til_email;
    private TextInputEditText tiet_operation, tiet_email;
    private Validator validator;
    /**
     * Validity of the guest form's two fields. The continue button is enabled only while both are
     * true.
     */
    private boolean activeNumber = false, activeEmail = false;
    /**
     * A new instance is created and registered on each resume, and that same instance is
     * unregistered on pause.
     */
    private FragMyTicketsBR mFragMyTicketsBR;
    private static final String OPERATION_NUMBER = "OPERATION_NUMBER";
    private static final String MAIL = "MAIL";
    private static final String TYPE_TRIP = "TYPE_TRIP";
    private static final String TRAVEL = "TRAVEL";
    private static final String TRAVEL_TYPE = "TRAVEL_TYPE";
    private BottomSheetBehavior mBottomSheetBehavior;
    private View bottomSheet;
    private CoordinatorLayout lytFollowMyTripContent;
    private Button btnFolloMyTripInfo;
    private BottomNavigationView bottomNavigationView;
    private FirebaseAnalytics firebaseAnalytics;
    private FollowTravelInterface.Presenter followTravelPresenter;
    private TextView txvFollowMyTripInfoClic;
    /**
     * The first trip of the first section in the last next-trips response. The follow-my-trip
     * button needs it to build its status request.
     */
    private TravelBean nextTripToLeave = null;
    /**
     * Limits a 503 error to one automatic re-request of the next-trips list. A successful list
     * response resets it.
     */
    private boolean nextTravelsRetried = false;
    public void setOnLogedListener(IOnLogedListener onLogedListener) {
        this.onLogedListener = onLogedListener;
    }

    /**
     * Logs the "mis_viajes" event with clic_section set to "menu_principal". loadNextTravels calls
     * it, so the event fires each time the list is rebuilt.
     */
    private void sendAnalyticsCancelTrip( ) {
        Bundle bundle =new Bundle();
        bundle.putString("clic_section",
                "menu_principal");
        logCustomEvent("mis_viajes", bundle);
    }

    private void logCustomEvent(String eventName, Bundle params) {
        firebaseAnalytics.logEvent(eventName, params);
    };
    /**
     * The stored configuration JSON is parsed on each response. The detail screen with
     * follow-my-trip opens only when the service validates the trip and the configuration switch
     * is on. Every other outcome opens the web landing page.
     */
    @Override
    public void responseFollowTravelStatus(String validation) {
        dismissProgress();
        Gson gson = new Gson();
        String configData = App.mPreferences.getConfigData();
        final ConfigData configurationInfo = gson.fromJson(configData, ConfigData.class);
        boolean followMyTripFunctionEnabled = configurationInfo.getGeneralesBean().isActivarSeguirViaje();
        if (isTripWithFollowMyTripFunction(validation) && followMyTripFunctionEnabled) {
            redirectToFragFollowMyTrip(nextTripToLeave);
        } else {
            redirectToLandingPageFollowMyTrip();
        }
    }
    /**
     * Only the exact code "100" counts as a trip that can be followed. A null validation counts as
     * not followable.
     */
    private boolean isTripWithFollowMyTripFunction(String validation) {
        return validation != null && validation.equals("100");
    }
    /**
     * Listens for the "FragMyTicketsBR" action while the fragment is resumed. On receipt it only
     * writes a log line.
     */
    public class FragMyTicketsBR extends BroadcastReceiver {
        public static final String FILTER_NAME = "FragMyTicketsBR";

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("onReceive: ");
        }
    }

    /**
     * Creating the fragment this way is what sets the listener that the guest login flows call.
     */
    public static FragMyTicketsLS newInstance(IOnLogedListener onLogedListener) {
        FragMyTicketsLS fragMyTicketsLS = new FragMyTicketsLS();
        fragMyTicketsLS.setOnLogedListener(onLogedListener);
        return fragMyTicketsLS;
    }

    /**
     * Implemented by the host so the fragment can hand control to the login flow.
     */
    public interface IOnLogedListener {
        void onLoged();
    }

    /**
     * On API 33 and later the receiver is registered as not exported, so only this app's
     * broadcasts reach it. Earlier versions use the plain registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFragMyTicketsBR = new FragMyTicketsBR();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireContext().registerReceiver(mFragMyTicketsBR, new IntentFilter(FragMyTicketsBR.FILTER_NAME), Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireContext().registerReceiver(mFragMyTicketsBR, new IntentFilter(FragMyTicketsBR.FILTER_NAME));
        }

        // A one-shot flag: it is cleared before the tab is selected, so the tickets tab is
        // re-selected only once per login start.
        if (SingletonHelper.getLoginStart()) {
            SingletonHelper.setIsLoginStart(false);
            bottomNavigationView.setSelectedItemId(R.id.m_mis_boletos);
        }
    }

    /**
     * Unregisters the receiver created in the matching onResume, so each register has one
     * unregister.
     */
    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(mFragMyTicketsBR);
    }

    /**
     * The same logged-in and not-affiliated test picks the layout here and decides, in later
     * methods, which views are looked up and touched. For example, a logged-in affiliated user
     * gets the guest layout.
     */
    @Override
    protected int getLayoutRes() {
        return App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()
                ? R.layout.recyclerview_my_tickets
                : R.layout.frag_my_tickets_invited;
    }

    /**
     * Looks up the views of whichever layout getLayoutRes chose. Only that branch's fields are
     * assigned; the other layout's fields stay null.
     */
    @Override
    protected void initializeView(View rootView) {

        btnFolloMyTripInfo = rootView.findViewById(R.id.btnFolloMyTripInfo);

        btnFolloMyTripInfo = rootView.findViewById(R.id.btnFolloMyTripInfo);
        // Kept in a field because onResume and the biometric success callback use it to
        // switch tabs.
        bottomNavigationView = getActivity().findViewById(R.id.bottom_navigation);
        // The trips-list branch sets up the recycler and the bottom sheet with its collapse
        // timing.
        if (App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()) {
            bottomSheet = rootView.findViewById(R.id.bottom_sheet);
            container = rootView.findViewById(R.id.container);
            txvFollowMyTripInfoClic = rootView.findViewById(R.id.txvFollowMyTripInfoClic);
            bottomSheet = rootView.findViewById(R.id.bottom_sheet);
            txvFollowMyTripInfoClic = rootView.findViewById(R.id.txvFollowMyTripInfoClic);
            txvFollowMyTripInfoClic = rootView.findViewById(R.id.txvFollowMyTripInfoClic);
            lytFollowMyTripContent = rootView.findViewById(R.id.lytFollowMyTripContent);
            app_empty_view = rootView.findViewById(R.id.app_empty_list_view);
            noRunsImageView = rootView.findViewById(R.id.noRunsImageView);
            app_tv_title_empty = rootView.findViewById(R.id.emptyListDescriptionTextView);
            app_tv_subtitle_empty = rootView.findViewById(R.id.emptyListInstructionsTextView);
            emptyListChangeSearchButton = rootView.findViewById(R.id.emptyListChangeSearchButton);
            nextTripsRecyclerview = rootView.findViewById(R.id.appRecyclerView);
            // Declares that item changes do not change the recycler's own size. It lists
            // vertically, one trip per row.
            nextTripsRecyclerview.setHasFixedSize(true);
            nextTripsRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            // The sheet starts expanded with a 220-pixel peek height for when it collapses.
            mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            mBottomSheetBehavior.setPeekHeight(220);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            // Any change in scroll state, including the start of a drag, collapses the sheet so it
            // stops covering the list.
            nextTripsRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // Collapses the sheet 10000 ms (10 seconds) after the view is built, even if the user
            // never scrolls.
            new Handler().postDelayed(() -> mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED), 10000);

            // Keeps the info button visible in both states. The hint text shows only while
            // expanded, and intermediate states change nothing.
            BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet)).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            btnFolloMyTripInfo.setVisibility(View.VISIBLE);
                            txvFollowMyTripInfoClic.setVisibility(View.GONE);
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            btnFolloMyTripInfo.setVisibility(View.VISIBLE);
                            txvFollowMyTripInfoClic.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });

        } else {
            // Continue starts disabled and is enabled only by enableButton, once both fields pass
            // their live checks. Login is always available.
            mb_continue = rootView.findViewById(R.id.mb_continue);
            mb_continue.setEnabled(false);
            mb_login = rootView.findViewById(R.id.mb_login);
            mb_login.setEnabled(true);
            mt_signin = rootView.findViewById(R.id.mt_signin);
            til_operation = rootView.findViewById(R.id.til_operation);
            til_email = rootView.findViewById(R.id.til_email);
            tiet_operation = rootView.findViewById(R.id.tiet_operation);
            tiet_email = rootView.findViewById(R.id.tiet_email);
            // Builds the Saripaar validator and its rules. onClick rebuilds them before each
            // validation.
            configRules();
        }
    }

    /**
     * Asks for next trips only when the user is logged in with role 0. The progress indicator
     * stays up until a response or error callback dismisses it.
     */
    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        if (App.mPreferences.isUserLoggedIn() && App.mPreferences.getRol() == 0) {
            showProgress();
            travelHistoryPresenter.requestNextTravelsList(1);
        }
    }

    /**
     * Wires the controls of the layout in use. The follow-my-trip button is wired in both modes.
     */
    @Override
    protected void setOnClickListener() {
        btnFolloMyTripInfo.setOnClickListener(this);

        if (App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()) {
            bottomSheet.setOnClickListener(this);
            // Tapping the hint text expands the sheet and keeps both the button and the hint
            // visible.
            txvFollowMyTripInfoClic.setOnClickListener(view -> {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                btnFolloMyTripInfo.setVisibility(View.VISIBLE);
                txvFollowMyTripInfoClic.setVisibility(View.VISIBLE);
            });
            // Tapping the sheet collapses it and hides the hint text, the same view state the
            // state callback applies on collapse.
            bottomSheet.setOnClickListener(view -> {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                btnFolloMyTripInfo.setVisibility(View.VISIBLE);
                txvFollowMyTripInfoClic.setVisibility(View.GONE);
            });
        } else {
            mb_continue.setOnClickListener(this);
            // The operation number is valid only at exactly 12 characters. For example, 12 digits
            // enable it, while 11 or 13 disable it. Each edit re-evaluates the button.
            tiet_operation.addTextChangedListener(new HelperTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    String number = s.toString();
                    activeNumber = number.length() == 12;
                    enableButton();
                }
            });
            tiet_email.addTextChangedListener(new HelperTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    String email = s.toString();
                    // Uses the platform email pattern. An empty string does not match, so an empty
                    // email keeps continue disabled.
                    activeEmail = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                    enableButton();
                }
            });
            // With a saved fingerprint login and a stored mail, the biometric prompt is shown. If
            // the fingerprint flag is saved but the mail is empty, the flag is cleared first and
            // control goes straight to the login flow. Without the flag, it goes to the login flow
            // directly.
            mb_login.setOnClickListener(view -> {
                if (BaseActivity.mPreferences.isSavedTouchId()) {
                    if (!BaseActivity.mPreferences.getMail().isEmpty()) {
                        initBiometricPrompt(
                                getString(R.string.frag_invite_profile_biometric_login),
                                getString(R.string.frag_invite_profile_biometric_login_description)
                        );
                    } else {
                        App.mPreferences.setSavedTouchId(false);
                        onLogedListener.onLoged();
                    }
                } else {
                    onLogedListener.onLoged();
                }
            });
            // The sign-in text opens the registration screen.
            mt_signin.setOnClickListener(view -> startActivity(new Intent(getActivity(), ActRegister.class)));
        }
    }

    /**
     * Enables continue only when both field checks pass. It is grape-tinted when enabled and
     * gray-tinted when disabled, so the tint always matches the enabled state.
     */
    private void enableButton() {
        if (activeNumber && activeEmail) {
            mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.grape));
            mb_continue.setEnabled(true);
        } else {
            mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.baseGray));
            mb_continue.setEnabled(false);
        }
    }

    /**
     * Each presenter receives this fragment as its view, so responses arrive in the callbacks
     * below.
     */
    @Override
    protected void initPresenter() {
        presenterDetailTicket = new MyTicketDetailPresenter(this);
        travelHistoryPresenter = new TravelsHistoryPresenter(this);
        favoriteListPresenter = new FavoriteListPresenter(this);
        followTravelPresenter = new FollowTravelPresenter(this);
    }

    @Override
    public void onError(String codeResponse, String message) {
        // container is null in the guest layout, hence the check.
        dismissProgress();
        if (container != null) {
            container.setVisibility(View.GONE);
        }

        String messageFriendly = ToastFactory.getFriendlyMessage(message);
        String codeResponseFriendly = ToastFactory.getFriendlyMessage(codeResponse);
        // Only these two friendly messages and this code show the empty state with an error toast.
        // Any other error rebuilds the list, where one is shown, from whatever sections are already held.
        if (messageFriendly.equals("No se encontraron viajes próximos") ||
                messageFriendly.equals("El correo electrónico o folio no coinciden con el registrado en la compra, intenta una vez más.") ||
                codeResponseFriendly.equals("01GRLE023")) {
            // The empty-state views exist only in the logged-in, non-affiliated layout, so everyone
            // else gets only the toast.
            if (App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()) {
                configEmptyView();
            }
            ToastFactory.create(ECustomTypeToast.ERROR, getContext(), message);
        } else if (App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()) {
            loadNextTravels();
        }

        // In the next-trips layout, a 503 response shows the progress indicator and requests the
        // next-trips list again, once until a list arrives.
        if (codeResponse.equals("503") && !nextTravelsRetried
                && App.mPreferences.isUserLoggedIn() && !App.mPreferences.isUserAffiliated()) {
            // Set before the request, so a second 503 before any list arrives does not loop.
            nextTravelsRetried = true;
            showProgress();
            travelHistoryPresenter.requestNextTravelsList(1);
        }
    }

    /**
     * A network failure only clears the progress indicator and leaves the current views as they
     * are.
     */
    @Override
    public void onNetworKFailure(int statusError) {
        dismissProgress();
    }

    /**
     * Handles clicks reported by the trips adapter with the row position. The service-type dialog
     * is not cancelable, and the chevron rebuilds the list from the stored sections.
     */
    @Override
    public void onClick(View v, int position) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (v.getId() == R.id.showServiceTypeTextView) {
            FragDialogShowServiceTypes fmSTL = FragDialogShowServiceTypes.newInstance();
            fmSTL.setCancelable(false);
            fmSTL.show(fragmentTransaction, FragDialogShowServiceTypes.TAG);
        } else if (v.getId() == R.id.imgViewChevron) {
            loadNextTravels();
        }
    }

    /**
     * Without strong biometrics available, the user is marked logged out, the fingerprint flag is
     * cleared and control goes to the login flow.
     */
    private void initBiometricPrompt(String title, String subtitle) {
        BiometricManager biometricManager = BiometricManager.from(requireContext());
        if (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) != BiometricManager.BIOMETRIC_SUCCESS) {
            BaseActivity.mPreferences.setUserLoggedIn(false);
            BaseActivity.mPreferences.setSavedTouchId(false);
            onLogedListener.onLoged();
            return;
        }
        // The prompt callbacks run on the main thread, so they can touch views directly.
        Executor executor = ContextCompat.getMainExecutor(getContext());
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.e("Biometric Error", errString.toString());
                onLogedListener.onLoged();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                BaseActivity.mPreferences.setUserLoggedIn(true);
                bottomNavigationView.setSelectedItemId(R.id.m_mis_boletos);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription(subtitle)
                .setNegativeButtonText(getString(R.string.app_button_cancel))
                .build();

        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Uses views that exist only in the trips-list layout, which is why callers check the login
     * state first. It hides the list and container and shows the no-tickets image without the
     * change-search button.
     */
    private void configEmptyView() {
        app_tv_title_empty.setText(getString(R.string.frag_my_tickets_tv_title_empty));
        app_tv_subtitle_empty.setText(R.string.frag_my_tickets_tv_subtitle_empty);

        emptyListChangeSearchButton.setVisibility(View.GONE);
        noRunsImageView.setImageResource(R.drawable.img_no_tickets);
        app_empty_view.setVisibility(View.VISIBLE);
        nextTripsRecyclerview.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    /**
     * Continue clears the old errors, drops the rules and builds a fresh validator before
     * validating. Saripaar then reports through onValidationSucceeded or onValidationFailed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mb_continue:
                cleanErrors();
                removeRules();
                configRules();
                validator.validate();
                break;

            case R.id.btnFolloMyTripInfo:
                // When logged in but no next trip was found yet, the tap does nothing.
                if (App.mPreferences.isUserLoggedIn()) {
                    if (nextTripToLeave != null) {
                        showProgress();
                        FollowTravelBean followTravelBean = getFollowTravelBean();
                        followTravelPresenter.requestFollowTravelStatus(followTravelBean);
                    }
                } else {
                    redirectToLandingPageFollowMyTrip();
                }
                break;
        }
    }

    /**
     * Fills the request with fixed values plus the next trip's run id and departure. A departure
     * read as dd/MM/yyyy HH:mm:ss is sent as a yyyy-MM-dd date and an HH:mm:ss time. If any step
     * throws, the stack trace is printed and null is returned.
     */
    private FollowTravelBean getFollowTravelBean() {
        try {
            FollowTravelBean followTravelBean = new FollowTravelBean();
            followTravelBean.setIdFront(2);
            followTravelBean.setCountry("country");
            followTravelBean.setState("state");
            followTravelBean.setCityOrTown("cityOrTown");
            followTravelBean.setIdLocalCompany("1");
            followTravelBean.setIdSystemSAE("2");
            followTravelBean.setIdTrip(nextTripToLeave.getIdCorrida());
            // The brand is sent as null.
            String idCategory = null;
            followTravelBean.setIdBrand(idCategory);

            String departureDateInput = nextTripToLeave.getFecHorSal();
            String dateOfTrip = "";
            String timeOfTrip = "";

            // The presenter may shift the time for summer or winter. When it returns null, the
            // date and time are sent as empty strings.
            Date departureDate = followTravelPresenter.setSummerOrWinterTime(departureDateInput, "dd/MM/yyyy HH:mm:ss", false);
            if (departureDate != null) {
                dateOfTrip = UtilsDate.formatToString(departureDate, "yyyy-MM-dd");
                timeOfTrip = UtilsDate.formatToString(departureDate, "HH:mm:ss");
            }
            followTravelBean.setDateTrip(dateOfTrip);
            followTravelBean.setTimeTrip(timeOfTrip);

            return followTravelBean;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the in-app web screen with the landing page passed in the "URL" extra. It starts from
     * the application context.
     */
    private void redirectToLandingPageFollowMyTrip() {
        Bundle bundle = new Bundle();
        bundle.putString("URL", "https://contenido.travel.example/seguir-mi-viaje");
        Intent intenta = new Intent(requireActivity().getApplicationContext(), ActWebContent.class);
        startActivity(intenta.putExtras(bundle));
    }

    /**
     * Requests the ticket detail from the entered email and operation number. It stores both for
     * later ticket changes and clears the logged-in user's email so the guest email is the one
     * used.
     */
    @Override
    public void onValidationSucceeded() {
        showProgress();
        String operationNumber = tiet_operation.getText().toString();
        String email = tiet_email.getText().toString();
        presenterDetailTicket.requestTicketDetail(email, 1, 5698, operationNumber);
        App.mPreferences.setNumberTicket(operationNumber);
        App.mPreferences.setEmailModifyTicketsInvited(email);
        App.mPreferences.setEmailModifyTicketsUser("");
    }

    private void displayDetailTicketViewPager() {
        Intent intent = new Intent(UtilActMainBR.FILTER_NAME);
        Bundle bundle = new Bundle();
        bundle.putInt("EVENT_TYPE", 18);
        bundle.putString(OPERATION_NUMBER, Objects.requireNonNull(tiet_operation.getText()).toString());
        bundle.putString(MAIL, Objects.requireNonNull(tiet_email.getText()).toString());
        bundle.putInt(TYPE_TRIP, 2);
        intent.putExtras(bundle);
        requireContext().sendBroadcast(intent);
    }

    /**
     * Shows each rule's collated message on its input layout. Errors on any other view type are
     * ignored.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                ((TextInputLayout) view).setError(error.getCollatedErrorMessage(getContext()));
            }
        }
    }

    /**
     * The operation number must be non-empty (rule order 1) and exactly 12 characters (order 2),
     * and both failures show the same message. The email has its own format rule.
     */
    private void configRules() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        validator.put(til_operation,
                new NotEmptyRule(
                        1,
                        R.string.app_message_incorrect_operation_number
                ),
                new LengthRule(
                        2,
                        R.string.app_message_incorrect_operation_number,
                        12, 12,
                        getString(R.string.app_empty)
                )
        );
        validator.put(til_email, new EmailRule(1, R.string.app_message_invalid_format_email_input));
    }

    /**
     * Clears the error text from both input layouts so messages from a previous attempt do not
     * linger.
     */
    private void cleanErrors() {
        til_operation.setError(null);
        til_email.setError(null);
    }

    /**
     * Drops the rules from both layouts before configRules puts them on a new validator.
     */
    private void removeRules() {
        validator.removeRules(til_operation);
        validator.removeRules(til_email);
    }

    /**
     * A found guest ticket goes straight to the trip detail screen.
     */
    @Override
    public void responseTicketDetail(TicketMain ticketMain) {
        redirectToActTripDetail(ticketMain);
    }

    /**
     * Builds the detail trip from the outbound run only. Its status is the first passenger's
     * ticket status, and it is marked as neither favorite nor next run.
     */
    private void redirectToActTripDetail(TicketMain ticketMain) {
        TicketRunBean departureTicket = ticketMain.getOrdenCompra().getCorridaIda();
        TravelBean travelInfo = new TravelBean();

        travelInfo.setNumeroOperacion(departureTicket.getNumeroOperacion());
        travelInfo.setImporteTotal(departureTicket.getImporteTotal());
        travelInfo.setIdCorrida(departureTicket.getIdCorrida());
        travelInfo.setTipoServicio("");
        travelInfo.setIsFavorite(false);
        travelInfo.setEstatusOperacion(((TicketPasssengerBean) departureTicket.getPasajeros().get(0)).getEstatusBoleto());
        travelInfo.setNextRun(false);
        travelInfo.setNombreOrigen(departureTicket.getNombreOrigen());
        travelInfo.setNombreDestino(departureTicket.getNombreDestino());
        // The route's terminals, which a change of the guest's ticket searches the runs between
        travelInfo.setIdOrigenTerminal(departureTicket.getIdOrigenTerminal());
        travelInfo.setIdDestinoTerminal(departureTicket.getIdDestinoTerminal());
        travelInfo.setFecHorSal(departureTicket.getFecHorSal());
        travelInfo.setIdClaseServicio(departureTicket.getIdClaseServicio());
        travelInfo.setIdMarca(departureTicket.getIdMarca());
        travelInfo.setFormaPago(departureTicket.getDescFormaPago());

        Bundle bundle = new Bundle();
        bundle.putSerializable(TRAVEL, travelInfo);
        final Intent intent = new Intent(requireActivity().getApplicationContext(),
                ActTripDetail.class);
        intent.putExtra(TRAVEL_TYPE, 1);
        intent.putExtras(bundle);
        // The guest email is read before the fields are cleared below, so this order must be kept.
        SingletonHelper.setEmailInvitedUserSearch(tiet_email.getText().toString());
        SingletonHelper.setSearchGuestUserInBoarding(true);
        dismissProgress();
        tiet_operation.setText("");
        tiet_email.setText("");
        // Started from the application context, which is not an activity, so the new-task flag is
        // needed.
        requireActivity().getApplicationContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Same detail screen as the guest path, but with DISPLAY_FOLLOW_MY_TRIP set so it opens on the
     * follow view for the given trip.
     */
    private void redirectToFragFollowMyTrip(TravelBean travel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TRAVEL, travel);
        final Intent intent = new Intent(requireContext(), ActTripDetail.class);
        intent.putExtra(TRAVEL_TYPE, 1);
        intent.putExtra("DISPLAY_FOLLOW_MY_TRIP", true);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }
    /**
     * An empty list shows the empty state. For logged-in users whose role is neither 1 nor 2,
     * favorites are fetched first, and responseFavoritesList then marks them and builds the list.
     * Everyone else gets the list built immediately.
     */
    @Override
    public void responseNextTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList) {
        this.sectionModelBeanArrayList = sectionModelBeanArrayList;
        nextTravelsRetried = false;
        keepNextToLeaveTrip(sectionModelBeanArrayList);
        if (sectionModelBeanArrayList.size() == 0) {
            dismissProgress();
            configEmptyView();
        } else {
            if (App.mPreferences.isUserLoggedIn() && App.mPreferences.getRol() != 1 &&
                    App.mPreferences.getRol() != 2) {
                favoriteListPresenter.requestFavoritesList();
            } else {
                dismissProgress();
                loadNextTravels();
            }
        }
    }
    /**
     * Takes the first item of the first section. Empty sections leave the previous value, and any
     * cast or read error is printed and ignored.
     */
    private void keepNextToLeaveTrip(ArrayList<SectionModelBean> sectionModelBeanArrayList){
        try {
            if (sectionModelBeanArrayList != null && sectionModelBeanArrayList.size() >0 ) {
                ArrayList items = sectionModelBeanArrayList.get(0).getItemArrayList();
                if(items != null && items.size() > 0){
                    nextTripToLeave = (TravelBean) items.get(0);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * A new adapter is built on every call from the stored sections and travelBean. The section
     * count is passed as the position of the previous-trips entry, for example 3 sections give 3,
     * and a null list gives 0. The follow-my-trip area and the container are then made visible.
     */
    private void loadNextTravels() {
        sendAnalyticsCancelTrip();
        int positionFavoritePreviousTrips = sectionModelBeanArrayList != null ? sectionModelBeanArrayList.size() : 0;
        AdpMyTravels adpMyTravels = new AdpMyTravels(getActivity(), travelBean,
                this,
                this,
                1,
                positionFavoritePreviousTrips,
                this);
        adpMyTravels.setFavoritesListeners(new FragMyTicketsLS.AdpMyTravelsOnFavoriteAddedListener(),
                new FragMyTicketsLS.AdpMyTravelsOnRemoveFavoriteListener());
        adpMyTravels.load(sectionModelBeanArrayList);
        nextTripsRecyclerview.setAdapter(adpMyTravels);
        lytFollowMyTripContent.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Previous trips are not shown here, so this response is ignored.
     */
    @Override
    public void responsePreviousTravelsList(ArrayList<SectionModelBean> sectionModelBeanArrayList) {

    }

    /**
     * Tracking responses are not used here.
     */
    @Override
    public void responseTrackingTravel(TrackingTravelMain trackingTravelMain) {

    }

    /**
     * The adapter's previous-trips entry opens the all-trips screen.
     */
    @Override
    public void onClickPreviousTrips() {
        Intent newIntent = new Intent(requireActivity(), ActAllTrips.class);
        requireActivity().startActivity(newIntent);
    }

    /**
     * Marks the favorite trips before building the list, so the adapter sees the flags on first
     * load.
     */
    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> favoritesList) {
        this.favoritesList = favoritesList;
        setAllFavoritesInList();
        dismissProgress();
        loadNextTravels();
    }

    /**
     * For each favorite, every trip in every section with the same brand, origin and destination
     * is flagged. For example, a favorite with brand 5, origin 10 and destination 20 flags all
     * such trips whatever their date. Flags are only set here and never cleared.
     */
    private void setAllFavoritesInList() {
        for (FavoriteListBean favorite : favoritesList) {
            for (SectionModelBean section : sectionModelBeanArrayList) {
                for (TravelBean travel : (ArrayList<TravelBean>) (ArrayList) section.getItemArrayList()) {
                    int idBrand = travel.getIdMarca();
                    int idOriginTerminal = travel.getIdOrigenTerminal();
                    int idDestinationTerminal = travel.getIdDestinoTerminal();
                    boolean areAllAttributesEqual = idBrand == favorite.getIdMarca() &&
                            idOriginTerminal == favorite.getIdOrigen() &&
                            idDestinationTerminal == favorite.getIdDestino();
                    if (areAllAttributesEqual) {
                        travel.setIsFavorite(true);
                    }
                }
            }
        }
    }

    /**
     * After a favorite is added from a trip, the returned list is re-applied and the adapter is
     * rebuilt.
     */
    private class AdpMyTravelsOnFavoriteAddedListener implements FragDialogFavoriteAdd.OnFavoriteAddedListener {
        @Override
        public void onFavoriteAdded(ArrayList<FavoriteListBean> favoritesList) {
            FragMyTicketsLS.this.favoritesList = favoritesList;
            setAllFavoritesInList();
            dismissProgress();
            loadNextTravels();
        }
    }

    /**
     * Finds the first favorite with the trip's brand, origin and destination. idFavorite stays 0
     * when none matches. The delete is then sent for company 1 under the current user.
     */
    private class AdpMyTravelsOnRemoveFavoriteListener implements FragDialogFavoriteRemove.OnRemoveFavoriteListener {
        @Override
        public void onRemove(TravelBean travel) {
            travelBean = travel;
            int idBrand = travel.getIdMarca();
            int idOriginTerminal = travel.getIdOrigenTerminal();
            int idDestinationTerminal = travel.getIdDestinoTerminal();
            int idFavorite = 0;
            for (FavoriteListBean favorite : favoritesList) {
                boolean areAllAttributesEqual = idBrand == favorite.getIdMarca() &&
                        idOriginTerminal == favorite.getIdOrigen() &&
                        idDestinationTerminal == favorite.getIdDestino();
                if (areAllAttributesEqual) {
                    idFavorite = favorite.getIdFavorito();
                    break;
                }
            }
            FavoriteMain favoritesMain = new FavoriteMain();
            favoritesMain.setIdUsuario(App.mPreferences.getIdUsuario());
            favoritesMain.setIdEmpresa(1);
            FavoriteDeleteBean favoriteDeleteBean = new FavoriteDeleteBean();
            favoriteDeleteBean.setIdFavorito(idFavorite);
            favoritesMain.setEliminar(Collections.singletonList(favoriteDeleteBean));
            favoriteListPresenter.requestFavoritesList(favoritesMain);
        }

        @Override
        public void onRemove(RunBean runBean) {

        }
    }

    /**
     * Clears the favorite flag on every trip that shares travelBean's brand, origin and
     * destination, then rebuilds the list so the change shows.
     */
    @Override
    public void responseFavoritesDelete() {
        int idBrand = travelBean.getIdMarca();
        int idOriginTerminal = travelBean.getIdOrigenTerminal();
        int idDestinationTerminal = travelBean.getIdDestinoTerminal();
        for (SectionModelBean section : sectionModelBeanArrayList) {
            for (TravelBean travel : (ArrayList<TravelBean>) (ArrayList) section.getItemArrayList()) {
                boolean areAllAttributesEqual = idBrand == travel.getIdMarca() &&
                        idOriginTerminal == travel.getIdOrigenTerminal() &&
                        idDestinationTerminal == travel.getIdDestinoTerminal();
                if (areAllAttributesEqual) {
                    travel.setIsFavorite(false);
                }
            }
        }
        loadNextTravels();
    }

    /**
     * Long clicks from the adapter are ignored.
     */
    @Override
    public void onLongClick(View view, int position) {

    }
}
