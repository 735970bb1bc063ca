package com.alreto.ado.HelperClasses;

import com.alreto.ado.ModelBeans.BoletoCupon;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;

import java.util.ArrayList;

/**
 * The coupon of the purchase in progress: whether one is added and its code, the locked tickets
 * the server said a coupon can apply to, and the coupon applied with its discount per ticket.
 */
public class SingletonCoupon {
    private static SingletonCoupon instance;

    private boolean addCoupon;
    private String codeCoupon = "";
    private ArrayList<BoletoParaCuponBean> ticketsForCoupon = new ArrayList<>();
    private CuponBoletos cuponBoletos;

    public static synchronized SingletonCoupon getInstance() {
        if (instance == null) {
            instance = new SingletonCoupon();
        }
        return instance;
    }

    public boolean isAddCoupon() {
        return addCoupon;
    }

    public void setAddCoupon(boolean addCoupon) {
        this.addCoupon = addCoupon;
    }

    public String getCodeCoupon() {
        return codeCoupon;
    }

    public void setCodeCoupon(String codeCoupon) {
        this.codeCoupon = codeCoupon;
    }

    public ArrayList<BoletoParaCuponBean> getTicketsForCoupon() {
        return ticketsForCoupon;
    }

    public void setTicketsForCoupon(ArrayList<BoletoParaCuponBean> tickets) {
        ticketsForCoupon = tickets;
    }

    public CuponBoletos getCuponBoletos() {
        return cuponBoletos;
    }

    public void setCuponBoletos(CuponBoletos cuponBoletos) {
        this.cuponBoletos = cuponBoletos;
    }

    /** The applied coupon's discount on a locked ticket, or null when none applies to it. */
    public BoletoCupon discountOf(String idBoletoBloqueado) {
        return cuponBoletos == null || idBoletoBloqueado == null ? null : cuponBoletos.find(idBoletoBloqueado);
    }
}
