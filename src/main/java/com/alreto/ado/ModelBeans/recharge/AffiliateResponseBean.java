package com.alreto.ado.ModelBeans.recharge;

import com.google.gson.annotations.SerializedName;

/**
 * The affiliate's balance answer; "saldo" is a plain decimal such as "1250.50".
 */
public class AffiliateResponseBean {
    @SerializedName("saldo")
    private String saldo;

    public String getSaldo() {
        return saldo;
    }
}
