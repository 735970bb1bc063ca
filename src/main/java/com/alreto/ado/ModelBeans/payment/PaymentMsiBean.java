package com.alreto.ado.ModelBeans.payment;

import java.util.Comparator;

/**
 * A months-without-interest option of a card payment: the months (-1 or 1 for a single payment),
 * the amount of each month and the institution type of the banks that give it. As a Comparator it
 * orders options by months.
 */
public class PaymentMsiBean implements Comparator<PaymentMsiBean> {
    private int meses;
    private float importePorMes;
    private int idTipoInstitucion;

    public int getMeses() {
        return meses;
    }

    public float getImportePorMes() {
        return importePorMes;
    }

    public int getInstitutionTypeId() {
        return idTipoInstitucion;
    }

    @Override
    public int compare(PaymentMsiBean first, PaymentMsiBean second) {
        return Integer.compare(first.meses, second.meses);
    }
}
