/*
 * Carries the result of an affiliate payment validation: an operation number, an authorization
 * number and a total as strings, plus go and return runs as PaymentTransferRun. The only
 * constructor reads the two runs from a Parcel. A nested Builder collects the same values, with
 * the go run required up front.
 */
package com.alreto.ado.ModelBeans.payment;

import android.os.Parcel;

import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferRun;

public class AffiliatePaymentValidationResponseBean {

    private String numeroOperacion;
    private String numeroAutorizacion;
    private String importeTotal;

    private PaymentTransferRun corridaIda;

    private PaymentTransferRun corridaRegreso;

    /**
     * Only the two runs are read, go first and then return, so the three string fields stay null
     * on this path.
     */
    protected AffiliatePaymentValidationResponseBean(Parcel in) {
        corridaIda = in.readParcelable(PaymentReservationRun.class.getClassLoader());
        corridaRegreso = in.readParcelable(PaymentReservationRun.class.getClassLoader());

    }

    public PaymentTransferRun getCorridaIda() {
        return corridaIda;
    }

    public void setCorridaIda(PaymentTransferRun corridaIda) {
        this.corridaIda = corridaIda;
    }

    public PaymentTransferRun getCorridaRegreso() {
        return corridaRegreso;
    }

    public void setCorridaRegreso(PaymentTransferRun corridaRegreso) {
        this.corridaRegreso = corridaRegreso;
    }

    /**
     * Prints only the two runs, under the label OrderPurchase.
     */
    @Override
    public String toString() {
        return "OrderPurchase{" +
                "corridaIda=" + corridaIda +
                ", corridaRegreso=" + corridaRegreso +
                '}';
    }

    /**
     * Stores PaymentReservationRun values, a different type from the PaymentTransferRun fields of
     * the outer class.
     */
    public static class Builder {

        private String numeroOperacion;
        private String numeroAutorizacion;
        private String importeTotal;

        private PaymentReservationRun corridaIda;
        private PaymentReservationRun corridaRegreso;

        /**
         * The go run is mandatory because it is the only constructor argument.
         */
        public Builder(PaymentReservationRun corridaIda) {
            this.corridaIda = corridaIda;
        }

        /**
         * Returns this so calls can be chained, unlike the void setters below.
         */
        public Builder setCorridaRegreso(PaymentReservationRun corridaRegreso) {
            this.corridaRegreso = corridaRegreso;
            return this;
        }

        public String getNumeroAutorizacion() {
            return numeroAutorizacion;
        }

        public void setNumeroAutorizacion(String numeroAutorizacion) {
            this.numeroAutorizacion = numeroAutorizacion;
        }

        public String getNumeroOperacion() {
            return numeroOperacion;
        }

        public void setNumeroOperacion(String numeroOperacion) {
            this.numeroOperacion = numeroOperacion;
        }

        public String getImporteTotal() {
            return importeTotal;
        }

        public void setImporteTotal(String importeTotal) {
            this.importeTotal = importeTotal;
        }
    }


    /**
     * The class has no setters for these three strings.
     */
    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public String getNumeroAutorizacion() {
        return numeroAutorizacion;
    }

    public String getImporteTotal() {
        return importeTotal;
    }


}
