/*
 * Assembles an affiliate payment validation request from application state at construction time.
 * Field initializers read user and affiliate data from App.mPreferences and order totals from
 * SingletonHelper, and then the constructor builds the purchase-order map of runs. Values are
 * captured once, so later changes to that state do not reach an existing instance.
 */
package com.alreto.ado.ModelBeans.payment;

import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.views.App;

import java.util.HashMap;
import java.util.Map;

public class AffiliatePaymentValidationBean {

    //Atributos Usuario
    protected int idEmpresa = 1;
    protected String correoElectronico = App.mPreferences.getMail();
    protected int idTipoVenta = 12;
    protected int idPuntoVenta = 5698;

    //Orden Compra
    protected String numeroOperacion = SingletonHelper.getTransactionID();
    protected String paridad = "1.00";
    protected String idFormaPago = String.valueOf(SingletonHelper.getIdPayment());
    /**
     * String concatenation turns the number into text, so a double total of 150.5 becomes "150.5".
     */
    protected String importeTotal = "" + SingletonHelper.getTransactionTotalAmount();
    protected String iva = "" + SingletonHelper.getSalesTax();
    protected String cargosExtras = "" + SingletonHelper.getOfAdditionalServicesTotalPrice();

    //Datos del afiliado
    protected String idUsuarioAfiliado = App.mPreferences.getIdUserAffiliated();
    protected int idPuntoVentaAfiliado = App.mPreferences.getIdPointSale();
    protected String correoElectronicoAfiliado = App.mPreferences.getAffiliatedMail();
    protected String idCuentaAfiliacion = "" + App.mPreferences.getIdAccountAffiliation();
    protected long numeCuentaAfiliado = App.mPreferences.getNumAccount();


    private Map<String, Object> ordenCompra;

    public AffiliatePaymentValidationBean() {
        Map<String, Object> mOrdenCompra = new HashMap<>();

        //Corridas Ida y Regreso
        mOrdenCompra.put("corridaIda", PaymentFactory.getRuns(0, SingletonHelper.getPricesGo().size()));

        // With no return prices the map lacks the corridaRegreso key entirely, rather than holding
        // null.
        if (SingletonHelper.getPricesReturn().size() != 0)
            mOrdenCompra.put("corridaRegreso", PaymentFactory.getRuns(1, SingletonHelper.getPricesReturn().size()));

        ordenCompra = mOrdenCompra;
    }

}
