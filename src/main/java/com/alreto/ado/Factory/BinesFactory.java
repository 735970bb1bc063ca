/*
 * Looks up a bin string in one static list that every instance shares. Callers fill the list
 * through setBinesList before calling findBinProviderId.
 */
package com.alreto.ado.Factory;

import com.alreto.ado.ModelBeans.config.bines.BinBean;

import java.util.ArrayList;
import java.util.List;

public class BinesFactory {
    private static List<BinBean> binesList = new ArrayList<>();

    public static List<BinBean> getBinesList() {
        return binesList;
    }

    public static void setBinesList(List<BinBean> binesList) {
        BinesFactory.binesList = binesList;
    }

    /**
     * Scans in list order and stops at the first exact match. Returns -1 when nothing matches, and
     * a null bin throws NullPointerException.
     */
    public int findBinProviderId(String bin){
        int idTipoInstiitucion = -1;
        for (int i = 0; i < binesList.size(); i++) {
            BinBean binService = binesList.get(i);
            if (bin.equals(binService.getBin())){
                idTipoInstiitucion = binService.getIdTipoInstiitucion();
                break;
            }
        }
        return idTipoInstiitucion;
    }
}
