package com.alreto.ado.views.activities.payment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.alreto.ado.R;
import com.alreto.ado.Adapters.AdpPaymentMethods;
import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.Factory.payment.PaymentMethodsFactory;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.PaymentMethodsInterface;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;
import com.alreto.ado.Presenters.payment.PaymentMethodsPresenter;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.mvvm.utils.enums.AnalyticsEvents;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.alreto.ado.views.customviews.FragDialogNipRequest;
import com.alreto.ado.views.customviews.FragDialogStatusCancellation;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;
import com.alreto.libraryuipaymentcard.ui.PaymentCardActivity;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Screen for the final purchase step: it asks the presenter for the payment methods, filters and
 * reorders them, then opens the flow for whichever one is tapped. It depends on the purchase
 * singletons; if RunGo is null it sends the user back to the splash screen.
 */
public class ActPaymentMethods extends Hilt_ActPaymentMethods implements PaymentMethodsInterface.ViewI, View.OnClickListener, IOnClickListener, IOnLongClickListener {

  /*=============================================================================================*
   * Variables                                                                                   *
   *=============================================================================================*/
  public static final String PURCHASE_DETAIL = "PURCHASE_DETAIL";
  /**
   * These ids are compared with PaymentTypeBean.getId() from the server response, so they must
   * keep the server's numbering.
   */
  public static final int METHOD_CASH = 1;
  public static final int METHOD_CARD = 2;
  /**
   * This shares the value 2 with METHOD_CARD. The switch in responsePaymentMethods uses only this
   * constant, because two case labels with the same value would not compile.
   */
  public static final int CREDIT_DEBIT_PAYMENT_METHOD_ID = 2;
  public static final int METHOD_PAYPAL = 3;
  public static final int METHOD_TRANSFER = 4;
  public static final int METHOD_MERCADO_PAGO = 10;
  public static final int METHOD_WALLET_PAGO = 7;
  public static final int RESULT_LOGIN_WALLET = 102;
  public static final String CLARO_PAY = "/file/general/claro_pay.png";
  public static final String WALLET_PAGO = "//file/general/monedero-icon.png";
  public static final String TRANSFER = "/file/general/transfer-icon.png";
  public static final String MERCADO_PAGO = "/file/general/mercado_pago.png";
  public static final String PAYPAL = "/file/general/paypal-icon.png";
  public static final String EFECTIVO = "/file/general/efectivo-icon.png";
  public static final String CREDIT_DEBIT = "/file/general/visacard-icon.png,/file/general/mastercard-icon.png,/file/general/amexcard-icon.png";
  public static final String CREDIT_DEBIT_WITHOUT_AMEX = "/file/general/visacard-icon.png,/file/general/mastercard-icon.png";
  public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
  public static final String DIFFERENCE_TO_PAY = "DIFFERENCE_TO_PAY";
  private static final String INITIAL_BALANCE = "INITIAL_BALANCE";
  private static final String FINAL_BALANCE = "FINAL_BALANCE";
  /**
   * Despite the name, this is used as the request code for PaymentCardActivity, not as a result
   * code.
   */
  public static final int RESULT_CREDIT_CARD_PAYMENT_AUTHENTICATION_ERROR = 1;
  private PaymentMethodsInterface.Presenter presenter;
  private FirebaseAnalytics firebaseAnalytics;
  Boolean isLoggedUser;
  private ActPurchaseDetail actPurchaseDetail;
  private AdpPaymentMethods mAdpPaymentMethods;
  private String mTimeTimer;
  private RelativeLayout couponInfoRelativeLayout;
  private TextView removeCouponTextView;
  ArrayList<PaymentTypeBean> paymentMethodList = null;

  /**
   * These repeat the values of METHOD_MERCADO_PAGO and METHOD_PAYPAL. Sorting uses these two while
   * icons and clicks use the public ones, so a change to one pair must be made to the other as
   * well.
   */
  private final int MERCADO_PAGO_ID = 10;
  private final int PAYPAL_ID = 3;

  public String getTimeTimer() {
    return mTimeTimer;
  }

  public void setTimeTimer(String timeTimer) {
    this.mTimeTimer = timeTimer;
  }

  /*=============================================================================================*
   * Inherit Methods                                                                             *
   *=============================================================================================*/

  @Override protected int getLayoutRes() {
    return R.layout.app_bar;
  }

  /**
   * The intent must carry extras holding PURCHASE_DETAIL and TIME_TIMER, or this throws
   * IllegalArgumentException.
   */
  @Override public void initializeView() {
    isLoggedUser = App.mPreferences.isUserLoggedIn();

    //INICIAMOS LA BARRA DE NAVEGACIÓN SUPERIOR
    activateToolbarWithHomeEnabled();
    showLogo(false);

    //MOSTRAMOS EL TEXTVIEW DE LA BARRA SUPERIOR
    showUpperHeaderTextViewWithText("Paso 4 de 4");

    setToolbarTitle(R.string.frag_purchase_detail_title);
    final ViewStub stub = findViewById(R.id.stub);

    // The stub is inflated before super.initializeView(), so the views it holds exist when the
    // parent adds the timer to the toolbar.
    stub.setLayoutResource(R.layout.act_payment_methods);
    stub.inflate();

    //LLAMAMOS AL COMPONENTE DEL TIMER PARA QUE SE AGREGUE POSTERIORMENTE
    // EN LA BARRA "SUPERIOR"
    super.initializeView();

    //OBTENER LOS BUNDLES ENVIADOS POR EL MAIN
    Bundle extras = getIntent().getExtras();
    if (extras == null) {
      throw new IllegalArgumentException("Not parameters");
    }
    setTimeTimer(extras.getString("TIME_TIMER"));
    super.setPurchaseDetailBean(extras.getParcelable(PURCHASE_DETAIL));
    /*
    Inicialización de variables.
     */
    RecyclerView mRcvPaymentMethods = findViewById(R.id.rcv_payment_methods);
    mRcvPaymentMethods.setHasFixedSize(true);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
    mRcvPaymentMethods.setLayoutManager(mLayoutManager);
    mRcvPaymentMethods.setNestedScrollingEnabled(false);

    mAdpPaymentMethods = new AdpPaymentMethods(this, this, this);
    mRcvPaymentMethods.setAdapter(mAdpPaymentMethods);

    this.tv_timer.setText(getTimeTimer());

    couponInfoRelativeLayout = findViewById(R.id.couponInfoRelativeLayout);
    removeCouponTextView = findViewById(R.id.removeCouponTextView);
  }

  @Override protected void initPresenter() {
    presenter = new PaymentMethodsPresenter(this);
  }

  /**
   * No request is sent when RunGo is null, so the progress is never shown; onResume then handles
   * the lost session.
   */
  @Override protected void initComponents() {
    super.initComponents();

    // SI EL OBJETO RUNGO ES NULL, SIGNIFICA
    // QUE LA SESIÓN SE PERDIÓ, YA QUE ESTE OBJETO
    // ES INICIALIZADO DURANTE EL PROCESO DE COMPRA
    if (SingletonHelper.getRunGo() == null) {
      return;
    }

    //SE MUESTRA EL PROGRESS MIENTRAS SE OBTIENEN LOS MÉTODOS DE PAGO
    showProgress();
    this.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    ArrayList<String> listTypePassenger = PaymentMethodsFactory.getIdTypePassengerList();

    String lastDate = "";

    // SE REALIZA LLAMADO AL METODO PAYMENTS CON LOS PARAMETROS CORRESPONDIENTES
    presenter.requestMethods(SingletonHelper.getTransactionTotalAmount(),
        SingletonHelper.getTarifaPV(),
        SingletonHelper.getidPromocion(),
        SingletonHelper.getTicketsGoArrayList().size(),
        SingletonHelper.getTicketsReturnArrayList().size(),
        CouponFactory.toCSV(listTypePassenger),
        SingletonHelper.isEstatusCupon(),
        UtilsDate.stringDateNow(),
        String.format("%s %s", SingletonHelper.getRunGo().fechaCorrida, SingletonHelper.getRunGo().fecHorSal), lastDate);
  }

  /**
   * Without RunGo the purchase data is gone. The singletons are cleared, the task is restarted at
   * the splash screen, and the method returns before the timer is configured.
   */
  @Override protected void onResume() {
    super.onResume();
    // SI NO EXISTE EL OBJETO RUNGO, SIGNIFICA QUE LOS
    // SINGLETONS FUERON RECICLADOS Ó ACCIONES RELACIONADAS
    if (SingletonHelper.getRunGo() == null) {
      SingletonHelper.cleanAll();
      Intent goSplashScreen = new Intent(this, ActSplashScreen.class);
      goSplashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
          | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(goSplashScreen);
      return;
    }

    //INICIAMOS EL CONTADOR...
    configTimer();

    //EN CASO DE QUE NO AGREGUE UN CUPON SE LE MANDA A "SETEAR" SUS TAGS
    if (!SingletonCoupon.getInstance().isAddCoupon()) {
      super.removedCupon();
    }
  }

  @Override protected void setOnClickListener() {
    super.setOnClickListener();
  }

  /**
   * Places Mercado Pago and then cash right after PayPal and keeps the other methods in their
   * order. Example with ids [2,1,3,4,10]: removing 10 and 1 gives [2,3,4], the tail after PayPal
   * is [4], and the result is [2,3,10,1,4]. Without PayPal the list is returned as it came.
   */
  private ArrayList<PaymentTypeBean> orderingMercadoPagoPayment(ArrayList<PaymentTypeBean> paymentList) {
    // Mercado Pago (10) y Efectivo (1) siempre deben ir justo después de Paypal
    ArrayList<PaymentTypeBean> paymentListTemp = (ArrayList<PaymentTypeBean>) paymentList.clone();

    // clone() gives a new list holding the same beans. Removing from the copy leaves paymentList
    // whole, which is why Mercado Pago and cash are looked up in paymentList again further down.
    if (paymentListTemp != null) {
      if (existPaymentMethod(paymentListTemp, PAYPAL_ID)) {

        /*
        Si existe Método Paypal se elimina efectivo y Mercado pago para ser insertado en otro orden
         */
        if (existPaymentMethod(paymentListTemp, MERCADO_PAGO_ID)) {
          removePaymentMethod(paymentListTemp, MERCADO_PAGO_ID);
        }

        if (existPaymentMethod(paymentListTemp, METHOD_CASH)) {
          removePaymentMethod(paymentListTemp, METHOD_CASH);
        }
        // PayPal is known to be present at this point, so the position is never -1 here.
        int positionPaypal = getPositionPaymentMethod(paymentListTemp, PAYPAL_ID);
        // guardamos los metodos de pagos a partir de la posicion de Paypal
        final ArrayList<PaymentTypeBean> listPaymentAfterPaypal = savePaymentMethodsAfterPosition(paymentListTemp, positionPaypal);
        // eliminamos los pagos a partir de la posicion de Paypal

        paymentListTemp = removePaymentMethodsByPosition(paymentListTemp, positionPaypal);
        // Each one is added only if it was in the input, so a method the server did not send is
        // never added.
        if (existPaymentMethod(paymentList, MERCADO_PAGO_ID)) {
          paymentListTemp.add(getPaymentMethod(paymentList, MERCADO_PAGO_ID));
        }

        if (existPaymentMethod(paymentList, METHOD_CASH)) {
          paymentListTemp.add(getPaymentMethod(paymentList, METHOD_CASH));
        }

        for (PaymentTypeBean paymentTypeBean : listPaymentAfterPaypal) {
          paymentListTemp.add(paymentTypeBean);
        }
      } else {
        return paymentList;
      }
    } else {
      return paymentList;
    }

    return paymentListTemp;
  }

  /**
   * Returns the first bean with the id, or null if there is none or the loop throws.
   */
  private PaymentTypeBean getPaymentMethod(ArrayList<PaymentTypeBean> paymentList, int paymentMethod) {
    try {
      for (PaymentTypeBean paymentTypeBean : paymentList) {

        if (paymentTypeBean.getId() == paymentMethod) {
          return paymentTypeBean;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e(ActPaymentMethods.class.getName(), e.getMessage());
    }
    return null;
  }

  /**
   * Keeps indices 0 through positionStart and drops the rest. Removing from the end keeps the
   * indices still to be visited valid. For example, size 5 with start 1 keeps two items.
   */
  private ArrayList<PaymentTypeBean> removePaymentMethodsByPosition(ArrayList<PaymentTypeBean> listPayment, int positionStart) {
    if (listPayment != null) {
      // se recorre desde el final para no saltar elementos al eliminar
      for (int i = listPayment.size() - 1; i > positionStart; i--) {
        listPayment.remove(i);
      }
    } else {
      return listPayment;
    }

    return listPayment;
  }

  /**
   * Removes only the first match. The break is required, because carrying on with the for-each
   * after remove() would throw ConcurrentModificationException.
   */
  private void removePaymentMethod(ArrayList<PaymentTypeBean> listAfterPaypal, int paymentMethod) {
    int position = 0;

    for (PaymentTypeBean paymentTypeBean : listAfterPaypal) {

      if (paymentTypeBean.getId() == paymentMethod) {
        listAfterPaypal.remove(position);
        break;
      }
      position++;
    }
  }

  private boolean existPaymentMethod(ArrayList<PaymentTypeBean> listAfterPaypal, int paymentMethod) {
    for (PaymentTypeBean paymentTypeBean : listAfterPaypal) {

      if (paymentTypeBean.getId() == paymentMethod) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns -1 when the id is absent.
   */
  private int getPositionPaymentMethod(ArrayList<PaymentTypeBean> listAfterPaypal, int paymentMethod) {
    int position = 0;

    for (PaymentTypeBean paymentTypeBean : listAfterPaypal) {

      if (paymentTypeBean.getId() == paymentMethod) {
        return position;
      }
      position++;
    }

    return -1;
  }

  /**
   * Copies the items after positionStart, not including it. It returns null when given null and an
   * empty list when positionStart is the last index.
   */
  private ArrayList<PaymentTypeBean> savePaymentMethodsAfterPosition(ArrayList<PaymentTypeBean> listPayment, int positionStart) {
    ArrayList<PaymentTypeBean> listPaymentAfterPosition = new ArrayList<>();
    if (listPayment != null) {
      for (int i = positionStart + 1; i < listPayment.size(); i++) {
        listPaymentAfterPosition.add(listPayment.get(i));
      }
    } else {
      return listPayment;
    }
    return listPaymentAfterPosition;
  }

  /*=============================================================================================*
   * Overrides                                                                                   *
   *=============================================================================================*/

  /**
   * Recibe los métodos de pago disponibles, los filtra, ordena y muestra en la lista.
   *
   * @param paymentMehodsMain Objeto que contiene los métodos de pago disponibles.
   */
  @Override public void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain) {
    Log.d("MetodosPago", new Gson().toJson(paymentMehodsMain));
    dismissProgress();

    //INICIALIZAMOS LA LISTA RECIBIDA
    this.paymentMethodList = paymentMehodsMain.getTipoPago();

    // Si el usuario no está logeado o no tiene monedero asociado,
    // el método de pago Wallet se borra del flujo de pago
    if (!isLoggedUser || App.mPreferences.getWalletId().isEmpty()) {
      // The Iterator is used so that every wallet entry can be removed while looping without a
      // ConcurrentModificationException.
      Iterator<PaymentTypeBean> iterator = this.paymentMethodList.iterator();
      while (iterator.hasNext()) {
        PaymentTypeBean paymentType = iterator.next();
        if (paymentType.getId() == METHOD_WALLET_PAGO) {
          iterator.remove();
        }
      }
    }

    // Se valida si existió un error de autenticación
    // si existe el error se elimina Tarjeta de débito y crédito para no permitir el
    // error de compra por 3Ds
    if (SingletonHelper.getRemoveCreditDebitPaymentOption()) {
      // Only the first credit/debit entry is removed. The break stops the index loop right after
      // remove() shifts the later items.
      for (int i = 0; i < paymentMethodList.size(); i++) {
        if (paymentMethodList.get(i).getId() == CREDIT_DEBIT_PAYMENT_METHOD_ID) {
          paymentMethodList.remove(i);
          break;
        }
      }
    }

    // Ordering runs after filtering, and it re-adds only items from this filtered list, so removed
    // methods stay out.
    this.paymentMethodList = orderingMercadoPagoPayment(paymentMethodList);

    Log.d(ActPaymentMethods.class.getName(), "MetodosPago: " + new Gson().toJson(this.paymentMethodList));

    //ITERAMOS EL ARREGLO DE MÉTODOS DE PAGO...
    for (PaymentTypeBean paymentType : this.paymentMethodList) {
      // Ids with no case here, such as transfer, keep the image value sent by the server.
      switch (paymentType.getId()) {
        case METHOD_CASH:
          // This literal has the same value as EFECTIVO, but changing that constant does not
          // change this line.
          paymentType.setImagen("/file/general/efectivo-icon.png");
          break;
        case METHOD_MERCADO_PAGO:
          paymentType.setImagen(MERCADO_PAGO);
          break;
        case METHOD_PAYPAL:
          paymentType.setImagen(PAYPAL);
          break;
        case CREDIT_DEBIT_PAYMENT_METHOD_ID:
          // The Amex flag is stored in SingletonHelper each time a response arrives, not only used
          // for choosing the icon.
          SingletonHelper.setAmexEnabled(PaymentMethodsFactory.isAmexEnabled(paymentMehodsMain));

          if (SingletonHelper.isAmexEnabled()) {
            paymentType.setImagen(CREDIT_DEBIT);
          } else {
            paymentType.setImagen(CREDIT_DEBIT_WITHOUT_AMEX);
          }
          break;
        case METHOD_WALLET_PAGO:
          paymentType.setImagen(WALLET_PAGO);
          break;
      }
    }

    //MANDAMOS LA LISTA DE MÉTODOS DE PAGO...
    this.mAdpPaymentMethods.load(this.paymentMethodList);
  }

  /**
   * The progress shown in initComponents is dismissed on every outcome, so it never stays on
   * screen.
   */
  @Override public void onError(String error, String message) {
    dismissProgress();
    ToastFactory.create(ECustomTypeToast.ERROR, this, message);
  }

  @Override public void onNetworKFailure(int msg) {
    ToastFactory.create(ECustomTypeToast.ERROR, this, msg);

    dismissProgress();
  }

  @Override public void onClick(View btnView) {
    super.onClick(btnView);

    // The coupon broadcasts and the first resets run only if a coupon was added. The hide and
    // reset steps after that block always run, even when there was no coupon.
    if (btnView.getId() == R.id.removeCouponTextView) {

      //VALIDACIÓN DEL SINGLETON DE CUPONES, SI TIENE ALGUN CUPON PREVIAMENTE AGREGADO,
      if (SingletonCoupon.getInstance().isAddCoupon()) {
        //LES REMOVEMOS EL CUPON A LOS BOLETOS DE IDA
        setTicketsGo(null, 4);

        //REMOVEMOS LA INFORMACIÓN DEL BOLETO DE REGRESO, EN CASO DE HABERLO...
        setTicketsGo(null, 5);

        //REMOVEMOS LA VISTA CON LA FUNCIONALIDAD DE LOS CUPONES
        couponInfoRelativeLayout.setVisibility(View.GONE);

        //INDICAMOS AL SINGLETON QUE YA NO SE USA EL CUPON...
        SingletonCoupon.getInstance().setAddCoupon(false);
        SingletonHelper.setEstatusCupon(false);
        //LIMPIA EL CODIGO CUPON QUE SE USÓ..
        SingletonCoupon.getInstance().setCodeCoupon("");

        //REMOVEMOS EL CUPON DE LAS CORRIDAS DEL SINGLETON...
        PurchaseDetailFactory.removeCouponFromRuns();
        SingletonHelper.setEstatusCupon(false);

      }
      //REMOVEMOS LA VISTA CON LA FUNCIONALIDAD DE LOS CUPONES
      couponInfoRelativeLayout.setVisibility(View.GONE);

      //INDICAMOS AL SINGLETON QUE YA NO SE USA EL CUPON...
      SingletonCoupon.getInstance().setAddCoupon(false);
      SingletonHelper.setEstatusCupon(false);
      //LIMPIA EL CODIGO CUPON QUE SE USÓ..
      SingletonCoupon.getInstance().setCodeCoupon("");

      //REMOVEMOS EL CUPON DE LAS CORRIDAS DEL SINGLETON...
      PurchaseDetailFactory.removeCouponFromRuns();
      SingletonHelper.setEstatusCupon(false);

    }
  }

  /**
   * COUPON is put in the bundle only when it is not null, so receivers must handle an intent that
   * carries only EVENT_TYPE.
   */
  private void setTicketsGo(CuponBoletos cuponBoletos, int type) {
    Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
    Bundle myBundle = new Bundle();
    myBundle.putInt("EVENT_TYPE", type);
    if (cuponBoletos != null) {
      myBundle.putParcelable("COUPON", cuponBoletos);
    }
    intent.putExtras(myBundle);
    sendBroadcast(intent);
  }

  @Override public void onClick(View cardView, int positionAdapter) {
    super.onClick(cardView);
    //PANTALLA MÉTODOS DE PAGO
    if (cardView.getId() == R.id.card_view) {
      // The checks below are separate ifs, but each compares a different id, so at most one of
      // them starts a flow. Card and transfer do nothing when their blocked flag is set.
      PaymentTypeBean paymentTypeSelectedBean = mAdpPaymentMethods.getItem(positionAdapter);
      sendAnalytics(paymentTypeSelectedBean.getNombre());
      Log.d("SEND_ANALYTICS ->", paymentTypeSelectedBean.getNombre());
      SingletonHelper.setPaymentMethodsBean(paymentTypeSelectedBean.getFormasPago());
      App.getSingletonValidation().setIdFormaPago(paymentTypeSelectedBean.getId());

      // SE VALIDA SI EL USUARIO SELECCIONÓ LA OPCIÓN DE PAGO CON "TARJETA DE CREDITO O DEBITO"
      // Y QUE LA TARJETA NO ESTÉ BLOQUEADA

      if (paymentTypeSelectedBean.getId() == CREDIT_DEBIT_PAYMENT_METHOD_ID
          && !App.mPreferences.isCardBlocked()) {

        // Sí existe un con un contador activo se remueve
        if (CounterClass.isTimerRunning()) {
          // The running counter is stopped before the card screen opens. That screen receives only
          // the remaining time as text.
          CounterClass.removeCount();
        }

        // Se inicia el activity del sdk para el llenado de la tarjeta
        Intent i = new Intent(this, PaymentCardActivity.class);
        i.putExtra("TIME_TIMER", this.tv_timer.getText());
        // The card library gets the purchase detail as a Gson JSON string, while the other screens
        // get the Parcelable under PURCHASE_DETAIL.
        String purchaseDetailBean = new Gson().toJson(getPurchaseDetailBean());
        i.putExtra("EXTRA_ARG_PURCHASE_DETAIL", purchaseDetailBean);
        // The result is read in onActivityResult under this same request code.
        startActivityForResult(i, RESULT_CREDIT_CARD_PAYMENT_AUTHENTICATION_ERROR);

        // Clears any combined wallet state left from an earlier choice.
        SingletonHelper.setCombinedWallet(false);

        Log.d("CARD",
            "Seleccionando Tarjeta Crédito \n en PaymentMethods --------->  "
                + SingletonHelper.getPaymentMethodsBean());
      }

      // FILTRO PARA SABER SI LA FORMA DE PAGO ES EFECTIVO
      if (paymentTypeSelectedBean.getId() == METHOD_CASH) {
        // Only the cash screen receives the getFormasPago() list of the chosen method.
        Intent cashPayment = new Intent(this, ActPaymentCash.class);
        cashPayment.putParcelableArrayListExtra(PAYMENT_METHODS,
            paymentTypeSelectedBean.getFormasPago());
        //PASAMOS EL TIMER...
        cashPayment.putExtra("TIME_TIMER", this.tv_timer.getText());
        cashPayment.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
        startActivity(cashPayment);
      }

      // IF PARA SABER SI EL METODO DE PAGO ES TRANSFERENCIA
      if (paymentTypeSelectedBean.getId() == METHOD_TRANSFER
          && !App.mPreferences.isCardBlockedInTime()) {

        Intent transferPayment = new Intent(this, ActPaymentTransfer.class);
        //PASAMOS EL TIEMPO...
        transferPayment.putExtra("TIME_TIMER", this.tv_timer.getText());
        transferPayment.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
        startActivity(transferPayment);
      }

      // IF PARA SABER SI EL METODO DE PAGO ES POR PAYPAL
      if (paymentTypeSelectedBean.getId() == METHOD_PAYPAL) {
        Intent paypalPayment = new Intent(this, ActPaymentPaypal.class);
        //PASAMOS EL TIEMPO...
        paypalPayment.putExtra("TIME_TIMER", this.tv_timer.getText());
        paypalPayment.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
        startActivity(paypalPayment);
      }

      // IF PARA SABER SI EL METODO DE PAGO ES POR MERCADO PAGO
      if (paymentTypeSelectedBean.getId() == METHOD_MERCADO_PAGO) {
        Intent ActMercadoPago = new Intent(this, ActPaymentMercadoPago.class);
        //PASAMOS EL TIEMPO...
        ActMercadoPago.putExtra("TIME_TIMER", this.tv_timer.getText());
        ActMercadoPago.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
        startActivity(ActMercadoPago);
      }

      // IF PARA SABER SI EL USUARIO TIENE UN SALDO DISPONIBLE EN WALLET
      // SI EL USUARIO NO ESTA LOGEADO SE LE MANDA AL LOGIN

      if (paymentTypeSelectedBean.getId() == METHOD_WALLET_PAGO) {
        // Login is checked again here, so a wallet entry shown to a guest leads to login. The
        // result then returns under RESULT_LOGIN_WALLET.
        if (!App.mPreferences.isUserLoggedIn()) {
          Intent goLogin = new Intent(this, ActLogin.class);
          goLogin.putExtra(ActLogin.LOGIN_FROM, ActLogin.FROM_RUNS);
          startActivityForResult(goLogin, RESULT_LOGIN_WALLET);
        } else {
          // SE LLEVA CABO LA VALIDACIÓN DE QUE EL USUARIO PUEDE REALIZAR EL PAGO CON WALLET
          // SOLO SÍ EL MONTO TOTAL DEL PAGARÉ ES MENOR O IGUAL AL SALDO BASE DEL USUARIO.
          double purchaseTotalAmount = getPurchaseDetailBean().getTotal();
          // The comparison uses the unrounded total. Rounding applies only to the amounts shown in
          // the dialog.
          if (purchaseTotalAmount <=
              App.INSTANCE.getBaseWalletBalance()) {
            // SI EL USUARIO TIENE EL SALDO DISPONIBLE PARA PODER CUBRIR EL MONTO DEL PAGARÉ
            // SE EJECUTA EL CÓDIGO NECESARIO PARA ABRIR EL MODAL DE CAPTURA DE PIN DE SEGURIDAD
            // ********************************************************************************
            // SE REDONDEA EL TOTAL DE LA COMPRA A DOS DECIMALES
            purchaseTotalAmount = UtilsString.roundAmountHalfUpExceptDot5(purchaseTotalAmount,
                2, RoundingMode.HALF_UP);
            purchaseTotalAmount =
                UtilsString.roundAmountHalfUpExceptDot5(purchaseTotalAmount,
                    2, RoundingMode.HALF_UP);

            // SE CONVIERTE A SU VALOR MONETARIO CORRESPONDIENTE EL SALDO DEL USUARIO
            String finalWalletAvailableBalanceCurrenFormat =
                UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletBalance());

            // SE RESTA EL TOTAL DE PAGO AL SALDO BASE DE MONEDERO
            String currentWalletAvailableBalance =
                UtilsMoney.currencyFormat(
                    App.INSTANCE.getBaseWalletBalance() - purchaseTotalAmount);

            String subTotalAdult =
                String.format("%.2f", getPurchaseDetailBean().getAdultTotalPrice());
            String subTotalKid =
                String.format("%.2f", getPurchaseDetailBean().getKidTotalPrice());

            String subTotalInapam =
                String.format("%.2f", getPurchaseDetailBean().getInapamTotalPrice());

            //helpPrice es subTotalAdditionalServices
            String subTotalAdditionalServices =
                String.format("%.2f", getPurchaseDetailBean().getAdditionalServicesTotalPrice());

            FragmentManager fm = getSupportFragmentManager();
            // The arguments are positional and the kid subtotal comes before the adult one. Keep
            // this order matched to FragDialogNipRequest.newInstance. For example, a balance of
            // 500 and a total of 350 pass the formatted values of 500 and 150.
            FragDialogNipRequest nipRequestFragment = FragDialogNipRequest.newInstance(
                finalWalletAvailableBalanceCurrenFormat,
                currentWalletAvailableBalance,
                subTotalKid,
                subTotalAdult, subTotalInapam, subTotalAdditionalServices, getPurchaseDetailBean());
            // The dialog can only be closed through its own buttons.
            nipRequestFragment.setCancelable(false);
            nipRequestFragment.show(fm, "FragDialogNipRequest");
          } else {
            // SI EL SALDO DEL USUARIO ES MAYOR A 0 SE ABRE EL ACT DE COMBINED WALLET
            if (App.INSTANCE.getBaseWalletBalance() > 0) {
              // The balance is positive but below the total, so the rest is paid through the
              // combined wallet screen with no payment pending yet.
              SingletonHelper.setCombinedWallet(true);

              SingletonHelper.setCombinedWalletPayPending(false);
              Intent combinedWalletPayment =
                  new Intent(this, ActCombinedWallet.class);
              //PASAMOS EL TIEMPO...
              combinedWalletPayment.putExtra("TIME_TIMER", this.tv_timer.getText());
              combinedWalletPayment.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
              startActivity(combinedWalletPayment);
            } else {
              /*
              Mostrar mensaje de que el saldo que tiene el usuario es 0.00.
               */
              showDialogSuccessCancellation();
            }
          }
        }
      }
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Canceled results are ignored. This includes a card screen that is canceled while carrying
    // the remove flag.
    if (resultCode != RESULT_OK) {
      return;
    }

    // Unlike the click path, a short balance here always shows the insufficient-balance dialog,
    // even when the balance is above zero.
    if (requestCode == RESULT_LOGIN_WALLET) {
      firebaseAnalytics.logEvent(AnalyticsEvents.START_SALDO_MAX_PAYMENT.getEventName(), new Bundle());
      double purchaseTotalAmount = getPurchaseDetailBean().getTotal();
      if (purchaseTotalAmount <=
          App.INSTANCE.getBaseWalletBalance()) {

        //SE REDONDEA EL TOTAL DE LA COMPRA A DOS DECIMALES
        purchaseTotalAmount =
            UtilsString.roundAmountHalfUpExceptDot5(purchaseTotalAmount,
                2, RoundingMode.HALF_UP);
        purchaseTotalAmount =
            UtilsString.roundAmountHalfUpExceptDot5(purchaseTotalAmount,
                2, RoundingMode.HALF_UP);

        //SE CONVIERTE A SU VALOR MONETARIO CORRESPONDIENTE EL SALDO DEL USUARIO
        String finalWalletAvailableBalanceCurrenFormat =
            UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletBalance());

        //SE RESTA EL TOTAL DE PAGO AL SALDO BASE DE MONEDERO
        String currentWalletAvailableBalance =
            UtilsMoney.currencyFormat(
                App.INSTANCE.getBaseWalletBalance() - purchaseTotalAmount);

        String subTotalAdult =
            String.format("%.2f", getPurchaseDetailBean().getAdultTotalPrice());
        String subTotalKid =
            String.format("%.2f", getPurchaseDetailBean().getKidTotalPrice());

        String subTotalAdditionalServices =
            String.format("%.2f", getPurchaseDetailBean().getAdditionalServicesTotalPrice());
        String subTotalInapam =
            String.format("%.2f", getPurchaseDetailBean().getInapamTotalPrice());

        FragmentManager fm = getSupportFragmentManager();
        FragDialogNipRequest nipRequestFragment = FragDialogNipRequest.newInstance(
            finalWalletAvailableBalanceCurrenFormat,
            currentWalletAvailableBalance,
            subTotalKid,
            subTotalAdult, subTotalInapam, subTotalAdditionalServices, getPurchaseDetailBean());
        nipRequestFragment.setCancelable(false);
        nipRequestFragment.show(fm, "FragDialogNipRequest");
      } else {
        showDialogSuccessCancellation();
      }
    } else if (requestCode == RESULT_CREDIT_CARD_PAYMENT_AUTHENTICATION_ERROR) {
      // A missing data intent counts as false, so the flag is cleared.
      boolean removeCreditDebitPaymentOption = data != null
          && data.getBooleanExtra("REMOVE_CREDIT_DEBIT_PAYMENT_OPTION", false);

      // The flag is kept in SingletonHelper so that a later responsePaymentMethods also leaves
      // card payment out.
      SingletonHelper.setRemoveCreditDebitPaymentOption(removeCreditDebitPaymentOption);

      if (removeCreditDebitPaymentOption && paymentMethodList != null) {
        for (int i = 0; i < paymentMethodList.size(); i++) {
          if (paymentMethodList.get(i).getId() == CREDIT_DEBIT_PAYMENT_METHOD_ID) {
            paymentMethodList.remove(i);
            break;
          }
        }

        // The adapter is reloaded with the filtered list so that card payment disappears right
        // away.
        this.mAdpPaymentMethods.load(paymentMethodList);
      }
    }
  }

  /**
   * Logs add_payment_info with the value set to the sum of outgoing plus returning passenger
   * totals. For example, two passengers at 400 outgoing, with one of them also 400 returning, give
   * 1200 MXN. The coupon field holds the code only if a coupon was added.
   */
  private void sendAnalytics(String paymentType) {
    String cupon = SingletonCoupon.getInstance().isAddCoupon() ?
        SingletonCoupon.getInstance().getCodeCoupon() : getString(R.string.app_analytics_n_a);

    double totalAmount = 0.0;
    double outgoingTotal = 0.0;
    double returningTotal = 0.0;

    for (PassengerBean p : SingletonHelper.getPassengerArrayList()) {
      outgoingTotal += p.outgoingPassengerTripInfoBean.typePassengerBean.getTotal();

      // The returning info is null on one-way trips, so those passengers add only their outgoing
      // total.
      if (p.getReturningPassengerTripInfoBean() != null) {
        returningTotal +=
            p.getReturningPassengerTripInfoBean().typePassengerBean.getTotal();
      }
    }

    totalAmount = outgoingTotal + returningTotal;

    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
    bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalAmount);
    bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());
    bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentType);
    bundle.putDouble("medical_assistance", getPurchaseDetailBean().getAdditionalServicesTotalPrice());
    bundle.putString("coupon", cupon);
    firebaseAnalytics.logEvent("add_payment_info", bundle);
  }

  /*=============================================================================================*
   * Internal Methods                                                                            *
   *=============================================================================================*/

  @Override public void onLongClick(View view, int position) {

  }

  /**
   * The abandoned-cart push is sent before the expiry alert is shown.
   */
  @Override public void onExpired() {
    // salesforce
    getAbandonedCart();
    alertMessageExpiredTime();
  }

  // TODO CHECAR SI LOS MENSAJES ESTAN CORRECTOS
  private void showDialogSuccessCancellation() {
    try {
      // The dialog is built and shown on the UI thread. Any exception is only logged.
      runOnUiThread(() -> new FragDialogStatusCancellation(this, false, false,
          R.string.frag_dialog_error_use_another_method,
          R.string.frag_dialog_error_default_button_two,
          getResources().getString(R.string.frag_dialog_error_cash_in_out_insufficient),
          getResources().getString(R.string.frag_dialog_error_cash_in_out_insufficient),
          new FragDialogStatusCancellation.OnButtonClickListener() {
            @Override
            public void onPrimaryButtonClickListener(AlertDialog dialog) {
              dialog.dismiss();
            }

            @Override
            public void onSecondaryButtonClickListener(AlertDialog dialog) {

            }

            @Override
            public void onUrlClickListener(AlertDialog dialog, String urlString) {
            }

            @Override public void onHelpCenter() {

            }
          }).show());
    } catch (Exception e) {
      Log.e(FragMyTickets.class.getName(), e.getMessage());
    }
  }

  /**
   * Sends the abandoned-cart event built from the stored trip and contact preferences. An empty
   * phone or "0" is replaced by a fixed default number.
   */
  public void getAbandonedCart(){
    Salesforce.Request requestBody =  new Salesforce.Request("APIEvent-00000000-0000-0000-0000-000000000000",
            mPreferences.getSalesforceRegisterId()+""+ DateUtils.INSTANCE.getCurrentDateTime(),
            new Salesforce.NotificationData(App.mPreferences.getUuid(),
                    App.mPreferences.getName(),
                    App.mPreferences.getOrigin(),
                    App.mPreferences.getDestination(),
                    App.mPreferences.getMail(),
                    (!App.mPreferences.getPhone().equals("") && !App.mPreferences.getPhone().equals("0"))? App.mPreferences.getPhone() : "5555555555",
                    App.mPreferences.getDateOneWay(),
                    salesforceViewModel.getPassengerData(),
                    "0,1,2",
                    String.valueOf(App.mPreferences.getOriginTag()),
                    String.valueOf(App.mPreferences.getDestiantionTag()),
                    App.mPreferences.getDateRoundTrip(),
                    salesforceViewModel.getTravelType(),
                    SingletonHelper.getTypeOrigin(),
                    SingletonHelper.getTypeDestination()
            ));
    salesforceViewModel.getSalesforcePush(requestBody, mPreferences.getSalesforceToken());
  }
}
